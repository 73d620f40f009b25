/*
 * A projectile with no gravity or drag that adds its full velocity to its position each tick and
 * remembers the block it was fired from. Each tick m_ first reacts to the block in the cell the
 * next step enters, bouncing off doors, pistons and hept blocks or handing its origin to a hepc
 * catcher. It then ray-traces the step: turrets get kill set, living entities are killed or
 * launched according to mod_PortalGun.hepMode, and other blocks bounce it. Too many bounces, too
 * great a distance, too long a life, or f_() being true end it, with world.c called on the origin
 * when a hept block is still there.
 */
package net.minecraft.server;

import java.util.List;

public class Portal_EntityPellet extends Entity
{

    /**
     * Last block hit by the ray trace; used only inside m_ and never saved.
     */
    private int xTile;
    private int yTile;
    private int zTile;
    private int inTile;
    /**
     * Block that fired the pellet, -1 on each axis from the world-only constructor; copied into a
     * catcher and checked for a hept block before world.c is called.
     */
    private int xOrigin;
    private int yOrigin;
    private int zOrigin;
    /**
     * Counts one per flipped velocity component; above 9 starts the explosion countdown.
     */
    public int bounced;
    /**
     * Ticks alive; above 1200 also starts the countdown.
     */
    private int liveTime;
    /**
     * Counts 0 to 1 to pace the loop sound to every second tick.
     */
    private int tickCounter;
    private int currentSound;
    /**
     * Ticks since a limit was first exceeded; drives the explosion particles and ends the pellet
     * after 20.
     */
    private int timetoexp;

    public Portal_EntityPellet(World world)
    {
        super(world);
        xOrigin = -1;
        yOrigin = -1;
        zOrigin = -1;
        bounced = 0;
        timetoexp = 0;
        liveTime = 0;
        tickCounter = 0;
        currentSound = 1;
        b(0.4F, 0.4F);
        width = 0.0F;
        aH = 10D;
    }

    public Portal_EntityPellet(World world, int xO, int yO, int zO, double velX, double velY, double velZ)
    {
        super(world);
        xOrigin = xO;
        yOrigin = yO;
        zOrigin = zO;
        motX = velX;
        motY = velY;
        motZ = velZ;
        bounced = 0;
        timetoexp = 0;
        liveTime = 0;
        tickCounter = 0;
        currentSound = 1;
        aI = true;
        b(0.4F, 0.4F);
        width = 0.0F;
        aH = 10D;
    }

    protected void b()
    {

    }

    public boolean l_()
    {
        return !dead;
    }

    /**
     * Overwrites e's motion outright; a null e is ignored.
     */
    public void setVelocity(Entity e, double velX, double velY, double velZ)
    {
        if(e != null)
        {
            e.motX = velX;
            e.motY = velY;
            e.motZ = velZ;
        }
    }

    public void m_()
    {
        // After super.m_, the pellet does its own movement at the end of this method by adding
        // motion to position directly.
        super.m_();
        // The cell looked up is the one the pellet will occupy after this tick's step, so doors
        // and pistons turn it before it enters.
        int i = MathHelper.floor(locX + motX);
        int j = MathHelper.floor(locY + motY);
        int k = MathHelper.floor(locZ + motZ);
        int id = world.getTypeId(i, j, k);
        if(id > 0)
        {
            // Every nonzero block in that cell is first handed the pellet through its a method.
            Block.byId[id].a(world, i, j, k, this);
            if(id == Block.WOODEN_DOOR.id || id == Block.IRON_DOOR_BLOCK.id)
            {
                int data = world.getData(i, j, k);
                // The two data sets split 0 to 15 between them, so each door value can flip only X
                // or only Z, and only when that component's size is over 0.1. The sound's pitch,
                // 1/(0.9..1.1), lies between about 0.91 and 1.11.
                if((data == 2 || data == 5 || data == 10 || data == 13 || data == 0 ||
                     data == 7 || data == 8 || data == 15) && (motX>.1 || motX <-.1))
                  {
                    motX = -motX;
                    bounced++;
                    world.makeSound(this, "portalgun.energy_bounce", 1.0F,
                                    1.0F / (random.nextFloat() * 0.2F + 0.9F));
                  }
                  if((data == 1 || data == 4 || data == 9 || data == 12 ||
                      data == 3 || data == 6 || data == 11 || data == 14) &&
                      (motZ>.1 || motZ<-.1))
                  {
                    motZ = -motZ;
                    bounced++;
                    world.makeSound(this, "portalgun.energy_bounce", 1.0F,
                                    1.0F / (random.nextFloat() * 0.2F + 0.9F));
                  }
            }

            else if (id == mod_PortalGun.portalheptID || id == Block.PISTON_STICKY.id || id == Block.PISTON.id || id == Block.PISTON_EXTENSION.id || id == Block.PISTON_MOVING.id)
            {
                  // Each component over 0.1 flips on its own and counts as its own bounce, so one
                  // diagonal hit can add 3.
                  if(motX>.1 || motX<-.1)
                  {
                    motX = -motX;
                    bounced++;
                    world.makeSound(this, "portalgun.energy_bounce", 1.0F,
                                    1.0F / (random.nextFloat() * 0.2F + 0.9F));
                  }
                  if(motY>.1 || motY<-.1)
                  {
                    motY = -motY;
                    bounced++;
                    world.makeSound(this, "portalgun.energy_bounce", 1.0F,
                                    1.0F / (random.nextFloat() * 0.2F + 0.9F));
                  }
                  if(motZ>.1 || motZ<-.1)
                  {
                    motZ = -motZ;
                    bounced++;
                    world.makeSound(this, "portalgun.energy_bounce", 1.0F,
                                    1.0F / (random.nextFloat() * 0.2F + 0.9F));
                  }
            }

            else if(id == mod_PortalGun.portalhepcID && !world.isStatic)
            {
                int data = world.getData(i, j, k);
                // Adding 6 lifts the data to 6 or above, e.g. 2 becomes 8, so a later pellet no
                // longer passes this check; the cast expects the catcher's tile entity to be a
                // Portal_TileEntityHEPC.
                if(data < 6)
                {
                    world.makeSound(this, "portalgun.superphys_small_zap", 1.0F, 1.0F / (random.nextFloat() * 0.2F + 0.9F));
                    Portal_TileEntityHEPC catcher = (Portal_TileEntityHEPC)world.getTileEntity(i, j, k);
                    catcher.hepOriginX = xOrigin;
                    catcher.hepOriginY = yOrigin;
                    catcher.hepOriginZ = zOrigin;
                    world.setRawData(i, j, k, data += 6);
                    die();
                    world.notify(i, j, k);
                    // The cell and its six neighbours are each told of the catcher's id.
                    world.applyPhysics(i, j, k, id);
                    world.applyPhysics(i, j - 1, k, id);
                    world.applyPhysics(i, j + 1, k, id);
                    world.applyPhysics(i - 1, j, k, id);
                    world.applyPhysics(i + 1, j, k, id);
                    world.applyPhysics(i, j, k - 1, id);
                    world.applyPhysics(i, j, k + 1, id);
                }
            }
        }
        Vec3D vec3d = Vec3D.create(locX, locY, locZ);
        Vec3D vec3d1 = Vec3D.create(locX + motX, locY + motY, locZ + motZ);
        // The same nearest-hit search as the falling cube uses: a block hit shortens the segment,
        // then the closest entity whose grown box it crosses replaces the block hit.
        MovingObjectPosition movingobjectposition = world.a(vec3d, vec3d1);
        vec3d = Vec3D.create(locX, locY, locZ);
        vec3d1 = Vec3D.create(locX + motX, locY + motY, locZ + motZ);
        if(movingobjectposition != null)
        {
            vec3d1 = Vec3D.create(movingobjectposition.f.a, movingobjectposition.f.b, movingobjectposition.f.c);
        }
        Entity entity = null;
        List list = world.b(this, boundingBox.a(motX, motY, motZ).b(1.0D, 1.0D, 1.0D));
        double d = 0.0D;
        for(int k1 = 0; k1 < list.size(); k1++)
        {
            Entity entity1 = (Entity)list.get(k1);
            if(entity1.l_() || (entity1 instanceof EntityItem) || (entity1 instanceof EntityArrow))
            {
                float f1 = 0.3F;
                AxisAlignedBB axisalignedbb = entity1.boundingBox.b(f1, f1, f1);
                MovingObjectPosition movingobjectposition1 = axisalignedbb.a(vec3d, vec3d1);
                if(movingobjectposition1 != null)
                {
                    double d1 = vec3d.a(movingobjectposition1.f);
                    if(d1 < d || d == 0.0D)
                    {
                        entity = entity1;
                        d = d1;
                    }
                }
            }
        }
        if(entity != null)
        {
            movingobjectposition = new MovingObjectPosition(entity);
        }
        if(movingobjectposition != null)
        {
            //Check if moving into entity
            if(movingobjectposition.entity != null)
            {
                //Check if it is a turret
                if(movingobjectposition.entity instanceof Portal_EntityTurret)
                {
                    Portal_EntityTurret turret = (Portal_EntityTurret) movingobjectposition.entity;
                    turret.kill = true;
                }


                //Check if entity is living or a mob
                else if(movingobjectposition.entity instanceof EntityLiving  && world.isStatic == false)
                {
                    EntityLiving entity1 = (EntityLiving) movingobjectposition.entity;

                    //Check if entity is a turret
                    if(entity1 instanceof Portal_EntityTurret)
                    {
                        Portal_EntityTurret turret = (Portal_EntityTurret) entity1;
                        turret.kill = true;
                    }

                    //Check if entity is APG
                    else if(entity1 instanceof Portal_EntityAPG)
                    {
                        //Nothing happens
                    }

                    else
                    {

                        //Hepmode 1 and 2 kill
                        if(mod_PortalGun.hepMode < 3)
                        {
                            //Hepmode 2 doesn't kill players
                            if(!(movingobjectposition.entity instanceof EntityHuman)||mod_PortalGun.hepMode!=2)
                            {
                                //Kill player
                                if(movingobjectposition.entity instanceof EntityHuman && mod_PortalGun.hepMode == 1)
                                {
                                    // Reached only by a human in mode 1: health is forced to 1
                                    // before 20 damage, then the body is pushed at five times the
                                    // pellet's horizontal speed with 0.42 added upward.
                                    EntityHuman human = (EntityHuman) movingobjectposition.entity;
                                    //Force damage and kill player
                                    world.makeSound(human, human.i(), 1.0F, 1.0F);
                                    human.health = 1;
                                    human.damageEntity(null, 20);
                                    setVelocity(human, (motX*5), human.motY + .42, (motZ*5));
                                    //Erase hep cube
                                    if(world.getTypeId(xOrigin, yOrigin, zOrigin) == mod_PortalGun.portalheptID)
                                    {
                                        // world.c is called on the origin only while it still
                                        // holds a hept block.
                                        world.c(xOrigin, yOrigin, zOrigin, mod_PortalGun.portalheptID, 20);
                                    }
                                    //Explode pellet
                                    world.makeSound(this, "portalgun.energy_sing_explosion", 1.0F, 1.0F / (random.nextFloat() * 0.2F + 0.9F));
                                    //Add kill statistics
                                    human.a(mod_PortalGun.portal_hepKill);
                                	human.a(mod_PortalGun.portal_hepMKills, 1);
                                    die();
                                }

                                //Kill mobs other than player
                                else
                                {
                                    // Non-humans in modes 1 and 2 land here, and so do humans when
                                    // hepMode is below 1, since neither player test matches them;
                                    // S and die run after the damage.
                                    if(entity1 instanceof EntityMonster)
                                    {

                                    }

                                    else if(entity1 instanceof EntityAnimal)
                                    {

                                    }

                                    //Force damage and kill mob regardless of resistance to damage
                                    world.makeSound(entity1, entity1.i(), 1.0F, 1.0F);
                                    entity1.health = 1;
                                    entity1.damageEntity(null, 20);
                                    entity1.S();
                                    entity1.die();
                                    //Erase hep cube
                                    if(world.getTypeId(xOrigin, yOrigin, zOrigin) == mod_PortalGun.portalheptID)
                                    {
                                        world.c(xOrigin, yOrigin, zOrigin, mod_PortalGun.portalheptID, 20);
                                    }
                                    //Explode pellet
                                    world.makeSound(this, "portalgun.energy_sing_explosion", 1.0F, 1.0F / (random.nextFloat() * 0.2F + 0.9F));
                                    die();
                                }
                            }
                        }

                        //Hepmode > 2 launches entities
                        else if (mod_PortalGun.hepMode > 2)
                        {
                            //Hepmode 4 doesn't launch players
                            if(!(movingobjectposition.entity instanceof EntityHuman)||mod_PortalGun.hepMode!=4)
                            {
                                // Reached by any living entity in mode 3 or above 4, and by
                                // non-humans in mode 4.
                                entity1.S();
                                //Take over the entity's own motion when the pellet is slow
                                if(Math.abs(motX) < .1)
                                {
                                    // A slow pellet borrows a third of the entity's motion: pellet
                                    // motX 0.05 with entity motX 0.3 gives motX 0.1, which the
                                    // launch below triples to 0.3; vertical motion always gains 1.
                                    motX = entity1.motX/3;
                                }
                                if(Math.abs(motZ) < .1)
                                {
                                    motZ = entity1.motZ/3;
                                }
                                //Launch entity
                                setVelocity(entity1, (motX*3), entity1.motY + 1, (motZ*3));
                                //Erase hep cube
                                if(world.getTypeId(xOrigin, yOrigin, zOrigin) == mod_PortalGun.portalheptID)
                                {
                                    world.c(xOrigin, yOrigin, zOrigin, mod_PortalGun.portalheptID, 20);
                                }
                                //Explode pellet
                                world.makeSound(this, "portalgun.energy_sing_explosion", 1.0F, 1.0F / (random.nextFloat() * 0.2F + 0.9F));
                                die();
                            }
                        }

                    }

                }

            }

            //Check if moving into blocks
            else
            {
                // Blocks in the list below are handled by the cell check earlier or let through,
                // so only other blocks bounce the pellet here.
                xTile = movingobjectposition.b;
                yTile = movingobjectposition.c;
                zTile = movingobjectposition.d;
                inTile = world.getTypeId(xTile, yTile, zTile);

                //Don't destroy blocks and bounce off
                if (inTile != mod_PortalGun.portalblockID && inTile != mod_PortalGun.portalgridID && inTile != mod_PortalGun.portalheptID && inTile != mod_PortalGun.portalhepcID && inTile != Block.WOODEN_DOOR.id && inTile != Block.IRON_DOOR_BLOCK.id)
                {
                    //Bounce off walls
                    int i1 = movingobjectposition.face;
                    // Face 0 or 1 flips Y, 2 or 3 flips Z, 4 or 5 flips X; each such hit adds one
                    // bounce.
                    if(i1 == 0 || i1 == 1)
                    {
                        motY = -motY;
                    }
                    if(i1 == 2 || i1 == 3)
                    {
                        motZ = -motZ;
                    }
                    if(i1 == 4 || i1 == 5)
                    {
                        motX = -motX;
                    }

                    //Increase bounces
                    bounced++;

                    //Bounce off walls sound
                    world.makeSound(this, "portalgun.energy_bounce", 1.0F, 1.0F / (random.nextFloat() * 0.2F + 0.9F));
                }
            }
            }

        //Explode if out of bounds // bounced
        double distance;
        // f is called with the origin block coordinates, and its result is compared with 300
        // below.
        distance = f(xOrigin, yOrigin, zOrigin);

        // Once bounced or liveTime passes its limit, the countdown runs every tick, since both
        // only grow.
        if(bounced > 9 || distance > 300 || liveTime > 1200)
        {
            timetoexp++;
            // timetoexp/4 is integer division before MathHelper.d, and l = 0 is skipped, so
            // timetoexp 12 gives time 3 and two explode particles, a quarter step behind the
            // pellet.
            int time = MathHelper.d(timetoexp/4);

            for(int l = 0; l < time; l++)
            {
                if(l > 0)
                {
                    world.a("explode", locX-motX*0.25, locY-motY*0.25, locZ-motZ*0.25, motX, motY, motZ);
                }
            }

            // The pellet ends on the 21st tick of the countdown.
            if(this.timetoexp > 20)
            {
                if(world.getTypeId(xOrigin, yOrigin, zOrigin) == mod_PortalGun.portalheptID)
                {
                    world.c(xOrigin, yOrigin, zOrigin, mod_PortalGun.portalheptID, 20);
                }
                world.makeSound(this, "portalgun.energy_sing_explosion", 1.0F, 1.0F / (random.nextFloat() * 0.2F + 0.9F));
                die();
            }
        }

        //Explode if in water
        if(f_())
        {
        	// Ends the pellet at once, with no countdown.
        	for(int l = 0; l < 4; l++)
        	{
        		world.a("bubble", locX-(motX*.25), locY-(motY*.25), locZ-(motZ*.25), motX, motY, motZ);
        	}

            if(this.world.getTypeId(xOrigin, yOrigin, zOrigin) == mod_PortalGun.portalheptID)
            {
                world.c(xOrigin, yOrigin, zOrigin, mod_PortalGun.portalheptID, 20);
            }
            world.makeSound(this, "portalgun.energy_sing_explosion", 1.0F, 1.0F / (random.nextFloat() * 0.2F + 0.9F));
            die();
        }

        //Play the next loop sound every 2 ticks
        liveTime++;
        tickCounter++;
        // Sounds 1 to 17 play one per two ticks, so a full cycle takes 34 ticks.
        if(tickCounter == 2)
        {
            tickCounter = 0;
            world.makeSound(this, "portalgun.heploop.energy_sing_" + currentSound + "_loop", .5F, 1.0F);
            currentSound++;
            if(currentSound == 18)
            {
                currentSound = 1;
            }
        }
        lastX = locX;
        lastY = locY;
        lastZ = locZ;
        locX += motX;
        locY += motY;
        locZ += motZ;
        // Each component over 0.1 in size pulls the position back 0.0001 against its direction of
        // travel.
        if(motX > .1)
        {
            locX -= .0001;
        }
        else if (motX < -.1)
        {
            locX += .0001;
        }

        if(motY > .1)
        {
            locY -= .0001;
        }
        else if (motY < -.1)
        {
            locY += .0001;
        }
        if(motZ > .1)
        {
            locZ -= .0001;
        }
        else if (motZ < -.1)
        {
            locZ += .0001;
        }
        float f = MathHelper.a(motX * motX + motZ * motZ);
        // Yaw comes from atan2(motX, motZ) in degrees, and pitch from motY against the horizontal
        // speed f.
        yaw = (float)((Math.atan2(motX, motZ) * 180D) / 3.1415927410125732D);
        // The loops shift lastPitch and lastYaw by 360 until they are within 180 of the new angle,
        // e.g. yaw 170 with lastYaw -170 moves lastYaw to 190; the 1.0 factor then leaves pitch
        // and yaw at the new values.
        for(pitch = (float)((Math.atan2(motY, f) * 180D) / 3.1415927410125732D); pitch - lastPitch < -180F; lastPitch -= 360F) { }
        for(; pitch - lastPitch >= 180F; lastPitch += 360F) { }
        for(; yaw - lastYaw < -180F; lastYaw -= 360F) { }
        for(; yaw - lastYaw >= 180F; lastYaw += 360F) { }
        pitch = lastPitch + (pitch - lastPitch) * 1.0F;
        yaw = lastYaw + (yaw - lastYaw) * 1.0F;
        setPosition(locX, locY, locZ);
    }


    public void b(NBTTagCompound nbttagcompound)
    {
     // Origins are stored as shorts, so only coordinates from -32768 to 32767 round-trip; bounced
     // is a byte, read back masked with 0xff. Motion, liveTime, tickCounter and timetoexp are not
     // written.
     nbttagcompound.a("xOrigin", (short)xOrigin);
     nbttagcompound.a("yOrigin", (short)yOrigin);
     nbttagcompound.a("zOrigin", (short)zOrigin);
        nbttagcompound.a("currentSound", (short)currentSound);
     nbttagcompound.a("bounced", (byte)bounced);

    }

    public void a(NBTTagCompound nbttagcompound)
    {
        // Fields not read here keep their constructor values, so a loaded pellet restarts its life
        // and countdown at zero.
        xOrigin = nbttagcompound.d("xOrigin");
        yOrigin = nbttagcompound.d("yOrigin");
        zOrigin = nbttagcompound.d("zOrigin");
        currentSound = nbttagcompound.d("currentSound");
        bounced = nbttagcompound.c("bounced") & 0xff;
    }

    public float getShadowSize()
    {
        return 0.0F;
    }
}
