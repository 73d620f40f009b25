/*
 * A thin wall plate whose metadata holds its facing, 2 to 5, plus 4 when powered, so 6 to 9 are
 * the same facings in the powered state. postPlace picks the facing from the placement side and
 * the neighbours. The two bounds methods size the plate from the facing, and the texture methods
 * choose the tick or cross icon from the powered range. doPhysics clears the block when its
 * backing neighbour fails world.p, and otherwise rewrites the power offset after a power-source
 * neighbour changes.
 */
package net.minecraft.server;

import java.util.Random;

public class Portal_BlockSign extends Block {

   protected Portal_BlockSign(int i, int j) {
      super(i, j, Material.ORIENTABLE);
   }

   /**
    * Drops the +4 power offset before choosing bounds, then hands the box to the superclass. The
    * plate is 1/16 thick and inset 3/16 on the other two axes; for example, facing 2 spans z 15/16
    * to 1, against the k+1 neighbour.
    */
   public AxisAlignedBB e(World world, int i, int j, int k) {
      int l = world.getData(i, j, k);
      float f = 0.0625F;
      float f1 = 0.1875F;
      if(l > 5) {
         l -= 4;
      }

      if(l == 2) {
         this.a(f1, f1, 1.0F - f, 1.0F - f1, 1.0F - f1, 1.0F);
      } else if(l == 3) {
         this.a(f1, f1, 0.0F, 1.0F - f1, 1.0F - f1, f);
      } else if(l == 4) {
         this.a(1.0F - f, f1, f1, 1.0F, 1.0F - f1, 1.0F - f1);
      } else if(l == 5) {
         this.a(0.0F, f1, f1, f, 1.0F - f1, 1.0F - f1);
      }

      return super.e(world, i, j, k);
   }

   /**
    * Same bounds as e; a facing outside 2 to 5, such as 0, leaves the previous bounds in place.
    */
   public void a(IBlockAccess iblockaccess, int i, int j, int k) {
      int l = iblockaccess.getData(i, j, k);
      float f = 0.0625F;
      float f1 = 0.1875F;
      if(l > 5) {
         l -= 4;
      }

      if(l == 2) {
         this.a(f1, f1, 1.0F - f, 1.0F - f1, 1.0F - f1, 1.0F);
      } else if(l == 3) {
         this.a(f1, f1, 0.0F, 1.0F - f1, 1.0F - f1, f);
      } else if(l == 4) {
         this.a(1.0F - f, f1, f1, 1.0F, 1.0F - f1, 1.0F - f1);
      } else if(l == 5) {
         this.a(0.0F, f1, f1, f, 1.0F - f1, 1.0F - f1);
      }

   }

   public boolean a() {
      return false;
   }

   public boolean b() {
      return false;
   }

   public int getRenderType() {
      return mod_PortalGun.PortalRenderSign;
   }

   public int getBlockTexture(IBlockAccess iblockaccess, int i, int j, int k, int l) {
      return iblockaccess.getData(i, j, k) > 5?mod_PortalGun.PortalSignTick:mod_PortalGun.PortalSignCross;
   }

   public int a(int i, int j) {
      return j > 5?mod_PortalGun.PortalSignTick:mod_PortalGun.PortalSignCross;
   }

   public boolean canPlace(World world, int i, int j, int k) {
      return world.p(i - 1, j, k)?true:(world.p(i + 1, j, k)?true:(world.p(i, j, k - 1)?true:world.p(i, j, k + 1)));
   }

   /**
    * A test can overwrite an earlier pick only when the placement side l matches. Example: with
    * data 0, l = 4 and world.p true at k+1 and i+1, the first test gives 2, the l == 3 test is
    * skipped, and the l == 4 test ends at 4.
    */
   public void postPlace(World world, int i, int j, int k, int l) {
      int i1 = world.getData(i, j, k);
      if((i1 == 0 || l == 2) && world.p(i, j, k + 1)) {
         i1 = 2;
      }

      if((i1 == 0 || l == 3) && world.p(i, j, k - 1)) {
         i1 = 3;
      }

      if((i1 == 0 || l == 4) && world.p(i + 1, j, k)) {
         i1 = 4;
      }

      if((i1 == 0 || l == 5) && world.p(i - 1, j, k)) {
         i1 = 5;
      }

      world.setData(i, j, k, i1);
      world.c(i, j, k, this.id, 3);
   }

   /**
    * Works on the unpowered facing and sets the block to id 0 when the neighbour it is attached
    * to, such as k+1 for facing 2, fails world.p.
    */
   public void doPhysics(World world, int i, int j, int k, int l) {
      int i1 = world.getData(i, j, k);
      if(i1 > 5) {
         i1 -= 4;
      }

      boolean flag = false;
      if(i1 == 2 && world.p(i, j, k + 1)) {
         flag = true;
      }

      if(i1 == 3 && world.p(i, j, k - 1)) {
         flag = true;
      }

      if(i1 == 4 && world.p(i + 1, j, k)) {
         flag = true;
      }

      if(i1 == 5 && world.p(i - 1, j, k)) {
         flag = true;
      }

      if(!flag) {
         this.g(world, i, j, k, i1);
         world.setTypeId(i, j, k, 0);
      }

      // Only a power-source neighbour updates the state. The coordinates of the attached neighbour
      // are found, and its indirect power decides whether the facing or the facing + 4 is stored;
      // for example, facing 3 powered stores 7.
      if(l > 0 && Block.byId[l].isPowerSource()) {
         int j1 = i;
         int k1 = k;
         if(i1 == 2 && world.p(i, j, k + 1)) {
            k1 = k + 1;
         }

         if(i1 == 3 && world.p(i, j, k - 1)) {
            --k1;
         }

         if(i1 == 4 && world.p(i + 1, j, k)) {
            j1 = i + 1;
         }

         if(i1 == 5 && world.p(i - 1, j, k)) {
            --j1;
         }

         if(world.isBlockIndirectlyPowered(j1, j, k1)) {
            i1 += 4;
            world.setData(i, j, k, i1);
            world.notify(i, j, k);
         } else {
            world.setData(i, j, k, i1);
            world.notify(i, j, k);
         }
      }

      super.doPhysics(world, i, j, k, l);
   }

   public int a(Random random) {
      return 1;
   }
}
