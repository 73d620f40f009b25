/*
 * A stationary living entity that can hold a blue or orange portal gun and, while the block under
 * it is powered, turns in 90-degree steps and fires portal balls. The colour lives in data watcher
 * slot 16 and the held-gun flag in slot 17; m_ reads slot 16 back each tick, and getHasGun and
 * setHasGun wrap slot 17. Players hand it a gun through a(EntityHuman), take it back through
 * b(EntityHuman), and knock it down with a pickaxe through damageEntity. Each removal path that
 * drops items drops the APG item and, if one is held, the gun with its stored damage value. The
 * NBT pair saves and restores the spawn point, the gun state and the firing state.
 */
package net.minecraft.server;

public class Portal_EntityAPG extends EntityLiving implements IAnimal {

   /**
    * Anchor point: m_ moves the entity back here every tick when world.isStatic is false.
    */
   public double spawnX;
   public double spawnY;
   public double spawnZ;
   public boolean hasGun;
   public boolean firing;
   /**
    * kill starts a countdown in killTimer, and m_ removes the entity once killTimer passes 80.
    */
   public boolean kill;
   /**
    * 1 means blue and 2 means orange, as set by the interaction method.
    */
   public int gunColour;
   public int firingTimer;
   /**
    * Damage value of the held gun, copied from the item when the gun is handed over and given back
    * on every drop or pickup, so the gun item keeps it.
    */
   public int itemDmg;
   public int killTimer;
   float width;


   public Portal_EntityAPG(World world) {
      super(world);
      this.health = 1;
      this.width = 1.4F;
      this.spawnX = 0.0D;
      this.spawnY = 0.0D;
      this.spawnZ = 0.0D;
      this.firing = false;
      this.kill = false;
      this.killTimer = 0;
      this.gunColour = 1;
      this.firingTimer = 0;
      this.K = 0.0F;
      this.yaw = 0.0F;
      this.itemDmg = 0;
      this.datawatcher.watch(16, Integer.valueOf(this.gunColour));
      this.setHasGun(false);
      this.texture = "/portalgun/apgblue.png";
      this.b(0.4F, 1.3F);
      this.bK = true;
   }

   public Portal_EntityAPG(World world, double x, double y, double z, int data) {
      this(world);
      // data 1 to 4 maps to a yaw of 0, 90, 180 or 270 degrees; for example, data 3 gives 3 * 90 -
      // 90 = 180.
      this.yaw = data * 90 - 90;
      this.spawnX = x;
      this.spawnY = y;
      this.spawnZ = z;
      this.setPosition(x, y, z);
   }

   public float t() {
      return 1.3F;
   }

   /**
    * Resets fireTicks to 0 instead of calling the superclass.
    */
   protected void burn(int i) {
      this.fireTicks = 0;
   }

   public boolean getHasGun() {
      // Tests bit 0 of the byte in slot 17; setHasGun only ever writes 0 or 1.
      return (this.datawatcher.a(17) & 1) != 0;
   }

   public void setHasGun(boolean hasGun) {
      if(hasGun) {
         this.datawatcher.watch(17, Byte.valueOf((byte)1));
      } else {
         this.datawatcher.watch(17, Byte.valueOf((byte)0));
      }

   }

   /**
    * Only a player holding a pickaxe has any effect: the entity dies and, when world.isStatic is
    * false, drops itself and any gun. The method always returns false, including when reached from
    * the interaction method below.
    */
   public boolean damageEntity(Entity entity, int i) {
      if(entity instanceof EntityHuman) {
         ItemStack itemstack = ((EntityHuman)entity).G();
         if(itemstack != null && itemstack.getItem() instanceof ItemPickaxe) {
            this.die();
            if(!this.world.isStatic) {
               float f = 0.7F;
               // Each offset is nextFloat * 0.7 + 0.15, so the item lands between 0.15 and 0.85 of
               // a block from the entity's position.
               double d = this.world.random.nextFloat() * f + (1.0F - f) * 0.5D;
               double d1 = this.world.random.nextFloat() * f + (1.0F - f) * 0.5D;
               double d2 = this.world.random.nextFloat() * f + (1.0F - f) * 0.5D;
               EntityItem entityitem = new EntityItem(this.world, this.locX + d, this.locY + d1, this.locZ + d2, new ItemStack(mod_PortalGun.PortalAPG, 1));
               entityitem.pickupDelay = 10;
               this.world.addEntity(entityitem);
               if(this.getHasGun()) {
                  double d3 = this.world.random.nextFloat() * f + (1.0F - f) * 0.5D;
                  double d4 = this.world.random.nextFloat() * f + (1.0F - f) * 0.5D;
                  double d5 = this.world.random.nextFloat() * f + (1.0F - f) * 0.5D;
                  ItemStack gunstack = new ItemStack(mod_PortalGun.PortalGunBlue, 1, this.itemDmg);
                  if(this.gunColour == 2) {
                     gunstack = new ItemStack(mod_PortalGun.PortalGunOrange, 1, this.itemDmg);
                  }

                  EntityItem entityitem1 = new EntityItem(this.world, this.locX + d3, this.locY + d4, this.locZ + d5, gunstack);
                  entityitem1.pickupDelay = 10;
                  this.world.addEntity(entityitem1);
               }
            }
         }
      }

      return false;
   }

   public boolean a(EntityHuman entityhuman) {
      ItemStack itemstack = entityhuman.G();
      // Accepts a gun only when none is held and the held stack's data is 0 or 1. The hand slot is
      // emptied outright rather than reduced by one, and any running kill countdown is cancelled.
      if(!this.getHasGun() && itemstack != null && itemstack.getData() < 2) {
         if(itemstack.id == mod_PortalGun.PortalGunBlue.id) {
            this.setHasGun(true);
            this.gunColour = 1;
            this.datawatcher.watch(16, Integer.valueOf(this.gunColour));
            this.texture = "/portalgun/apgblue.png";
            this.itemDmg = itemstack.getData();
            entityhuman.inventory.items[entityhuman.inventory.itemInHandIndex] = null;
            this.kill = false;
            this.killTimer = 0;
            return true;
         }

         if(itemstack.id == mod_PortalGun.PortalGunOrange.id) {
            this.setHasGun(true);
            this.gunColour = 2;
            this.datawatcher.watch(16, Integer.valueOf(this.gunColour));
            this.texture = "/portalgun/apgorange.png";
            this.itemDmg = itemstack.getData();
            entityhuman.inventory.items[entityhuman.inventory.itemInHandIndex] = null;
            this.kill = false;
            this.killTimer = 0;
            return true;
         }
      }

      // Anything else, including a player whose gun was refused, falls through to the pickaxe
      // check.
      return this.damageEntity(entityhuman, 0);
   }

   /**
    * Each tick keeps the entity pinned and motionless, with full air and zero pitch, then runs, in
    * order, the head and feet check, the firing cycle or the support check, and the kill
    * countdown.
    */
   public void m_() {
      this.gunColour = this.datawatcher.b(16);
      this.datawatcher.watch(16, Integer.valueOf(this.gunColour));
      if(this.gunColour == 2) {
         this.texture = "/portalgun/apgorange.png";
      }

      if(!this.world.isStatic) {
         this.setPosition(this.spawnX, this.spawnY, this.spawnZ);
      }

      this.motX = 0.0D;
      this.motY = 0.0D;
      this.motZ = 0.0D;
      this.airTicks = this.maxAirTicks;
      this.pitch = 0.0F;
      // world.p true at the feet or head block sets killTimer to 80, so the countdown below passes
      // 80 on this same tick and removes the entity.
      if(this.world.p((int)Math.floor(this.locX), (int)Math.floor(this.locY), (int)Math.floor(this.locZ)) || this.world.p((int)Math.floor(this.locX), (int)Math.floor(this.locY) + 1, (int)Math.floor(this.locZ))) {
         this.kill = true;
         this.killTimer = 80;
      }

      // Without world.p true below, the final else branch removes the entity and drops its items.
      if(this.world.p((int)Math.floor(this.locX), (int)Math.floor(this.locY) - 1, (int)Math.floor(this.locZ))) {
         // Once firing has begun it runs to the end even if power is lost.
         if(this.world.isBlockIndirectlyPowered((int)Math.floor(this.locX), (int)Math.floor(this.locY) - 1, (int)Math.floor(this.locZ)) || this.firing) {
            if(this.getHasGun()) {
               if(this.firing) {
                  // Firing cycle by timer: a sound at 0, a portal ball at 20, and at 80 a turn
                  // sound and the end of the cycle. The timer then stays at 81 until the next
                  // start resets it.
                  if(this.firingTimer == 0) {
                     this.world.makeSound(this, "portalgun.apg_firing", 0.4F, 1.0F);
                  } else if(this.firingTimer == 20 && !this.world.isStatic) {
                     this.world.addEntity(new Portal_EntityPortalBall(this.world, this, this.gunColour, new ItemStack(mod_PortalGun.PortalGunBlue, 1, 0)));
                  } else if(this.firingTimer == 80) {
                     this.world.makeSound(this, "portalgun.apg_turn", 0.2F, 1.0F);
                     ++this.yaw;
                     this.firing = false;
                  }

                  ++this.firingTimer;
               } else {
                  // A new cycle starts only at a multiple of 90, and yaw still rises by one that
                  // tick. Starting at 0, the entity fires at 1, ends at 2, then steps 3 through
                  // 90, where the next cycle begins.
                  if(this.yaw % 90.0F == 0.0F) {
                     this.firing = true;
                     this.firingTimer = 0;
                  }

                  ++this.yaw;
               }
            } else if(this.yaw % 90.0F != 0.0F) {
               ++this.yaw;
            }
         } else if(this.yaw % 90.0F != 0.0F) {
            ++this.yaw;
         }
      } else if(!this.world.isStatic) {
         this.die();
         float f = 0.7F;
         double d = this.world.random.nextFloat() * f + (1.0F - f) * 0.5D;
         double d1 = this.world.random.nextFloat() * f + (1.0F - f) * 0.5D;
         double d2 = this.world.random.nextFloat() * f + (1.0F - f) * 0.5D;
         EntityItem entityitem2 = new EntityItem(this.world, this.locX + d, this.locY + d1, this.locZ + d2, new ItemStack(mod_PortalGun.PortalAPG, 1));
         entityitem2.pickupDelay = 10;
         this.world.addEntity(entityitem2);
         if(this.getHasGun()) {
            double d3 = this.world.random.nextFloat() * f + (1.0F - f) * 0.5D;
            double d4 = this.world.random.nextFloat() * f + (1.0F - f) * 0.5D;
            double d5 = this.world.random.nextFloat() * f + (1.0F - f) * 0.5D;
            ItemStack gunstack = new ItemStack(mod_PortalGun.PortalGunBlue, 1, this.itemDmg);
            if(this.gunColour == 2) {
               gunstack = new ItemStack(mod_PortalGun.PortalGunOrange, 1, this.itemDmg);
            }

            EntityItem entityitem3 = new EntityItem(this.world, this.locX + d3, this.locY + d4, this.locZ + d5, gunstack);
            entityitem3.pickupDelay = 10;
            this.world.addEntity(entityitem3);
         }
      }

      // The entity dies once killTimer exceeds 80, which is 81 ticks after a countdown that starts
      // at 0. Items drop only when autoKillAPG is 2.
      if(this.kill) {
         ++this.killTimer;
         if(this.killTimer > 80) {
            this.die();
            if(mod_PortalGun.autoKillAPG == 2 && !this.world.isStatic) {
               float f = 0.7F;
               double d = this.world.random.nextFloat() * f + (1.0F - f) * 0.5D;
               double d1 = this.world.random.nextFloat() * f + (1.0F - f) * 0.5D;
               double d2 = this.world.random.nextFloat() * f + (1.0F - f) * 0.5D;
               EntityItem entityitem = new EntityItem(this.world, this.locX + d, this.locY + d1, this.locZ + d2, new ItemStack(mod_PortalGun.PortalAPG, 1));
               entityitem.pickupDelay = 10;
               this.world.addEntity(entityitem);
               if(this.getHasGun()) {
                  double d3 = this.world.random.nextFloat() * f + (1.0F - f) * 0.5D;
                  double d4 = this.world.random.nextFloat() * f + (1.0F - f) * 0.5D;
                  double d5 = this.world.random.nextFloat() * f + (1.0F - f) * 0.5D;
                  ItemStack gunstack = new ItemStack(mod_PortalGun.PortalGunBlue, 1, this.itemDmg);
                  if(this.gunColour == 2) {
                     gunstack = new ItemStack(mod_PortalGun.PortalGunOrange, 1, this.itemDmg);
                  }

                  EntityItem entityitem1 = new EntityItem(this.world, this.locX + d3, this.locY + d4, this.locZ + d5, gunstack);
                  entityitem1.pickupDelay = 10;
                  this.world.addEntity(entityitem1);
               }
            }
         }
      }

      this.K = 0.0F;
   }

   protected void attackEntity(Entity entity, float f) {}

   /**
    * Seeds slot 16 with the colour and slot 17 with byte 0 through datawatcher.a; the watch and
    * read calls elsewhere use only these two slots.
    */
   protected void b() {
      super.b();
      this.datawatcher.a(16, Integer.valueOf(this.gunColour));
      this.datawatcher.a(17, Byte.valueOf((byte)0));
   }

   protected boolean canDespawn() {
      return false;
   }

   protected boolean h_() {
      return false;
   }

   protected void c_() {}

   public boolean l_() {
      return true;
   }

   public boolean d_() {
      return false;
   }

   /**
    * When this.f(entityhuman) is below 1.75 and a gun is held, the gun with the stored colour and
    * damage is offered to the player's inventory. Only a successful pickup clears hasGun and
    * firing. With autoKillAPG above 0, the now empty entity starts the kill countdown from its
    * current killTimer.
    */
   public void b(EntityHuman entityhuman) {
      if(this.f(entityhuman) < 1.75F && this.getHasGun()) {
         if(this.gunColour == 1) {
            if(entityhuman.inventory.pickup(new ItemStack(mod_PortalGun.PortalGunBlue, 1, this.itemDmg))) {
               this.setHasGun(false);
               this.firing = false;
            }
         } else if(entityhuman.inventory.pickup(new ItemStack(mod_PortalGun.PortalGunOrange, 1, this.itemDmg))) {
            this.setHasGun(false);
            this.firing = false;
         }

         if(!this.getHasGun() && mod_PortalGun.autoKillAPG > 0) {
            this.kill = true;
         }
      }

   }

   protected float getBlockPathWeight(int i, int j, int k) {
      return 1.0F;
   }

   protected String h() {
      return null;
   }

   protected String i() {
      return null;
   }

   public void a(Entity entity, int i, double d, double d1) {}

   public void die() {
      super.die();
   }

   /**
    * Saves the spawn anchor, the colour, the timers and the flags. killTimer is not written, so a
    * loaded entity that is flagged for kill counts again from 0.
    */
   public void b(NBTTagCompound nbttagcompound) {
      super.b(nbttagcompound);
      nbttagcompound.a("renderYawOffset", this.K);
      nbttagcompound.a("gunColour", this.gunColour);
      nbttagcompound.a("firingTimer", this.firingTimer);
      nbttagcompound.a("itemDmg", this.itemDmg);
      nbttagcompound.a("spawnX", this.spawnX);
      nbttagcompound.a("spawnY", this.spawnY);
      nbttagcompound.a("spawnZ", this.spawnZ);
      nbttagcompound.a("hasGun", this.getHasGun());
      nbttagcompound.a("firing", (byte)(this.firing?1:0));
      nbttagcompound.a("kill", (byte)(this.kill?1:0));
   }

   /**
    * Restores the same keys, reapplies the orange texture and writes the colour back into slot 16,
    * because m_ reloads gunColour from that slot on every tick.
    */
   public void a(NBTTagCompound nbttagcompound) {
      super.a(nbttagcompound);
      this.K = nbttagcompound.g("renderYawOffset");
      this.gunColour = nbttagcompound.e("gunColour");
      if(this.gunColour == 2) {
         this.texture = "/portalgun/apgorange.png";
      }

      this.datawatcher.watch(16, Integer.valueOf(this.gunColour));
      this.firingTimer = nbttagcompound.e("firingTimer");
      this.itemDmg = nbttagcompound.e("itemDmg");
      this.spawnX = nbttagcompound.h("spawnX");
      this.spawnY = nbttagcompound.h("spawnY");
      this.spawnZ = nbttagcompound.h("spawnZ");
      this.setHasGun(nbttagcompound.m("hasGun"));
      this.firing = nbttagcompound.c("firing") == 1;
      this.kill = nbttagcompound.c("kill") == 1;
   }
}
