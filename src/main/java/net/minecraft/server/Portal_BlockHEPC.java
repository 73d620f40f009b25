/*
 * Defines an attachable block with a tile entity that fires a pellet when a player uses a pickaxe
 * on it while it is marked. Data 0 to 5 holds the side it is attached on, and 6 to 11 holds the
 * same side while marked. postPlace sets the side, doPhysics removes the block once that neighbour
 * fails world.p, and interact fires and lowers the data by 6. While the block is marked, both a
 * and d return true, and removal calls applyPhysics on all six neighbours.
 */
package net.minecraft.server;

public class Portal_BlockHEPC extends BlockContainer {
    protected Portal_BlockHEPC(int i, int j) {
        super(i, j, Material.ORE);
    }

    public AxisAlignedBB e(World world, int i, int j, int k) {
        return null;
    }

    public boolean a() {
        return false;
    }

    public boolean b() {
        return false;
    }

    public int getRenderType() {
        return mod_PortalGun.PortalRenderHEP;
    }

    /**
     * Each placed block gets a new Portal_TileEntityHEPC, whose hepOrigin coordinates interact
     * passes to the pellet.
     */
    protected TileEntity a_() {
        return new Portal_TileEntityHEPC();
    }

    public boolean interact(World world, int i, int j, int k, EntityHuman entityplayer) {
        int l = world.getData(i, j, k);

        // Only a marked block reacts, and only to a stack from G() whose item is a pickaxe; any
        // other case returns false.
        if (l > 5) {
            ItemStack itemstack = entityplayer.G();

            if ((itemstack == null) || (!(itemstack.getItem() instanceof ItemPickaxe))) {
                return false;
            }

            Portal_TileEntityHEPC tileentityhepc = (Portal_TileEntityHEPC) world.getTileEntity(i, j, k);

            l -= 6;

            // On a static world, true is returned without firing or changing the data.
            if (!world.isStatic) {
                float f = i;
                float f1 = j;
                float f2 = k;

                double d = 0.0D;
                double d1 = 0.0D;
                double d2 = 0.0D;

                // The pellet starts 0.01 beyond the face opposite the attached neighbour and moves
                // at 0.2751 along that axis. For example, data 9 gives side 3, a start of (i+0.5,
                // j+0.5, k+1.01) and +0.2751 on z.
                double d3 = 0.2751D;

                if (l == 0) {
                    f = (float) (f + 0.5D);
                    f1 = (float) (f1 - 0.01D);
                    f2 = (float) (f2 + 0.5D);

                    d1 = -d3;
                } else if (l == 1) {
                    f = (float) (f + 0.5D);
                    f1 = (float) (f1 + 1.01D);
                    f2 = (float) (f2 + 0.5D);

                    d1 = d3;
                } else if (l == 2) {
                    f = (float) (f + 0.5D);
                    f1 = (float) (f1 + 0.5D);
                    f2 = (float) (f2 - 0.01D);

                    d2 = -d3;
                } else if (l == 3) {
                    f = (float) (f + 0.5D);
                    f1 = (float) (f1 + 0.5D);
                    f2 = (float) (f2 + 1.01D);

                    d2 = d3;
                } else if (l == 4) {
                    f = (float) (f - 0.01D);
                    f1 = (float) (f1 + 0.5D);
                    f2 = (float) (f2 + 0.5D);

                    d = -d3;
                } else if (l == 5) {
                    f = (float) (f + 1.01D);
                    f1 = (float) (f1 + 0.5D);
                    f2 = (float) (f2 + 0.5D);

                    d = d3;
                }

                Portal_EntityPellet entitypellet = new Portal_EntityPellet(world, tileentityhepc.hepOriginX, tileentityhepc.hepOriginY, tileentityhepc.hepOriginZ, d, d1, d2);

                entitypellet.setPositionRotation(f, f1, f2, 0.0F, 0.0F);
                world.addEntity(entitypellet);

                // The data drops back into 0 to 5, and applyPhysics runs on this cell and all six
                // neighbours so that they see the change.
                world.setData(i, j, k, l);
                world.applyPhysics(i, j, k, id);
                world.applyPhysics(i, j - 1, k, id);
                world.applyPhysics(i, j + 1, k, id);
                world.applyPhysics(i - 1, j, k, id);
                world.applyPhysics(i + 1, j, k, id);
                world.applyPhysics(i, j, k - 1, id);
                world.applyPhysics(i, j, k + 1, id);
            }

            return true;
        }

        return false;
    }

    /**
     * Face l becomes data l only if the matching neighbour passes world.p: 0 needs j+1, 1 needs
     * j-1, 2 needs k+1, and so on. Otherwise g is called and the cell is cleared.
     */
    public void postPlace(World world, int i, int j, int k, int l) {
        int i1 = 0;

        if ((l == 0) && (world.p(i, j + 1, k))) {
            i1 = 0;
        } else if ((l == 1) && (world.p(i, j - 1, k))) {
            i1 = 1;
        } else if ((l == 2) && (world.p(i, j, k + 1))) {
            i1 = 2;
        } else if ((l == 3) && (world.p(i, j, k - 1))) {
            i1 = 3;
        } else if ((l == 4) && (world.p(i + 1, j, k))) {
            i1 = 4;
        } else if ((l == 5) && (world.p(i - 1, j, k))) {
            i1 = 5;
        } else {
            g(world, i, j, k, 0);
            world.setTypeId(i, j, k, 0);

            return;
        }

        world.setData(i, j, k, i1);
    }

    @Override
    public void doPhysics(World world, int i, int j, int k, int l) {
        int i1 = world.getData(i, j, k);

        boolean flag = false;

        // A marked value from 6 to 11 is checked against the same neighbour as its base value from
        // 0 to 5.
        if (((i1 == 0) || (i1 == 6)) && (world.p(i, j + 1, k))) {
            flag = true;
        } else if (((i1 == 1) || (i1 == 7)) && (world.p(i, j - 1, k))) {
            flag = true;
        } else if (((i1 == 2) || (i1 == 8)) && (world.p(i, j, k + 1))) {
            flag = true;
        } else if (((i1 == 3) || (i1 == 9)) && (world.p(i, j, k - 1))) {
            flag = true;
        } else if (((i1 == 4) || (i1 == 10)) && (world.p(i + 1, j, k))) {
            flag = true;
        } else if (((i1 == 5) || (i1 == 11)) && (world.p(i - 1, j, k))) {
            flag = true;
        }

        if (!flag) {
            g(world, i, j, k, 0);
            world.setTypeId(i, j, k, 0);
        }
    }

    @Override
    public void remove(World world, int i, int j, int k) {
        // Neighbours are notified here only when the block is removed while marked.
        if (world.getData(i, j, k) > 5) {
            world.applyPhysics(i, j - 1, k, id);
            world.applyPhysics(i, j + 1, k, id);
            world.applyPhysics(i - 1, j, k, id);
            world.applyPhysics(i + 1, j, k, id);
            world.applyPhysics(i, j, k - 1, id);
            world.applyPhysics(i, j, k + 1, id);
        }

        super.remove(world, i, j, k);
    }

    /**
     * Returns true exactly when the data is above 5; d below uses the same test.
     */
    public boolean a(IBlockAccess iblockaccess, int i, int j, int k, int l) {
        return iblockaccess.getData(i, j, k) > 5;
    }

    public boolean d(World world, int i, int j, int k, int l) {
        return world.getData(i, j, k) > 5;
    }

    @Override
    public boolean isPowerSource() {
        return true;
    }
}
