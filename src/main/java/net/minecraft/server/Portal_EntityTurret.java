/*
 * A stationary turret creature that sweeps a laser, looks for living things in a forward cone and,
 * once deployed, fires alternating pairs of bullets at them. The constructors and the NBT loader
 * store the base facing K and two variant flags in datawatcher slots 16–18, and m_ reads them back
 * on its first call. After that, m_ handles fire, the burn-out explosion and the low-health firing
 * spree, and calls c_ when world.isStatic. c_ runs one of three behaviours: the different turret's
 * group serenade, the defective turret's dry-fire routine, or normal deploy, aim and shoot.
 * Targeting uses withinRange, line of sight through the custom rayTrace, okToAttack, and
 * turnToward, which limits how far the turret rotates per call.
 */
package net.minecraft.server;

import java.util.List;

public class Portal_EntityTurret extends EntityCreature implements IAnimal {
	/**
	 * Deployment step from 0 to 10. Aiming and firing in c_ happen only at 10, and the retract
	 * sounds play when it leaves 10.
	 */
	public int retracting;
	/**
	 * Calls spent searching after a target is lost; scan advances every 20 of them and the search
	 * ends after 120.
	 */
	public int searchtimer;
	/**
	 * Sweep stage 1 to 5 of the search pattern. Stage 0 leaves the pose unchanged.
	 */
	public int scan;
	/**
	 * Calls spent in the fizzler state; the turret is destroyed once it passes 40.
	 */
	public int fizzlerTime;
	/**
	 * Counted down in c_ while hitFF is set, with a sound played when it equals 60.
	 */
	public int ffTimeout;
	/**
	 * Deploy level that the different turret's retracting steps toward, one unit per call.
	 */
	public int retractTo;
	public int singingTimer;
	/**
	 * Consecutive burning calls counted by m_; reset to 0 as soon as the turret stops burning.
	 */
	public int fireTime;
	public boolean idle;
	public boolean searching;
	public boolean hasTarget;
	/**
	 * Toggles in a(Entity, float) so successive volleys alternate between bullet pairs 2/4 and
	 * 1/3.
	 */
	public boolean fireBottom;
	public boolean inFizzler;
	public boolean hitFF;
	/**
	 * Set by move on a hard landing or when another turret collides with this one; c_ tests it
	 * together with onGround before calling Y().
	 */
	public boolean kill;
	/**
	 * True until the first m_ call copies the synchronized flags and K back from the datawatcher.
	 */
	public boolean justSpawned;
	public boolean deathSoundPlayed;
	public boolean different;
	public boolean singing;
	public boolean enoughDiff;
	public boolean allReady;
	public boolean defective;
	public boolean offLaser;
	public boolean launched;
	public double xCalc;
	public double yCalc;
	public double zCalc;
	/**
	 * End point of the drawn laser: the far end of the laser vector, its first hit, or the aim
	 * point on a target.
	 */
	public double laserPointX;
	public double laserPointY;
	public double laserPointZ;
	/**
	 * Nearest attackable living thing within 5 blocks, refreshed every 10 world ticks; it only
	 * triggers idle chatter.
	 */
	public Entity playerAround;
	 float width;
	/**
	 * Search radius for targets, read once per instance from mod_PortalGun.turretRange.
	 */
	protected float range = mod_PortalGun.turretRange;

	
	/**
	 * Health starts at 1, so the first hit that reaches super.damageEntity with full damage can
	 * take it below 1 and start the firing spree in m_.
	 */
	public Portal_EntityTurret(World world) {
		super(world);
		health = 1;
		width = 1.4F;
		texture = "/portalgun/turret.png";
		b(0.5F, 1.3F);
		retracting = 0;
		retractTo = 0;
		singingTimer = 0;
		fireTime = 0;
		idle = true;
		inFizzler = false;
		kill = false;
		justSpawned = true;
		deathSoundPlayed = false;
		different = false;
		defective = false;
		singing = false;
		offLaser = false;
		enoughDiff = false;
		launched = false;
		bK = true;
	}
	
	/**
	 * K becomes 90 times i, so i = 0..3 gives 0, 90, 180 or 270, the facings that withinRange
	 * handles specially. The three watched slots carry K and the flags to the first m_ call.
	 */
	public Portal_EntityTurret(World world, double d, double d1, double d2, int i, boolean isDifferent, boolean isDefective) {
		this(world);
		K = 90 * i;
		different = isDifferent;
		defective = isDefective;
		datawatcher.watch(16, Integer.valueOf((int)K));
		datawatcher.watch(17, Byte.valueOf((byte)(different ? 1 : 0)));
		datawatcher.watch(18, Byte.valueOf((byte)(defective ? 1 : 0)));

		setPosition(d, d1, d2);
	}
	
	/**
	 * Height added to locY for the laser origin, the aim calculation and the sight rays in this
	 * class.
	 */
	public float t() {
		return 0.98F;
	}
	
	/**
	 * Acts only when not fireproof and not already burning. fireTicks is set to 300 before the
	 * nested damageEntity call, so that call fails its fireTicks <= 0 test and forwards 0 damage.
	 */
	protected void burn(int i) {
		if (!fireProof && fireTicks < 1) {
			fireTicks = 300;
			damageEntity(null, i);
		}
	}
	
	/**
	 * Full damage passes to the superclass only when fireTicks <= 0 and d(0) is false; otherwise
	 * the superclass gets 0. The first hit that passes this check plays the variant's death sound
	 * and, if turretDrops is 1, drops a turret item. The defective variant has no sound here.
	 * deathSoundPlayed latches, so the drop happens at most once per turret. Nothing drops while
	 * inFizzler or when world.isStatic.
	 */
	public boolean damageEntity(Entity entity, int i) {
		if (fireTicks <= 0 && !d(0)) {
			if (!deathSoundPlayed) {
				deathSoundPlayed = true;
				if (!inFizzler && !world.isStatic) {
					if (defective) {
						if (mod_PortalGun.turretDrops == 1) {
							float r = 0.7F;
	                		// Each offset is nextFloat * 0.7 + 0.15, so the item spawns between
	                		// 0.15 and 0.85 into the block on each axis.
	                		double d = world.random.nextFloat() * r + (1.0F - r) * 0.5D;
	                		double d1 = world.random.nextFloat() * r + (1.0F - r) * 0.5D;
	                		double d2 = world.random.nextFloat() * r + (1.0F - r) * 0.5D;
	                		// Item damage value 2 marks the defective kind, 1 the different kind
	                		// (below) and 0 the normal kind.
	                		EntityItem entityitem = new EntityItem(world, locX + d, locY + d1, locZ + d2, new ItemStack(mod_PortalGun.PortalTurret, 1, 2));
	                		entityitem.pickupDelay = 10;
	                		world.addEntity(entityitem);
	                	}
					}
					else {
						if (different) {
							world.makeSound(locX, locY, locZ, "portalgun.turret.different_death", 0.4F, 1.0F);
							if (mod_PortalGun.turretDrops == 1) {
								float r = 0.7F;
		                		double d = world.random.nextFloat() * r + (1.0F - r) * 0.5D;
		                		double d1 = world.random.nextFloat() * r + (1.0F - r) * 0.5D;
		                		double d2 = world.random.nextFloat() * r + (1.0F - r) * 0.5D;
		                		EntityItem entityitem = new EntityItem(world, locX + d, locY + d1, locZ + d2, new ItemStack(mod_PortalGun.PortalTurret, 1, 1));
		                		entityitem.pickupDelay = 10;
		                		world.addEntity(entityitem);
		                	}
						}
						else {
							world.makeSound(locX, locY, locZ, "portalgun.turret.turret_disabled", 0.4F, 1.0F);
							if (mod_PortalGun.turretDrops == 1) {
								float r = 0.7F;
		                		double d = world.random.nextFloat() * r + (1.0F - r) * 0.5D;
		                		double d1 = world.random.nextFloat() * r + (1.0F - r) * 0.5D;
		                		double d2 = world.random.nextFloat() * r + (1.0F - r) * 0.5D;
		                		EntityItem entityitem = new EntityItem(world, locX + d, locY + d1, locZ + d2, new ItemStack(mod_PortalGun.PortalTurret, 1, 0));
		                		entityitem.pickupDelay = 10;
		                		world.addEntity(entityitem);
		                	}
						}
					}
				}
			}
			return super.damageEntity(entity, i);
		}
		return super.damageEntity(entity, 0);
	}
	
	public void m_() {
		// One-time setup on the first call. Reading slots 16–18 here picks up whatever the
		// constructor, b() or the NBT loader last stored.
		if (justSpawned) {
			justSpawned = false;
			different = datawatcher.a(17) == 1;
			defective = datawatcher.a(18) == 1;
			K = datawatcher.b(16);
			retracting = 0;
			yaw = K;
			pitch = 0;
			searching = false;
			searchtimer = 0;
			scan = 0;
			calcLaserAngle();
			if(different) {
			world.makeSound(this, "portalgun.turret.different_intro", 0.4F, 1.0F);
			}
			if (defective) {
				texture = "/portalgun/turretdefective.png";
				world.makeSound(this, "portalgun.turret.defective_intro", 0.4F, 1.0F);
			}
		}
		R();
		v();
		// An airTicks value below 40 sets inFizzler. That starts the fizzle countdown in c_ and
		// stops damageEntity from dropping items.
		if (airTicks < 40) {
			inFizzler = true;
		}
		// fireTime counts burning calls and is checked before it is incremented. The on-fire sound
		// plays on the sixth call, and the 31st call (fireTime 30) explodes and removes the
		// turret.
		if (fireTicks <= 0 && !d(0)) {
			fireTime = 0;
		}
		else {
			if (fireTime == 5 && !defective) {
				world.makeSound(this, "portalgun.turret.turret_onfire", 0.4F, 1.0F);
			}
			if (fireTime > 29) {
				world.a(this, locX, locY, locZ, mod_PortalGun.turretExplosionMag);
				S();
				die();
			}
			fireTime++;
		}

		// A normal turret whose health fell below 1, and that is not fizzling, deploys and then
		// sprays bullets. retracting reaches 5 on the fifth call, and from then on a(null, range)
		// fires whenever attackTicks is 0, since okToAttack(null) is true. retracting is capped at
		// 10.
		if (health < 1 && !defective && !different && !inFizzler) {
			if (retracting == 0) 
			{
				world.makeSound(this, "portalgun.turret.deploy", 0.4F, 1.0F);
			}
			retracting++;
			if (retracting > 4)
			{
				a(null, range);
			}
			if (retracting > 10) 
			{				
				retracting = 10;
			}
		}
		if (world.isStatic) {
		c_();
		}
	}
	
	/**
	 * Nearest attackable entity within range that is inside the forward cone and in mutual line of
	 * sight.
	 */
	protected Entity findTarget() {
		return getNearestEntityLivingInRange(this, range);
	}
	
	/**
	 * Counts the other turrets closer than 5 blocks (squared distance below 25) that pass e, share
	 * this turret's K and still have positive health. The result is true only when the count is
	 * exactly 3, so four aligned turrets each report true. d4 stays -1, so it never filters
	 * anything.
	 */
	protected boolean sufficientDifferents() {
		double d = locX;
		double d1 = locY;
		double d2 = locZ;
		double d3 = 5D;
		double d4 = -1D;
        int number = 0;
        for (int i = 0; i < world.entityList.size(); i++)
        {
            Entity entity1 = (Entity)world.entityList.get(i);
            if (!(entity1 instanceof Portal_EntityTurret) || entity1 == this)
            {
                continue;
            }
            double d5 = entity1.e(d, d1, d2);
            if ((d3 < 0.0D || d5 < d3 * d3) && (d4 == -1D || d5 < d4) && e(entity1))
            {
                Portal_EntityTurret turret = (Portal_EntityTurret)entity1;
                if (turret.K == K && turret.health > 0)
                {
                	number++;
                }
            }
        }
        if (number == 3) {
        	return true;
        }
        else {
        	return false;
        }
	}
	
	/**
	 * False unless a player is within serenadeRange and, when serenadeWhenSeen is 1, turret and
	 * player can see each other. It then counts other turrets within 5 blocks whose enoughDiff is
	 * set, and is true only when exactly 3 are.
	 */
	protected boolean getAllReady() {
		EntityHuman player = world.findNearbyPlayer(this, mod_PortalGun.serenadeRange);
		if (player == null) return false;
		if (mod_PortalGun.serenadeWhenSeen == 1) if (!((canSee(this, player)) && (canSee(player, this)))) return false;
		double d = locX;
		double d1 = locY;
		double d2 = locZ;
		double d3 = 5D;
		double d4 = -1D;
        int number = 0;
        for (int i = 0; i < world.entityList.size(); i++)
        {
            Entity entity1 = (Entity)world.entityList.get(i);
            if (!(entity1 instanceof Portal_EntityTurret) || entity1 == this)
            {
                continue;
            }
            double d5 = entity1.e(d, d1, d2);
            if ((d3 < 0.0D || d5 < d3 * d3) && (d4 == -1D || d5 < d4) && e(entity1) && ((Portal_EntityTurret)entity1).enoughDiff)
            {
                number++;
            }
        }
        if (number == 3) {
        	return true;
        }
        else {
        	return false;
        }
	}
	
	/**
	 * Unlike findTarget, this search applies no view cone and no mutual sight check.
	 */
	protected Entity findPlayerAround() {
		return getNearestEntityLivingAround(locX, locY, locZ, 5);
	}
	
	public EntityLiving getNearestEntityLivingInRange(Entity entity, double d)
    {
        return getNearestEntityLivingInRange(entity.locX, entity.locY, entity.locZ, d);
    }
	
	/**
	 * Linear scan over every world entity that skips non-living things, the mod's own APG, radio
	 * and turret entities, and entities whose T() is false. d4 holds the best squared distance so
	 * far (-1 means none yet), so the closest qualifying entity wins. A negative d3 removes the
	 * distance limit; d3 = 5 accepts squared distances below 25.
	 */
	public EntityLiving getNearestEntityLivingAround(double d, double d1, double d2, double d3)
    {
        double d4 = -1D;
        EntityLiving entityliving = null;
        for (int i = 0; i < world.entityList.size(); i++)
        {
            Entity entity = (Entity)world.entityList.get(i);
            if (!(entity instanceof EntityLiving) || (entity instanceof Portal_EntityAPG) || (entity instanceof Portal_EntityRadio) || (entity instanceof Portal_EntityTurret) || !entity.T())
            {
                continue;
            }
            double d5 = entity.e(d, d1, d2);
            if ((d3 < 0.0D || d5 < d3 * d3) && (d4 == -1D || d5 < d4) && e(entity) && okToAttack(entity))
            {
                d4 = d5;
                entityliving = (EntityLiving)entity;
            }
        }
        return entityliving;
    }
	
	/**
	 * Same nearest-entity scan as getNearestEntityLivingAround, but a candidate must also lie in
	 * the 45° by 25° cone from withinRange and be visible both from and to this turret.
	 */
	public EntityLiving getNearestEntityLivingInRange(double d, double d1, double d2, double d3)
    {
        double d4 = -1D;
        EntityLiving entityliving = null;
        for (int i = 0; i < world.entityList.size(); i++)
        {
            Entity entity = (Entity)world.entityList.get(i);
            if (!(entity instanceof EntityLiving) || (entity instanceof Portal_EntityAPG) || (entity instanceof Portal_EntityRadio) || (entity instanceof Portal_EntityTurret) || !entity.T())
            {
                continue;
            }
            double d5 = entity.e(d, d1, d2);
            if ((d3 < 0.0D || d5 < d3 * d3) && (d4 == -1D || d5 < d4) && withinRange(entity, 45F, 25F) && canSee(this, entity) && canSee(entity, this) && okToAttack(entity))
            {
                d4 = d5;
                entityliving = (EntityLiving)entity;
            }
        }
        return entityliving;
    }
	
	/**
	 * Turns yaw and pitch into a direction vector scaled to turretRange. For example, yaw 0 and
	 * pitch 0 give (0, 0, range), and yaw 90 gives (-range, 0, 0). c_ adds the vector to the eye
	 * point to find the laser's far end.
	 */
	public void calcLaserAngle() {
		double xcalc = -MathHelper.sin((yaw / 180F) * 3.141593F) * MathHelper.cos((pitch / 180F) * 3.141593F);
        double zcalc = MathHelper.cos((yaw / 180F) * 3.141593F) * MathHelper.cos((pitch / 180F) * 3.141593F);
        double ycalc = -MathHelper.sin((pitch / 180F) * 3.141593F);
        float range = mod_PortalGun.turretRange;
        float f3 = MathHelper.a(xcalc * xcalc + ycalc * ycalc + zcalc * zcalc);
        xcalc /= f3;
        zcalc /= f3;
        ycalc /= f3;
        xcalc *= range;
        zcalc *= range;
        ycalc *= range;
        xCalc = xcalc;
        zCalc = zcalc;
        yCalc = ycalc;
	}
	
	/**
	 * Fires only for an attackable entity, on the non-static side, and when attackTicks is 0.
	 * Setting attackTicks to 2 spaces the volleys. The sound pitch is 1 / (0.9..1.1), which is
	 * about 0.91 to 1.11.
	 */
	protected void a(Entity entity, float f) {
		if (okToAttack(entity)) {
			if (attackTicks == 0 && world != null && !world.isStatic) {
				if (fireBottom)
				{
					world.addEntity(new Portal_EntityBullet(world, this, 2));
					world.addEntity(new Portal_EntityBullet(world, this, 4));
					fireBottom = false;
				}
				else
				{
					world.addEntity(new Portal_EntityBullet(world, this, 1));
					world.addEntity(new Portal_EntityBullet(world, this, 3));
					fireBottom = true;
				}
				world.makeSound(this, "portalgun.turret.shoot", 0.4F, 1.0F / (random.nextFloat() * 0.2F + 0.9F));
				attackTicks = 2;
			}
			// Set whenever the entity is attackable, even when no shot was fired; c_ tests e
			// before the target-found sound and clears it on retract or search.
			e = true;
		}
	}
	
	/**
	 * Puts K and both flags into slots 16–18, the same slots m_ reads, and returns the turret to
	 * the undeployed pose facing K.
	 */
	protected void b() {
		super.b();
		datawatcher.a(16, Integer.valueOf((int)K));
		datawatcher.a(17, Byte.valueOf((byte)(different ? 1 : 0)));
		datawatcher.a(18, Byte.valueOf((byte)(defective ? 1 : 0)));
		retracting = 0;
		yaw = K;
		pitch = 0;
		searching = false;
		searchtimer = 0;
		scan = 0;
		calcLaserAngle();
		
	}
	
	
	protected boolean canDespawn() {
		return false;
	}
	
	protected boolean h_() {
		return false;
	}
	
	/**
	 * After the normal move, traces the motion step against blocks and then against nearby
	 * entities that pass l_() or are items or arrows. Each entity box is grown by 0.3, and the
	 * closest entity hit replaces the block hit. Hitting another turret flags that turret for
	 * kill. Hitting a block while motY is below -0.305 flags this turret instead.
	 */
	public void move(double d, double d1, double d2) {
		super.move(d, d1, d2);
		MovingObjectPosition movingobjectposition1;
        Vec3D vec3d = Vec3D.create(locX, locY, locZ);
        Vec3D vec3d1 = Vec3D.create(locX + motX, locY + motY, locZ + motZ);
        movingobjectposition1 = world.a(vec3d, vec3d1);
        vec3d = Vec3D.create(locX, locY, locZ);
        vec3d1 = Vec3D.create(locX + motX, locY + motY, locZ + motZ);
        if (movingobjectposition1 != null)
        {
            // Shortens the entity sweep so it ends at the block hit point.
            vec3d1 = Vec3D.create(movingobjectposition1.f.a, movingobjectposition1.f.b, movingobjectposition1.f.c);
        }
        Entity entity = null;
        List list = world.b(this, boundingBox.a(motX, motY, motZ).b(1.0D, 1.0D, 1.0D));
        double d3 = 0.0D;
        for (int l = 0; l < list.size(); l++)
        {
            Entity entity1 = (Entity)list.get(l);
            if (!entity1.l_() && !(entity1 instanceof EntityItem) && !(entity1 instanceof EntityArrow))
            {
            	continue;
            }
            float f2 = 0.3F;
            AxisAlignedBB axisalignedbb = entity1.boundingBox.b(f2, f2, f2);
            MovingObjectPosition movingobjectposition = axisalignedbb.a(vec3d, vec3d1);
            if (movingobjectposition != null)
            {
                double d4 = vec3d.a(movingobjectposition.f);
                if (d4 < d3 || d3 == 0.0D)
                {
                    entity = entity1;
                    d3 = d4;
                }
            }
        }
        if (entity != null)
        {
        	movingobjectposition1 = new MovingObjectPosition(entity);
        }
        if (movingobjectposition1 != null)
        {
            if (movingobjectposition1.entity != null)
            {
            	if (movingobjectposition1.entity instanceof Portal_EntityTurret)
            	{
            		((Portal_EntityTurret)movingobjectposition1.entity).kill = true;
            		world.makeSound(this, "portalgun.turret.turret_collide", 0.4F, 1.0F);
            	}
            } else if (this.motY < -0.305) {
              this.kill = true;
            }
        }
    }
	
	/**
	 * Checks whether an entity lies within ±f degrees of facing K horizontally and ±f1 degrees
	 * vertically, measured from the eye height. f3 lies in (-270, 90], so it is remapped per
	 * facing. For K = 180, a target toward -z gives f3 = -180, remapped to 180. For K = 270, a
	 * target toward +x gives f3 = -90, remapped to 270. For K = 90, a target toward -x gives f3 =
	 * 90 directly.
	 */
	public boolean withinRange(Entity entity, float f, float f1)
	{
		double d = entity.locX - locX;
		double d2 = entity.locZ - locZ;
		double d1 = (entity.boundingBox.b + entity.boundingBox.e) / 2D - (locY + t());
		float f2 = MathHelper.a(d * d + d2 * d2);
		float f3 = (float)((Math.atan2(d2, d) * 180D) / 3.1415927410125732D) - 90F;
		float f4 = (float)((Math.atan2(d1, f2) * 180D) / 3.1415927410125732D);
		float f5 = f3;
		if (K == 90)
		{
			if (f3 < -180F)
			{
				f5 = Math.abs(f3) - 180F;
			}
		}
		else if (K == 180)
		{
			f5 = Math.abs(f3);
		}
		else if (K == 270 && f3 < 0 && f3 > -180)
		{
			f5 = Math.abs(f3) + 180F;
		}
		if (Math.abs(f4) <= f1 && Math.abs(f5 - K) <= f)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public boolean behindGlass(Entity entity, Entity entity1)
    {
        Vec3D vec3d = Vec3D.create(entity.locX, entity.locY + entity.t(), entity.locZ);
        // Unlike canSee, throughGlass is false here, so glass stops this ray.
        MovingObjectPosition movingobjectposition = rayTrace(vec3d, Vec3D.create(entity1.locX, entity1.locY + entity1.t(), entity1.locZ), false, false, false);
        if (movingobjectposition == null)
        	return false;
        // Reads the block id at the hit coordinates; only a glass block counts as a hit.
        int i = world.getTypeId(movingobjectposition.b, movingobjectposition.c, movingobjectposition.d);
        if (movingobjectposition != null && movingobjectposition.type == EnumMovingObjectType.TILE && i == Block.GLASS.id)
        {
        	return true;
        }
        else {
        	return false;
        }
    }
	
	/**
	 * A player killed by this turret receives two calls, one with portal_turretKilled and one with
	 * portal_turretPKills and the value 1.
	 */
	public void onKillEntity(EntityLiving entityliving) {
		if (entityliving instanceof EntityHuman) {
			EntityHuman player = (EntityHuman)entityliving;
			player.a(mod_PortalGun.portal_turretKilled);
			player.a(mod_PortalGun.portal_turretPKills, 1);
		}
		else if (entityliving instanceof EntityAnimal) {
			
		}
		else if (entityliving instanceof EntityMonster) {
			
		}
	}
	
	/**
	 * Sight test between the eye points of two entities. It considers blocks only, and glass does
	 * not block it because throughGlass is true.
	 */
	public boolean canSee(Entity entity, Entity entity1)
    {
        Vec3D vec3d = Vec3D.create(entity.locX, entity.locY + entity.t(), entity.locZ);
        return rayTrace(vec3d, Vec3D.create(entity1.locX, entity1.locY + entity1.t(), entity1.locZ), false, false, true) == null;
    }
	
	/**
	 * False only when Block.q for this id equals 255; rayTrace passes through blocks for which
	 * this returns true.
	 */
	public boolean isTransparent(int i)
	{
		if (Block.q[i] == 255)
		{
			return false;
		}
		else
		{
			return true;
		}
	}
	
	/**
	 * Skipped entirely once dead. The laser end is recomputed on every call before the
	 * variant-specific behaviour runs.
	 */
	protected void c_() {
		if(!dead) {
		calcLaserAngle();
		MovingObjectPosition movingobjectposition = world.a(Vec3D.create(locX, locY + t(), locZ), Vec3D.create(locX + xCalc, locY + t() + yCalc, locZ + zCalc));
		if (movingobjectposition == null) {
			laserPointX = locX + xCalc;
            laserPointY = locY + t() + yCalc;
            laserPointZ = locZ + zCalc;
		}
		else {
			laserPointX = movingobjectposition.f.a;
			laserPointY = movingobjectposition.f.b;
			laserPointZ = movingobjectposition.f.c;
		}
		// Y() is called on the ground when |motX| + |motZ| exceeds 0.15 (for example 0.1 + 0.1 =
		// 0.2) or when kill is set.
		if ((Math.abs(motZ) + Math.abs(motX) > 0.15) && onGround || kill && onGround)
		{
			Y();
		}
		// The fizzle sound plays on the first fizzling call unless defective. On the 41st call
		// (fizzlerTime 41) the turret takes 20 damage and is removed. The loop emits one explode
		// particle per call, a quarter of the motion behind the turret.
		if (inFizzler) {
			if (fizzlerTime == 0) {
				if (!defective) {
					world.makeSound(this, "portalgun.turret.turret_fizzler", 0.4F, 1.0F);
				}
			}
			fizzlerTime++;
			if (fizzlerTime > 40) {
				damageEntity(null, 20);
				S();
				die();
			}
			for (int i = 0; i < 2; i++) {
				if (i > 0) {
				float multiplier = 0.25F;
			   world.a("explode", locX - (motX * multiplier), locY + this.t(), locZ - (motZ * multiplier), this.motX, 0.1, this.motZ);
				}
			}
		}
		
		if (different) {
			// The neighbour checks run once every 10 world ticks, and allReady keeps its last
			// value in between.
			if (world.getTime() % 10 == 0) {
			enoughDiff = sufficientDifferents();
			allReady = getAllReady();
			}
			if (allReady) {
				singing = true;
				singingTimer++;
				// The world.a call runs once, on the 41st singing call. Until call 1990 there is a
				// 1-in-15 chance per call to pick a new deploy level from 0 to 10. Call 1991 folds
				// the turret back to 0, and after 2400 the timer restarts at 0, so the routine
				// repeats while allReady holds.
				if (singingTimer > 40) {
					if (singingTimer == 41) 
					{
					world.a("portalgun.turret_wife_serenade", (int)Math.floor(locX), (int)Math.floor(locY), (int)Math.floor(locZ));
					}
					if (random.nextInt(15) == 0 && singingTimer < 1990) 
					{
						retractTo = random.nextInt(11);
					}
					if (singingTimer == 1991) 
					{
						retractTo = 0;
					}
					if (singingTimer > 2400) 
					{
						singingTimer = 0;
					}
				}
			}
			else {
				EntityLiving entityliving = getNearestEntityLivingAround(locX, locY, locZ, range);
				// Ending a serenade calls world.a with null at the same block position and resets
				// the singing state.
				if (singing) {
					world.a((String)null, (int)Math.floor(locX), (int)Math.floor(locY), (int)Math.floor(locZ));
					singingTimer = 0;
					retractTo = 0;
					singing = false;
				}
				if (random.nextInt(600) == 0 && entityliving != null) {
					world.makeSound(this, "portalgun.turret.different_turret", 0.4F, 1.0F);
				}
			}
			if (retractTo > retracting) {
				retracting++;
			}
			else if (retractTo < retracting) {
				retracting--;
			}
		}
		else if (defective) {
			// Flickers the laser off on about one call in 11.
			offLaser = (random.nextInt(11) == 0);
			// target and playerAround refresh only every 10 world ticks. In between, the stored
			// target is reused, but the cone and sight tests below run on every call.
			if (world.getTime() % 10 == 0) {
				target = findTarget();
				playerAround = findPlayerAround();
			}
			if (playerAround != null && idle) {
				if (random.nextInt(600) == 0) {
					world.makeSound(this, "portalgun.turret.defective_entityaround", 0.4F, 1.0F);
				}
			}
			// Three exclusive states: target visible, target lost (searching) and no target
			// (retiring). With hasTarget set and a target that is still set but outside the cone
			// or out of sight, none of the branches runs and the turret holds its pose.
			if (target != null && withinRange(target, 45F, 25F) && canSee(this, target) && canSee(target, this)) {
				if (hasTarget && !e && retracting == 10 && searching) {
					world.makeSound(this, "portalgun.turret.defective_targetfound", 0.4F, 1.0F);
				}
				// Deploying takes 10 calls, one step each, before any aiming starts.
				if (retracting < 10) {
					if (retracting == 0) {
						world.makeSound(this, "portalgun.turret.deploy", 0.4F, 1.0F);
						world.makeSound(this, "portalgun.turret.defective_deploy", 0.4F, 1.0F);
					}
					idle = false;
					retracting++;
				}
				else {
					scan = 0;
					searchtimer = 0;
					searching = false;
					// Turns at most 10 degrees per call in yaw and pitch toward the target's
					// mid-height.
					a(target, 10F, 10F);
					if (target instanceof EntityHuman) {
						((EntityHuman)target).a(mod_PortalGun.portal_turretAim);
					}
					// Aim the laser at the target's vertical middle plus 0.2, stopping at any
					// block the world.a trace hits first.
					movingobjectposition = world.a(Vec3D.create(locX, locY + t(), locZ), Vec3D.create(target.locX, (target.boundingBox.b + (target.boundingBox.e)) / 2D + 0.2, target.locZ));
					if (movingobjectposition == null) {
						laserPointX = target.locX;
			            laserPointY = ((target.boundingBox.b + (target.boundingBox.e)) / 2D + 0.2);
			            laserPointZ = target.locZ;
					}
					else {
						laserPointX = movingobjectposition.f.a;
						laserPointY = movingobjectposition.f.b;
						laserPointZ = movingobjectposition.f.c;
					}
					// The defective turret never calls the firing method; whether or not glass is
					// in the way, it only plays a dry-fire sound on about one call in 61.
					if (behindGlass(this, target)) {
						if (random.nextInt(61) == 0) 
						{
							world.makeSound(this, "portalgun.turret.defective_dryfire", 0.4F, 1.0F);
						}
					} else {
						if (random.nextInt(61) == 0) 
						{
							world.makeSound(this, "portalgun.turret.defective_dryfire", 0.4F, 1.0F);
						}
					}
				}
				hasTarget = true;
			}
			else if (hasTarget && target == null) {
				e = false;
				if (retracting < 10) {
					if (retracting == 0) {
						world.makeSound(this, "portalgun.turret.deploy", 0.4F, 1.0F);
					}
					idle = false;
					retracting++;
				}
				if (searchtimer == 0) {
					world.makeSound(this, "portalgun.turret.defective_losttarget", 0.4F, 1.0F);
				}
				searching = true;
				searchtimer++;
				// scan moves up every 20 calls, so stage 1 covers calls 20–39 through stage 5 at
				// calls 100–119. On call 120 searchtimer exceeds 119 and the search ends.
				if (searchtimer % 20 == 0) {
					scan++;
 				}
				if (scan == 1) {
					// Pitch is handled negated. A target of -10 in the negated space drives pitch
					// toward +10, at no more than 10 degrees per call.
					yaw = turnToward(yaw, -15F + K, 10F);
					pitch = -turnToward(-pitch, -10F, 10F);
				}
				else if (scan == 2) {
					yaw = turnToward(yaw, 20F + K, 10F);
					pitch = -turnToward(-pitch, 15F, 10F);
				}
				else if (scan == 3) {
					yaw = turnToward(yaw, 15F + K, 10F);
					pitch = -turnToward(-pitch, -10F, 10F);
				}
				else if (scan == 4) {
					yaw = turnToward(yaw, -20F + K, 10F);
					pitch = -turnToward(-pitch, 20F, 10F);
				}
				else if (scan == 5) {
					yaw = turnToward(yaw, 0F + K, 10F);
					pitch = -turnToward(-pitch, 0F, 10F);
				}
				if (searchtimer > 119) {
					searching = false;
					scan = 0;
					hasTarget = false;
					searchtimer = 0;
				}
			}
			else if (!hasTarget) {
				// Retire sounds play only when leaving the fully deployed state. Retracting takes
				// one step per call, and at 0 the turret becomes idle again and clears e.
				if (retracting == 10) {
					world.makeSound(this, "portalgun.turret.retract", 0.4F, 1.0F);
					world.makeSound(this, "portalgun.turret.defective_retire", 0.4F, 1.0F);
				}
				retracting--;
				if (retracting < 1) {
					retracting = 0;
					idle = true;
					e = false;
				}
				yaw = turnToward(yaw, 0F + K, 10F);
				pitch = -turnToward(-pitch, 0F, 10F);
			}
		}
		else {
			// Counts ffTimeout down one per call; the shot-at sound plays when it equals 60 and
			// the flag clears once it drops below 1.
			if (hitFF) {
				if (ffTimeout == 60) {
					world.makeSound(this, "portalgun.turret.turret_shotat", 0.4F, 1.0F);
				}
				ffTimeout--;
				if (ffTimeout < 1) {
					hitFF = false;
				}
			}
			// launched is a one-shot flag: it plays its sound once and is cleared at once.
			if (launched) {
				launched = false;
				world.makeSound(this, "portalgun.turret.turretlaunched", 0.4F, 1.0F);
			}
			if (world.getTime() % 10 == 0) {
			target = findTarget();
			playerAround = findPlayerAround();
			}
			if (playerAround != null && idle) {
				if (random.nextInt(600) == 0) {
					world.makeSound(this, "portalgun.turret.turret_autosearch", 0.4F, 1.0F);
				}
			}
			if (target != null && withinRange(target, 45F, 25F) && canSee(this, target) && canSee(target, this)) {
				if (hasTarget && !e && retracting == 10 && searching) {
					world.makeSound(this, "portalgun.turret.turret_active", 0.4F, 1.0F);
				}
				if (retracting < 10) {
					if (retracting == 0) {
						world.makeSound(this, "portalgun.turret.deploy", 0.4F, 1.0F);
						world.makeSound(this, "portalgun.turret.turret_deploy", 0.4F, 1.0F);
					}
					idle = false;
					retracting++;
				}
				else {
					scan = 0;
					searchtimer = 0;
					searching = false;
					a(target, 10F, 10F);
					if (target instanceof EntityHuman) {
						((EntityHuman)target).a(mod_PortalGun.portal_turretAim);
					}
					movingobjectposition = world.a(Vec3D.create(locX, locY + t(), locZ), Vec3D.create(target.locX, (target.boundingBox.b + (target.boundingBox.e)) / 2D + 0.2, target.locZ));
					if (movingobjectposition == null) {
						laserPointX = target.locX;
			            laserPointY = ((target.boundingBox.b + (target.boundingBox.e)) / 2D + 0.2);
			            laserPointZ = target.locZ;
					}
					else {
						laserPointX = movingobjectposition.f.a;
						laserPointY = movingobjectposition.f.b;
						laserPointZ = movingobjectposition.f.c;
					}
					// A target behind glass is shot only when turretShootsGlass is 1; otherwise it
					// is aimed at but not fired on.
					if (behindGlass(this, target)) {
						if (mod_PortalGun.turretShootsGlass == 1) {
							a(target, range);
						}
					} else {
						a(target, range);
					}
				}
				hasTarget = true;
			}
			else if (hasTarget && target == null) {
				e = false;
				if (retracting < 10) {
					if (retracting == 0) {
						world.makeSound(this, "portalgun.turret.deploy", 0.4F, 1.0F);
					}
					idle = false;
					retracting++;
				}
				if (searchtimer == 0) {
					world.makeSound(this, "portalgun.turret.turret_search", 0.4F, 1.0F);
				}
				searching = true;
				searchtimer++;
				if (searchtimer % 20 == 0) {
					scan++;
 				}
				if (scan == 1) {
					yaw = turnToward(yaw, -15F + K, 10F);
					pitch = -turnToward(-pitch, -10F, 10F);
				}
				else if (scan == 2) {
					yaw = turnToward(yaw, 20F + K, 10F);
					pitch = -turnToward(-pitch, 15F, 10F);
				}
				else if (scan == 3) {
					yaw = turnToward(yaw, 15F + K, 10F);
					pitch = -turnToward(-pitch, -10F, 10F);
				}
				else if (scan == 4) {
					yaw = turnToward(yaw, -20F + K, 10F);
					pitch = -turnToward(-pitch, 20F, 10F);
				}
				else if (scan == 5) {
					yaw = turnToward(yaw, 0F + K, 10F);
					pitch = -turnToward(-pitch, 0F, 10F);
				}
				if (searchtimer > 119) {
					searching = false;
					scan = 0;
					hasTarget = false;
					searchtimer = 0;
				}
			}
			else if (!hasTarget) {
				if (retracting == 10) {
					world.makeSound(this, "portalgun.turret.retract", 0.4F, 1.0F);
					world.makeSound(this, "portalgun.turret.turret_retire", 0.4F, 1.0F);
				}
				retracting--;
				if (retracting < 1) {
					retracting = 0;
					idle = true;
					e = false;
				}
				yaw = turnToward(yaw, 0F + K, 10F);
				pitch = -turnToward(-pitch, 0F, 10F);
			}
		}
	}
	}
	
	/**
	 * The filter tightens as turretMode rises. Modes up to 1 allow everything. Mode 2 spares
	 * players and tamed wolves, mode 3 also spares animals, and mode 4 or more also spares
	 * monsters. A null entity matches no type, so it is always allowed.
	 */
	protected boolean okToAttack(Entity entity) {
		if (mod_PortalGun.turretMode > 1) {
			if (entity instanceof EntityHuman) {
				return false;
			}
			if (entity instanceof EntityWolf && ((EntityWolf)entity).isTamed()) {
				return false;
			}
			if (mod_PortalGun.turretMode > 2) {
				if (entity instanceof EntityAnimal) {
					return false;
				}
				if (mod_PortalGun.turretMode > 3) {
					if (entity instanceof EntityMonster) {
						return false;
					}
				}
			}
		}
		return true;
	}

	protected float a(int i, int j, int k) {
		return 1.0F;
	}
	
	/**
	 * The yaw and pitch parameters hide the fields and act as the largest turn per call. The pitch
	 * goal is one degree above the target's middle, and the yaw goal is the atan2 bearing minus
	 * 90.1.
	 */
	public void a(Entity entity, float yaw, float pitch) {
		if (okToAttack(entity)) {
			double d = entity.locX - locX;
	        double d2 = entity.locZ - locZ;
	        double d1 = (entity.boundingBox.b + entity.boundingBox.e) / 2D - (locY + t());
	        double d3 = MathHelper.a(d * d + d2 * d2);
	        float f = (float)((Math.atan2(d2, d) * 180D) / 3.1415927410125732D) - 90F;
	        float f1 = (float)((Math.atan2(d1, d3) * 180D) / 3.1415927410125732D);
	        this.pitch = -turnToward(-this.pitch, f1 + 1.0F, pitch);
	        this.yaw = turnToward(this.yaw, f - 0.1F, yaw);
		}
    }
	
	/**
	 * Wraps the difference into [-180, 180) and clamps it to ±f2. For example, f = 170, f1 = -170,
	 * f2 = 10: the difference -340 becomes 20, is clamped to 10, and the result is 180.
	 */
	private float turnToward(float f, float f1, float f2) {
		float f3;
		for (f3 = f1 - f; f3 < -180F; f3 += 360F) {}
		for (; f3 >= 180F; f3 -= 360F) {}
		if (f3 > f2) {
			f3 = f2;
		}
		if (f3 < -f2) {
			f3 = -f2;
		}
		return f + f3;
	}
	
	protected String h() {
		return null;
	}
	
	protected String i() {
		return null;
	}
	
	public void a(Entity entity, int i, double d, double d1) {
		return;
	}
	
	public void die() {
		super.die();
		target = null;
	}
	
	/**
	 * Saves K under "renderYawOffset" and both flags as bytes, which a(NBTTagCompound) reads back.
	 */
	public void b(NBTTagCompound nbttagcompound) {
		super.b(nbttagcompound);
		nbttagcompound.a("renderYawOffset", K);
		nbttagcompound.a("different", (byte)(different ? 1 : 0));
		nbttagcompound.a("defective", (byte)(defective ? 1 : 0));
	}
	
	public void a(NBTTagCompound nbttagcompound) {
		super.a(nbttagcompound);
		K = nbttagcompound.g("renderYawOffset");
		different = nbttagcompound.c("different") == 1;
		defective = nbttagcompound.c("defective") == 1;
		// Re-watching the slots means the first m_ call after loading restores K and the flags
		// from the saved values.
		datawatcher.watch(16, Integer.valueOf((int)K));
		datawatcher.watch(17, Byte.valueOf((byte)(different ? 1 : 0)));
		datawatcher.watch(18, Byte.valueOf((byte)(defective ? 1 : 0)));
	}
	
	/**
	 * Block-by-block ray walk, where the start block is tested first without the transparency
	 * skip. It returns the first block hit, or null on a NaN coordinate, on reaching the end
	 * block, or after 201 steps (the loop runs for i2 = 200 down to 0). vec3d is moved along the
	 * ray in place, so callers pass a fresh vector.
	 */
	public MovingObjectPosition rayTrace(Vec3D vec3d, Vec3D vec3d1, boolean hitLiquid, boolean ignoreNoBox, boolean throughGlass)
    {
        if (Double.isNaN(vec3d.a) || Double.isNaN(vec3d.b) || Double.isNaN(vec3d.c))
        {
            return null;
        }
        if (Double.isNaN(vec3d1.a) || Double.isNaN(vec3d1.b) || Double.isNaN(vec3d1.c))
        {
            return null;
        }
        int i = MathHelper.floor(vec3d1.a);
        int j = MathHelper.floor(vec3d1.b);
        int k = MathHelper.floor(vec3d1.c);
        int l = MathHelper.floor(vec3d.a);
        int i1 = MathHelper.floor(vec3d.b);
        int j1 = MathHelper.floor(vec3d.c);
        int k1 = world.getTypeId(l, i1, j1);
        int l1 = world.getData(l, i1, j1);
        Block block = Block.byId[k1];
        if ((!ignoreNoBox || block == null || block.e(world, l, i1, j1) != null) && k1 > 0 && block.a(l1, hitLiquid))
        {
            MovingObjectPosition movingobjectposition = block.a(world, l, i1, j1, vec3d, vec3d1);
            if (movingobjectposition != null)
            {
                return movingobjectposition;
            }
        }
        for (int i2 = 200; i2-- >= 0;)
        {
            if (Double.isNaN(vec3d.a) || Double.isNaN(vec3d.b) || Double.isNaN(vec3d.c))
            {
                return null;
            }
            if (l == i && i1 == j && j1 == k)
            {
                return null;
            }
            boolean movesX = true;
            boolean movesY = true;
            boolean movesZ = true;
            // 999 marks an axis on which the ray does not cross a block boundary, so that axis can
            // never win the smallest-step comparison below.
            double d = 999D;
            double d1 = 999D;
            double d2 = 999D;
            if (i > l)
            {
                d = l + 1.0D;
            }
            else if (i < l)
            {
                d = l + 0.0D;
            }
            else
            {
                movesX = false;
            }
            if (j > i1)
            {
                d1 = i1 + 1.0D;
            }
            else if (j < i1)
            {
                d1 = i1 + 0.0D;
            }
            else
            {
                movesY = false;
            }
            if (k > j1)
            {
                d2 = j1 + 1.0D;
            }
            else if (k < j1)
            {
                d2 = j1 + 0.0D;
            }
            else
            {
                movesZ = false;
            }
            double d3 = 999D;
            double d4 = 999D;
            double d5 = 999D;
            // d3, d4 and d5 are the fractions of the remaining segment needed to reach the next x,
            // y or z boundary; the smallest decides which face is crossed next.
            double d6 = vec3d1.a - vec3d.a;
            double d7 = vec3d1.b - vec3d.b;
            double d8 = vec3d1.c - vec3d.c;
            if (movesX)
            {
                d3 = (d - vec3d.a) / d6;
            }
            if (movesY)
            {
                d4 = (d1 - vec3d.b) / d7;
            }
            if (movesZ)
            {
                d5 = (d2 - vec3d.c) / d8;
            }
            // Face 4/5 is an x crossing, 0/1 a y crossing and 2/3 a z crossing; the odd value
            // means the ray moves in the negative direction.
            byte face = 0;
            if (d3 < d4 && d3 < d5)
            {
                if (i > l)
                {
                    face = 4;
                }
                else
                {
                    face = 5;
                }
                vec3d.a = d;
                vec3d.b += d7 * d3;
                vec3d.c += d8 * d3;
            }
            else if (d4 < d5)
            {
                if (j > i1)
                {
                    face = 0;
                }
                else
                {
                    face = 1;
                }
                vec3d.a += d6 * d4;
                vec3d.b = d1;
                vec3d.c += d8 * d4;
            }
            else
            {
                if (k > j1)
                {
                    face = 2;
                }
                else
                {
                    face = 3;
                }
                vec3d.a += d6 * d5;
                vec3d.b += d7 * d5;
                vec3d.c = d2;
            }
            Vec3D vec3d2 = Vec3D.create(vec3d.a, vec3d.b, vec3d.c);
            // On a negative-direction crossing the point lies exactly on the lower boundary, so
            // floor gives the block just left. Moving -x from block 4 lands on x = 4.0, and the
            // decrement selects block 3.
            vec3d2.a = l = MathHelper.floor(vec3d.a);
            if (face == 5)
            {
                l--;
                vec3d2.a++;
            }
            vec3d2.b = i1 = MathHelper.floor(vec3d.b);
            if (face == 1)
            {
                i1--;
                vec3d2.b++;
            }
            vec3d2.c = j1 = MathHelper.floor(vec3d.c);
            if (face == 3)
            {
                j1--;
                vec3d2.c++;
            }
            int k2 = world.getTypeId(l, i1, j1);
            // Transparent blocks are passed through, except ice, leaves, and glass unless
            // throughGlass is set. canSee passes throughGlass true; behindGlass passes false.
            if (isTransparent(k2) && k2 != Block.ICE.id && k2 != Block.LEAVES.id && (k2 != Block.GLASS.id || throughGlass))
            {
                continue;
            }
            l1 = world.getData(l, i1, j1);
            Block block1 = Block.byId[k2];
            // Skips air, blocks rejected by block1.a for this data value and hitLiquid, and, when
            // ignoreNoBox is set, blocks whose e returns null.
            if ((ignoreNoBox && block1 != null && block1.e(world, l, i1, j1) == null) || k2 <= 0 || !block1.a(l1, hitLiquid))
            {
                continue;
            }
            MovingObjectPosition movingobjectposition1 = block1.a(world, l, i1, j1, vec3d, vec3d1);
            if (movingobjectposition1 != null)
            {
                return movingobjectposition1;
            }
        }

        return null;
    }
}
