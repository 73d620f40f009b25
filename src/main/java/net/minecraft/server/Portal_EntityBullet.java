/*
 * A short-lived turret round: it spawns at one of four barrel offsets around its owning turret and
 * flies straight at about 4 blocks per tick with a small random spread. Each tick, m_ checks range
 * and age, traces the segment to the next position against blocks and nearby entities, applies any
 * hit, smooths its facing, then advances. A hit on another turret sets that turret's hitFF flag,
 * and a hit on another living thing does damage one time in four. Blocks and living targets other
 * than its own turret end the bullet. No state goes to NBT.
 */
package net.minecraft.server;

import java.util.List;

public class Portal_EntityBullet extends Entity {

   public Portal_EntityTurret ept;
   public int liveTime = 0;
   public boolean justSpawned = false;


   /**
    * data picks the barrel: 1 and 3 sit 0.06 above locY + t() of the turret, and 2 and 4 sit 0.06
    * below. 1 and 2 are on one side and 3 and 4 on the other, 0.25 off-centre and 0.7 forward,
    * rotated by turret.K. A K other than 0, 90, 180 or 270 applies only the height offset.
    */
   public Portal_EntityBullet(World world, Portal_EntityTurret turret, int data) {
      super(world);
      this.b(0.0625F, 0.03125F);
      this.setPositionRotation(turret.locX, turret.locY + turret.t(), turret.locZ, turret.yaw, turret.pitch);
      if(data != 1 && data != 3) {
         if(data == 2 || data == 4) {
            this.locY -= 0.06D;
         }
      } else {
         this.locY += 0.06D;
      }

      if(turret.K == 0.0F) {
         if(data == 1 || data == 2) {
            this.locX -= 0.25D;
            this.locZ += 0.7D;
         } else if(data == 3 || data == 4) {
            this.locX += 0.25D;
            this.locZ += 0.7D;
         }
      } else if(turret.K == 90.0F) {
         if(data == 1 || data == 2) {
            this.locX -= 0.7D;
            this.locZ -= 0.25D;
         } else if(data == 3 || data == 4) {
            this.locX -= 0.7D;
            this.locZ += 0.25D;
         }
      } else if(turret.K == 180.0F) {
         if(data == 1 || data == 2) {
            this.locX += 0.25D;
            this.locZ -= 0.7D;
         } else if(data == 3 || data == 4) {
            this.locX -= 0.25D;
            this.locZ -= 0.7D;
         }
      } else if(turret.K == 270.0F) {
         if(data == 1 || data == 2) {
            this.locX += 0.7D;
            this.locZ += 0.25D;
         } else if(data == 3 || data == 4) {
            this.locX += 0.7D;
            this.locZ -= 0.25D;
         }
      }

      this.setPosition(this.locX, this.locY, this.locZ);
      this.justSpawned = true;
      this.ept = turret;
      this.width = 0.0F;
      this.aH = 10.0D;
      // Direction from yaw and pitch in degrees; yaw 0 and pitch 0 give (0, 0, 1).
      this.motX = -MathHelper.sin(this.yaw / 180.0F * 3.141593F) * MathHelper.cos(this.pitch / 180.0F * 3.141593F);
      this.motZ = MathHelper.cos(this.yaw / 180.0F * 3.141593F) * MathHelper.cos(this.pitch / 180.0F * 3.141593F);
      this.motY = -MathHelper.sin(this.pitch / 180.0F * 3.141593F);
      this.calcVelo(this.motX, this.motY, this.motZ, 3.999F, 2.8F);
   }

   /**
    * Divides the vector by the value MathHelper.a returns for its squared length, then adds
    * Gaussian noise with deviation 0.0075 * f1 on each axis (0.021 for the constructor's 2.8). It
    * multiplies the result by f and sets both the current and the last yaw and pitch from it.
    */
   public void calcVelo(double d, double d1, double d2, float f, float f1) {
      float f2 = MathHelper.a(d * d + d1 * d1 + d2 * d2);
      d /= f2;
      d1 /= f2;
      d2 /= f2;
      d += this.random.nextGaussian() * 0.0075F * f1;
      d1 += this.random.nextGaussian() * 0.0075F * f1;
      d2 += this.random.nextGaussian() * 0.0075F * f1;
      d *= f;
      d1 *= f;
      d2 *= f;
      this.motX = d;
      this.motY = d1;
      this.motZ = d2;
      float f3 = MathHelper.a(d * d + d2 * d2);
      this.lastYaw = this.yaw = (float)(Math.atan2(d, d2) * 180.0D / 3.1415927410125732D);
      this.lastPitch = this.pitch = (float)(Math.atan2(d1, f3) * 180.0D / 3.1415927410125732D);
   }

   protected void b() {}

   public void m_() {
      super.m_();
      // The bullet is removed when this.f(ept) exceeds turretRange + 5, or when it is older than
      // ceil((turretRange + 5) / 4) ticks; at about 4 blocks per tick, that age covers roughly the
      // same distance.
      if(this.ept != null && this.f(this.ept) > mod_PortalGun.turretRange + 5 || this.liveTime > Math.ceil((mod_PortalGun.turretRange + 5) / 4)) {
         this.die();
      }

      // On the first tick only, the bullet moves forward by 1/16 of its motion and stops at once,
      // with no sound, if that lands it inside glass.
      if(this.justSpawned) {
         this.justSpawned = false;
         this.setPosition(this.locX + this.motX / 16.0D, this.locY + this.motY / 16.0D, this.locZ + this.motZ / 16.0D);
         if(this.world.getTypeId((int)Math.floor(this.locX), (int)Math.floor(this.locY), (int)Math.floor(this.locZ)) == Block.GLASS.id) {
            this.die();
            return;
         }
      }

      Vec3D vec3d = Vec3D.create(this.locX, this.locY, this.locZ);
      Vec3D vec3d1 = Vec3D.create(this.locX + this.motX, this.locY + this.motY, this.locZ + this.motZ);
      // When there is a block hit, its hit point becomes the end of the segment, so entities
      // beyond that point are not chosen.
      MovingObjectPosition movingobjectposition = this.world.a(vec3d, vec3d1);
      vec3d = Vec3D.create(this.locX, this.locY, this.locZ);
      vec3d1 = Vec3D.create(this.locX + this.motX, this.locY + this.motY, this.locZ + this.motZ);
      if(movingobjectposition != null) {
         vec3d1 = Vec3D.create(movingobjectposition.f.a, movingobjectposition.f.b, movingobjectposition.f.c);
      }

      Entity entity = null;
      // Candidates come from a box swept along the motion and grown by 1. Only entities with l_()
      // true, items and arrows count, each with its box grown by 0.3. The nearest intersection
      // wins, with d == 0 standing for none found yet.
      List list = this.world.b(this, this.boundingBox.a(this.motX, this.motY, this.motZ).b(1.0D, 1.0D, 1.0D));
      double d = 0.0D;

      for(int i = 0; i < list.size(); ++i) {
         Entity entity1 = (Entity)list.get(i);
         if(entity1.l_() || entity1 instanceof EntityItem || entity1 instanceof EntityArrow) {
            float f = 0.3F;
            AxisAlignedBB axisalignedbb = entity1.boundingBox.b(f, f, f);
            MovingObjectPosition movingobjectposition1 = axisalignedbb.a(vec3d, vec3d1);
            if(movingobjectposition1 != null) {
               double d1 = vec3d.a(movingobjectposition1.f);
               if(d1 < d || d == 0.0D) {
                  entity = entity1;
                  d = d1;
               }
            }
         }
      }

      // An entity hit replaces any block hit.
      if(entity != null) {
         movingobjectposition = new MovingObjectPosition(entity);
      }

      if(movingobjectposition != null) {
         if(movingobjectposition.entity != null) {
            if(movingobjectposition.entity instanceof EntityLiving) {
               EntityLiving entityliving = (EntityLiving)movingobjectposition.entity;
               // A hit on the owning turret is ignored and the bullet keeps flying; a hit on any
               // other living thing ends it. A hit on an item or an arrow does nothing, and the
               // bullet flies on.
               if(entityliving != this.ept) {
                  if(entityliving instanceof Portal_EntityTurret) {
                     Portal_EntityTurret turret = (Portal_EntityTurret)entityliving;
                     if(!turret.hitFF) {
                        turret.hitFF = true;
                        turret.ffTimeout = 60;
                     }
                  } else if(this.random.nextInt(4) == 0) {
                     entityliving.damageEntity(this.ept, mod_PortalGun.turretHurts * 2);
                     this.world.makeSound(movingobjectposition.f.a, movingobjectposition.f.b, movingobjectposition.f.c, "portalgun.turret.flesh_impact_bullet", 0.05F, 1.0F);
                  } else if(entityliving instanceof EntityHuman && this.random.nextInt(4) == 0) {
                     this.world.makeSound(movingobjectposition.f.a, movingobjectposition.f.b, movingobjectposition.f.c, "portalgun.turret.bulletltor", 0.1F, 1.0F);
                  }

                  this.die();
               }
            }
         } else {
            int j = movingobjectposition.b;
            int k = movingobjectposition.c;
            int l = movingobjectposition.d;
            int i1 = this.world.getTypeId(j, k, l);
            // Glass plays a glass sound, the portal grid block plays none, and any other block
            // plays a ricochet sound; every block hit ends the bullet.
            if(i1 == Block.GLASS.id) {
               this.world.makeSound(movingobjectposition.f.a, movingobjectposition.f.b, movingobjectposition.f.c, "random.glass", 0.1F, 1.0F);
            } else if(i1 != mod_PortalGun.portalgridID) {
               this.world.makeSound(movingobjectposition.f.a, movingobjectposition.f.b, movingobjectposition.f.c, "portalgun.turret.ric", 0.05F, 1.0F);
            }

            this.die();
         }
      }

      float f1 = MathHelper.a(this.motX * this.motX + this.motZ * this.motZ);

      this.yaw = (float)(Math.atan2(this.motX, this.motZ) * 180.0D / 3.1415927410125732D);

      this.pitch = (float)(Math.atan2(this.motY, f1) * 180.0D / 3.1415927410125732D);

      // Shifts the last angles by 360 so that each difference lies in [-180, 180), then moves 20%
      // of the way toward the new facing. Example: last yaw 350 and new yaw 10 become last -10,
      // then yaw = -10 + 20 * 0.2 = -6.
      while(this.pitch - this.lastPitch < -180.0F) {
         this.lastPitch -= 360.0F;
      }

      while(this.pitch - this.lastPitch >= 180.0F) {
         this.lastPitch += 360.0F;
      }

      while(this.yaw - this.lastYaw < -180.0F) {
         this.lastYaw -= 360.0F;
      }

      while(this.yaw - this.lastYaw >= 180.0F) {
         this.lastYaw += 360.0F;
      }

      this.pitch = this.lastPitch + (this.pitch - this.lastPitch) * 0.2F;
      this.yaw = this.lastYaw + (this.yaw - this.lastYaw) * 0.2F;
      // The bullet is removed when this.f_() or this.ae() is true; the first case also calls
      // world.a with "bubble" a quarter step behind it.
      if(this.f_()) {
         float f2 = 0.25F;
         this.world.a("bubble", this.locX - this.motX * f2, this.locY - this.motY * f2, this.locZ - this.motZ * f2, this.motX, this.motY, this.motZ);
         this.die();
      }

      if(this.ae()) {
         this.die();
      }

      // Moves by the full motion with no drag or gravity, and counts one tick of age.
      this.lastX = this.locX;
      this.lastY = this.locY;
      this.lastZ = this.locZ;
      this.locX += this.motX;
      this.locY += this.motY;
      this.locZ += this.motZ;
      this.setPosition(this.locX, this.locY, this.locZ);
      ++this.liveTime;
   }

   /**
    * Neither NBT method writes or reads anything, so no bullet state is kept through saving.
    */
   public void b(NBTTagCompound nbttagcompound) {}

   public void a(NBTTagCompound nbttagcompound) {}

   public float getShadowSize() {
      return 0.0F;
   }
}
