/* Plain stand-in for the game server's living entity: health, falling and moving, hurt and death. */
package net.minecraft.server;

public abstract class EntityLiving extends Entity
{
	public int health = 10;
	/** Body yaw. */
	public float K;
	public String texture = "/mob/char.png";
	/** Kept when far from players. */
	public boolean bK;
	public int attackTicks;
	public int noDamageTicks;
	/** Ticks since health ran out; the entity goes at 20. */
	public int deathTicks;

	public EntityLiving(World world)
	{
		super(world);
		aI = true;
	}

	protected void b()
	{
	}

	public boolean l_()
	{
		return !dead;
	}

	public boolean d_()
	{
		return !dead;
	}

	public float t()
	{
		return height * 0.85F;
	}

	public void m_()
	{
		super.m_();
		v();
	}

	public void R()
	{
		super.R();
		if (attackTicks > 0)
		{
			attackTicks--;
		}
		if (noDamageTicks > 0)
		{
			noDamageTicks--;
		}
		if (health <= 0 && ++deathTicks >= 20)
		{
			die();
		}
		if (f_())
		{
			airTicks--;
			if (airTicks <= -20)
			{
				airTicks = 0;
				damageEntity(null, 2);
			}
		}
		else
		{
			airTicks = maxAirTicks;
		}
	}

	/** The living tick: thinks, then falls and moves with its motion. */
	public void v()
	{
		if (h_())
		{
			motX = 0.0D;
			motZ = 0.0D;
		}
		else if (!world.isStatic)
		{
			c_();
		}
		motY -= 0.08D;
		move(motX, motY, motZ);
		motX *= onGround ? 0.546D : 0.91D;
		motY *= 0.98D;
		motZ *= onGround ? 0.546D : 0.91D;
	}

	/** Movement is held. */
	protected boolean h_()
	{
		return health <= 0;
	}

	/** Thinks. */
	protected void c_()
	{
	}

	protected boolean canDespawn()
	{
		return true;
	}

	/** Living sound. */
	protected String h()
	{
		return null;
	}

	/** Hurt sound. */
	protected String i()
	{
		return "random.hurt";
	}

	/** Death sound. */
	protected String j()
	{
		return "random.hurt";
	}

	public boolean damageEntity(Entity entity, int i)
	{
		if (world.isStatic || health <= 0 || noDamageTicks > 0)
		{
			return false;
		}
		af();
		health -= i;
		noDamageTicks = 10;
		if (entity != null)
		{
			a(entity, i, entity.locX - locX, entity.locZ - locZ);
		}
		if (health <= 0)
		{
			world.makeSound(this, j(), 1.0F, 1.0F);
			if (entity != null)
			{
				entity.onKillEntity(this);
			}
		}
		else
		{
			world.makeSound(this, i(), 1.0F, 1.0F);
		}
		return true;
	}

	/** Knocked over: hurt as by a hit. */
	public void Y()
	{
		damageEntity(null, 4);
	}

	/** Knocked back away from d, d1. */
	public void a(Entity entity, int i, double d, double d1)
	{
		float f = MathHelper.a(d * d + d1 * d1);
		if (f > 0.0F)
		{
			motX = motX / 2.0D - d / f * 0.4D;
			motY = Math.min(0.4D, motY / 2.0D + 0.4D);
			motZ = motZ / 2.0D - d1 / f * 0.4D;
		}
	}

	protected void a(float f)
	{
		int i = (int) Math.ceil(f - 3.0F);
		if (i > 0)
		{
			damageEntity(null, i);
		}
	}

	/** Death puff. */
	public void S()
	{
		world.a("explode", locX, locY, locZ, 0.0D, 0.0D, 0.0D);
	}

	/** Right-clicked by a player. */
	public boolean a(EntityHuman entityhuman)
	{
		return false;
	}

	/** A player walks into it. */
	public void b(EntityHuman entityhuman)
	{
	}

	/** Turns toward an entity, at most f and f1 degrees. */
	public void a(Entity entity, float f, float f1)
	{
		double d = entity.locX - locX;
		double d1 = entity.locZ - locZ;
		double d2 = entity.locY + entity.t() - (locY + t());
		float f2 = (float) (Math.atan2(d1, d) * 180.0D / Math.PI) - 90.0F;
		float f3 = (float) (-Math.atan2(d2, Math.sqrt(d * d + d1 * d1)) * 180.0D / Math.PI);
		yaw += Math.max(-f, Math.min(f, MathHelper.c(f2 - yaw)));
		pitch += Math.max(-f1, Math.min(f1, MathHelper.c(f3 - pitch)));
	}

	/** Can see the entity: no block between the eyes. */
	public boolean e(Entity entity)
	{
		return world.a(Vec3D.create(locX, locY + t(), locZ), Vec3D.create(entity.locX, entity.locY + entity.t(), entity.locZ)) == null;
	}

	public void b(NBTTagCompound nbttagcompound)
	{
		nbttagcompound.a("Health", (short) health);
		nbttagcompound.a("Air", (short) airTicks);
		nbttagcompound.a("Fire", (short) fireTicks);
	}

	public void a(NBTTagCompound nbttagcompound)
	{
		health = nbttagcompound.d("Health");
		airTicks = nbttagcompound.d("Air");
		fireTicks = nbttagcompound.d("Fire");
	}
}
