/*
 * Defines an attachable block without a tile entity that fires a pellet from its own position
 * while powered. It shares HEPC's data layout of side 0 to 5 plus 6 while marked, and also its
 * placement and support checks. Method a marks the block when this cell or the one above is
 * indirectly powered, passing 10 to world.c. On a later powered call it fires and unmarks; losing
 * power unmarks it without firing. doPhysics and c(World...) pass this block's id and c() to
 * world.c.
 */
package net.minecraft.server;

import java.util.Random;

public class Portal_BlockHEPT extends Block {
    public Portal_BlockHEPT(int i, int j) {
        super(i, j, Material.ORE);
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
            // Unlike HEPC, the cell is cleared before g is called.
            world.setTypeId(i, j, k, 0);
            g(world, i, j, k, 0);

            return;
        }

        world.setData(i, j, k, i1);
    }

    public void c(World world, int i, int j, int k) {
        world.c(i, j, k, id, c());
    }

    public void a(World world, int i, int j, int k, Random random) {
        int l = world.getData(i, j, k);

        // Power is read at this cell and at the one above it; when neither is powered, a marked
        // block only drops back into 0 to 5.
        if (!world.isBlockIndirectlyPowered(i, j, k) && !world.isBlockIndirectlyPowered(i, j + 1, k)) {
            if (l > 5) {
                l -= 6;

                world.setData(i, j, k, l);

                world.notify(i, j, k);
            }
        } else if (l < 6) {
            l += 6;

            world.setData(i, j, k, l);

            world.notify(i, j, k);

            world.c(i, j, k, id, 10);

            world.makeSound(i + 0.5F, j + 0.5F, k + 0.5F, "portalgun.energy_sing_flyby", 1.0F, 1.0F);
        } else if (l > 5) {
            l -= 6;

            float f = i;
            float f1 = j;
            float f2 = k;

            double d = 0.0D;
            double d1 = 0.0D;
            double d2 = 0.0D;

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

            Portal_EntityPellet entitypellet = new Portal_EntityPellet(world, i, j, k, d, d1, d2);

            entitypellet.setPositionRotation(f, f1, f2, 0.0F, 0.0F);
            world.addEntity(entitypellet);

            world.setData(i, j, k, l);

            world.notify(i, j, k);
        }
    }

    @Override
    public void doPhysics(World world, int i, int j, int k, int l) {
        int i1 = world.getData(i, j, k);

        boolean flag = false;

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

        // A neighbour change from a block id whose isPowerSource is true, while this cell or the
        // one above is powered, passes id and c() to world.c again.
        if ((l > 0) && (Block.byId[l].isPowerSource())) {
            boolean powered = false;

            if (world.isBlockIndirectlyPowered(i, j, k) || world.isBlockIndirectlyPowered(i, j + 1, k)) {
                powered = true;
            }

            if (powered) {
                world.c(i, j, k, id, c());
            }
        }
    }

    /**
     * Returns 3, the value passed with this id to world.c.
     */
    public int c() {
        return 3;
    }
}
