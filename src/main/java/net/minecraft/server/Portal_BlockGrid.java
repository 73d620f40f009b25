/*
 * Defines a grid block that stands in columns of up to three and acts on entities that touch it,
 * depending on the shared setting mod_PortalGun.gridMode. A player, or a dropped item, carrying a
 * blue or orange portal gun closes the matching portals and their pairs. Those portals are found
 * by scanning world.c for Portal_TileEntityPortal. In some modes, other inventory items are
 * deleted, and other dropped items, falling cubes and radios are destroyed with explode effects.
 * Living entities other than players, tamed wolves, turrets and APGs are killed. Placement on a
 * base fills the two cells above with grid copying its data, removing the base clears the cell
 * above, and doPhysics clears any grid block left without a base.
 */
package net.minecraft.server;

import java.util.Random;

public class Portal_BlockGrid extends Block {
    protected Portal_BlockGrid(int i, int j) {
        super(i, j, Material.ORIENTABLE);
    }

    /**
     * Returns null for every position, whatever the block's data.
     */
    public AxisAlignedBB e(World world, int i, int j, int k) {
        return null;
    }

    public void a(IBlockAccess iblockaccess, int i, int j, int k) {
        // Starts from six zero values passed to a, so that zero set is what remains when gridBox
        // is not 1 or the data is neither 0 nor 1.
        a(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);

        // With gridBox 1, data 0 passes a 0.45 to 0.55 span on the first coordinate and the full 0
        // to 1 on the other two; data 1 puts the same thin span on the third coordinate instead.
        if (mod_PortalGun.gridBox == 1) {
            int l = iblockaccess.getData(i, j, k);

            if (l == 0) {
                a(0.45F, 0.0F, 0.0F, 0.55F, 1.0F, 1.0F);
            } else if (l == 1) {
                a(0.0F, 0.0F, 0.45F, 1.0F, 1.0F, 0.55F);
            }
        }
    }

    /**
     * Both a() and b() return false for this block.
     */
    public boolean a() {
        return false;
    }

    public boolean b() {
        return false;
    }

    /**
     * Returns 0 for any random source.
     */
    public int a(Random random) {
        return 0;
    }

    public int getRenderType() {
        return mod_PortalGun.PortalRenderGrid;
    }

    /**
     * Dispatch is by entity type in the order human, dropped item, living, falling cube, radio, so
     * a human is handled only by the first branch. Nothing at all happens when gridMode is 4 or
     * above.
     */
    @Override
    public void a(World world, int i, int j, int k, Entity entity) {
        if (mod_PortalGun.gridMode < 4) {
            if (entity instanceof EntityHuman) {
                EntityHuman entityplayer = (EntityHuman) entity;

                // affected gathers whether anything in this pass counted, so the calls after the
                // loop run at most once per touch, however many stacks changed.
                boolean affected = false;

                // Walks every main inventory slot by index so that a slot can be set to null in
                // place.
                for (int i1 = 0; i1 < entityplayer.inventory.items.length; i1++) {
                    ItemStack itemstack = entityplayer.inventory.items[i1];

                    if (itemstack != null) {
                        if ((itemstack.id == mod_PortalGun.PortalGunBlue.id) || (itemstack.id == mod_PortalGun.PortalGunOrange.id)) {
                            // closed records whether this one gun stack closed at least one
                            // portal.
                            boolean closed = false;

                            // Gun data 0, 2, 3 and 4 select portals by owner tag ("def", "coopA",
                            // "coopB", the player's name). Data 1 selects by colour in the branch below.
                            if ((itemstack.getData() != 1) && !world.isStatic) {
                                for (int j1 = 0; j1 < world.c.size(); j1++) {
                                    TileEntity tileentity = (TileEntity) world.c.get(j1);

                                    if (tileentity instanceof Portal_TileEntityPortal) {
                                        Portal_TileEntityPortal tileentityportal = (Portal_TileEntityPortal) tileentity;

                                        // A portal matches when its owner tag corresponds to the
                                        // gun's data. With data 4, the tag must equal the touching
                                        // player's name, so portals tagged with another player's
                                        // name are left alone. Example: a gun with data 2 closes
                                        // only portals owned by coopA.
                                        if ((((itemstack.getData() == 0) && (tileentityportal.owner.equals("def"))) || ((itemstack.getData() == 2) && (tileentityportal.owner.equals("coopA"))) || ((itemstack.getData() == 3) && (tileentityportal.owner.equals("coopB"))) || ((itemstack.getData() == 4) && (tileentityportal.owner.equals(entityplayer.name)))) && !world.isStatic) {
                                            world.makeSound(tileentityportal.x + 0.5F, tileentityportal.y + 0.5F, tileentityportal.z + 0.5F, "portalgun.portal_close", 1.0F, 1.0F);

                                            // Setting type id 0 at the portal's coordinates clears
                                            // that portal block.
                                            world.setTypeId(tileentityportal.x, tileentityportal.y, tileentityportal.z, 0);
                                            closed = true;

                                            // The partner is cleared only when pairSpawned is
                                            // true; its stored pair coordinates are used as they
                                            // stand.
                                            if (tileentityportal.pairSpawned) {
                                                world.makeSound(tileentityportal.pairCoordX + 0.5F, tileentityportal.pairCoordY + 0.5F, tileentityportal.pairCoordZ + 0.5F, "portalgun.portal_close", 1.0F, 1.0F);

                                                world.setTypeId(tileentityportal.pairCoordX, tileentityportal.pairCoordY, tileentityportal.pairCoordZ, 0);
                                            }
                                        }
                                    }
                                }
                            } else if ((itemstack.getData() == 1) && !world.isStatic) {
                                // Data 1 matches by colour instead: a blue gun takes colour 1 and
                                // an orange gun takes colour 2, and in both cases only portals
                                // owned by def.
                                for (int k1 = 0; k1 < world.c.size(); k1++) {
                                    TileEntity tileentity1 = (TileEntity) world.c.get(k1);

                                    if (tileentity1 instanceof Portal_TileEntityPortal) {
                                        Portal_TileEntityPortal tileentityportal1 = (Portal_TileEntityPortal) tileentity1;

                                        if ((((itemstack.id == mod_PortalGun.PortalGunBlue.id) && (tileentityportal1.colour == 1)) || ((itemstack.id == mod_PortalGun.PortalGunOrange.id) && (tileentityportal1.colour == 2))) && (tileentityportal1.owner.equals("def"))) {
                                            world.makeSound(tileentityportal1.x + 0.5F, tileentityportal1.y + 0.5F, tileentityportal1.z + 0.5F, "portalgun.portal_close", 1.0F, 1.0F);

                                            world.setTypeId(tileentityportal1.x, tileentityportal1.y, tileentityportal1.z, 0);
                                            closed = true;

                                            if (tileentityportal1.pairSpawned) {
                                                world.makeSound(tileentityportal1.pairCoordX + 0.5F, tileentityportal1.pairCoordY + 0.5F, tileentityportal1.pairCoordZ + 0.5F, "portalgun.portal_close", 1.0F, 1.0F);

                                                world.setTypeId(tileentityportal1.pairCoordX, tileentityportal1.pairCoordY, tileentityportal1.pairCoordZ, 0);
                                            }
                                        }
                                    }
                                }
                            }

                            // affected is set here only for the stack in hand. A gun elsewhere in
                            // the inventory still closes portals, but that alone adds no stat.
                            if (closed && (entityplayer.inventory.getItemInHand() == itemstack)) {
                                world.makeSound(entityplayer, "portalgun.portalgun_powerup", 1.0F, 1.0F);

                                affected = true;
                            }
                        } else if ((itemstack.id != mod_PortalGun.PortalHeelSpring.id) && (itemstack.id != mod_PortalGun.KneeReplacement.id) && (itemstack.id != mod_PortalGun.PortalFizzlerItem.id) && ((mod_PortalGun.gridMode == 2) || (mod_PortalGun.gridMode == 4)) && !world.isStatic) {
                            entityplayer.inventory.items[i1] = null;

                            affected = true;
                        }
                    }
                }

                // At most once per touch, portal_timesMEG with 1 is passed to the player's a, and
                // portal_clearInventory as well in modes 2 and 4.
                if (affected) {
                    entityplayer.a(mod_PortalGun.portal_timesMEG, 1);

                    if ((mod_PortalGun.gridMode == 2) || (mod_PortalGun.gridMode == 4)) {
                        entityplayer.a(mod_PortalGun.portal_clearInventory);
                    }
                }
            } else if (entity instanceof EntityItem) {
                EntityItem entityitem = (EntityItem) entity;

                // A dropped gun closes portals as a carried one does, except that data 4 matches
                // the owner tag self rather than a player name. The powerup sound plays at the
                // item, and no stat is touched.
                if ((entityitem.itemStack.id == mod_PortalGun.PortalGunBlue.id) || (entityitem.itemStack.id == mod_PortalGun.PortalGunOrange.id)) {
                    boolean closed = false;

                    if ((entityitem.itemStack.getData() != 1) && !world.isStatic) {
                        for (int l = 0; l < world.c.size(); l++) {
                            TileEntity tileentity2 = (TileEntity) world.c.get(l);

                            if (tileentity2 instanceof Portal_TileEntityPortal) {
                                Portal_TileEntityPortal tileentityportal2 = (Portal_TileEntityPortal) tileentity2;

                                if ((((entityitem.itemStack.getData() == 0) && (tileentityportal2.owner.equals("def"))) || ((entityitem.itemStack.getData() == 2) && (tileentityportal2.owner.equals("coopA"))) || ((entityitem.itemStack.getData() == 3) && (tileentityportal2.owner.equals("coopB"))) || ((entityitem.itemStack.getData() == 4) && (tileentityportal2.owner.equals("self")))) && !world.isStatic) {
                                    world.makeSound(tileentityportal2.x + 0.5F, tileentityportal2.y + 0.5F, tileentityportal2.z + 0.5F, "portalgun.portal_close", 1.0F, 1.0F);

                                    world.setTypeId(tileentityportal2.x, tileentityportal2.y, tileentityportal2.z, 0);
                                    closed = true;

                                    if (tileentityportal2.pairSpawned) {
                                        world.makeSound(tileentityportal2.pairCoordX + 0.5F, tileentityportal2.pairCoordY + 0.5F, tileentityportal2.pairCoordZ + 0.5F, "portalgun.portal_close", 1.0F, 1.0F);

                                        world.setTypeId(tileentityportal2.pairCoordX, tileentityportal2.pairCoordY, tileentityportal2.pairCoordZ, 0);
                                    }
                                }
                            }

                        }
                    } else if ((entityitem.itemStack.getData() == 1) && !world.isStatic) {
                        for (int i2 = 0; i2 < world.c.size(); i2++) {
                            TileEntity tileentity3 = (TileEntity) world.c.get(i2);

                            if (tileentity3 instanceof Portal_TileEntityPortal) {
                                Portal_TileEntityPortal tileentityportal3 = (Portal_TileEntityPortal) tileentity3;

                                if ((((entityitem.itemStack.id == mod_PortalGun.PortalGunBlue.id) && (tileentityportal3.colour == 1)) || ((entityitem.itemStack.id == mod_PortalGun.PortalGunOrange.id) && (tileentityportal3.colour == 2))) && (tileentityportal3.owner.equals("def"))) {
                                    world.makeSound(tileentityportal3.x + 0.5F, tileentityportal3.y + 0.5F, tileentityportal3.z + 0.5F, "portalgun.portal_close", 1.0F, 1.0F);

                                    world.setTypeId(tileentityportal3.x, tileentityportal3.y, tileentityportal3.z, 0);
                                    closed = true;

                                    if (tileentityportal3.pairSpawned) {
                                        world.makeSound(tileentityportal3.pairCoordX + 0.5F, tileentityportal3.pairCoordY + 0.5F, tileentityportal3.pairCoordZ + 0.5F, "portalgun.portal_close", 1.0F, 1.0F);

                                        world.setTypeId(tileentityportal3.pairCoordX, tileentityportal3.pairCoordY, tileentityportal3.pairCoordZ, 0);
                                    }
                                }
                            }
                        }
                    }

                    if (closed) {
                        world.makeSound(entityitem, "portalgun.portalgun_powerup", 1.0F, 1.0F);
                    }
                } else if ((entityitem.itemStack.id != mod_PortalGun.PortalHeelSpring.id) && (entityitem.itemStack.id != mod_PortalGun.KneeReplacement.id) && (entityitem.itemStack.id != mod_PortalGun.PortalFizzlerItem.id) && (mod_PortalGun.gridMode > 1)) {
                    entityitem.die();

                    // Three explode effects start a quarter of the motion behind the item and
                    // carry its motion. For example, locX 10 with motX 0.4 gives a start of 10 -
                    // 0.4 * 0.25 = 9.9.
                    for (int j2 = 0; j2 < 3; j2++) {
                        float f = 0.25F;

                        world.a(
                                "explode",
                                entityitem.locX
                                        - (entityitem.motX * f),
                                entityitem.locY
                                        - (entityitem.motY * f),
                                entityitem.locZ
                                        - (entityitem.motZ * f),
                                entityitem.motX,
                                entityitem.motY,
                                entityitem.motZ);
                    }
                }
            } else if (entity instanceof EntityLiving) {
                // Only gridMode 2 and 3 harm living entities here.
                if ((mod_PortalGun.gridMode > 1) && (mod_PortalGun.gridMode < 4) && !(entity instanceof EntityHuman)) {
                    boolean kill = true;
                    EntityLiving entityliving = (EntityLiving) entity;

                    // Tamed wolves, turrets and APG entities are spared; a turret also has its
                    // inFizzler flag set to true.
                    if ((entityliving instanceof EntityWolf) && ((EntityWolf) entityliving).isTamed()) {
                        kill = false;
                    }

                    if (entityliving instanceof Portal_EntityTurret) {
                        kill = false;

                        ((Portal_EntityTurret) entityliving).inFizzler = true;
                    }

                    if (entityliving instanceof Portal_EntityAPG) {
                        kill = false;
                    }

                    if (kill) {
                        // Every branch calls makeSound with the entity's i() at volume and pitch
                        // 1.
                        if (entityliving instanceof EntityMonster) {
                            if (entityliving instanceof EntityCreeper) {
                                world.makeSound(entityliving, entityliving.i(), 1.0F, 1.0F);
                            } else {
                                world.makeSound(entityliving, entityliving.i(), 1.0F, 1.0F);
                            }
                        } else if (entityliving instanceof EntityAnimal) {
                            world.makeSound(entityliving, entityliving.i(), 1.0F, 1.0F);
                        } else {
                            world.makeSound(entityliving, entityliving.i(), 1.0F, 1.0F);
                        }

                        // Health is set to 1 before 20 damage from a null source; S() and then
                        // die() run regardless of what the damage call does.
                        entityliving.health = 1;

                        entityliving.damageEntity((Entity) null, 20);
                        entityliving.S();

                        entityliving.die();
                    }
                }
            } else if (entity instanceof Portal_EntityFallingCube) {
                // Falling cubes are destroyed when gridMode is above 1, with five explode effects
                // offset the same way as for items.
                if (mod_PortalGun.gridMode > 1) {
                    entity.die();

                    for (int k2 = 0; k2 < 5; k2++) {
                        float f1 = 0.25F;

                        world.a(
                                "explode",
                                entity.locX
                                        - (entity.motX * f1),
                                entity.locY
                                        - (entity.motY * f1),
                                entity.locZ
                                        - (entity.motZ * f1),
                                entity.motX,
                                entity.motY,
                                entity.motZ);
                    }
                }
            } else if ((entity instanceof Portal_EntityRadio) && (mod_PortalGun.gridMode > 1)) {
                // A radio plays its fizzle sound at half volume before dying, then gets five
                // explode effects.
                world.makeSound(entity, "portalgun.dinosaur_fizzle", 0.5F, 1.0F);

                entity.die();

                for (int l2 = 0; l2 < 5; l2++) {
                    float f2 = 0.25F;

                    world.a(
                            "explode",
                            entity.locX
                                    - (entity.motX * f2),
                            entity.locY
                                    - (entity.motY * f2),
                            entity.locZ
                                    - (entity.motZ * f2),
                            entity.motX,
                            entity.motY,
                            entity.motZ);
                }
            }
        }
    }

    /**
     * Placement needs the cell below to pass world.p, or to be another grid block so that columns
     * can stack.
     */
    public boolean canPlace(World world, int i, int j, int k) {
        return world.p(i, j - 1, k) ? true : world.getTypeId(i, j - 1, k) == mod_PortalGun.portalgridID;
    }

    /**
     * On a base that passes world.p, j+1 is filled with grid copying this block's data, but only
     * if that cell has type 0; j+2 is tried only after j+1 was filled. Example: placed at y 64
     * with air above, the column becomes 64, 65 and 66.
     */
    public void c(World world, int i, int j, int k) {
        if (world.p(i, j - 1, k)) {
            if (world.getTypeId(i, j + 1, k) == 0) {
                world.setTypeId(i, j + 1, k, mod_PortalGun.portalgridID);

                world.setData(i, j + 1, k, world.getData(i, j, k));

                if (world.getTypeId(i, j + 2, k) == 0) {
                    world.setTypeId(i, j + 2, k, mod_PortalGun.portalgridID);

                    world.setData(i, j + 2, k, world.getData(i, j, k));
                }
            }
        }

        // A grid block resting on another grid block takes that block's data, so a column shares
        // one orientation.
        if (world.getTypeId(i, j - 1, k) == mod_PortalGun.portalgridID) {
            world.setData(i, j, k, world.getData(i, j - 1, k));
        }
    }

    public void remove(World world, int i, int j, int k) {
        // Only a base block, one whose cell below passes world.p, clears the grid directly above
        // it; the top cell then has no grid beneath it for doPhysics' support check.
        if ((world.p(i, j - 1, k)) && (world.getTypeId(i, j + 1, k) == mod_PortalGun.portalgridID)) {
            world.setTypeId(i, j + 1, k, 0);
        }
    }

    @Override
    public void doPhysics(World world, int i, int j, int k, int l) {
        // Support means the cell below passes world.p or holds another grid block.
        boolean supported = false;

        if ((world.p(i, j - 1, k)) || (world.getTypeId(i, j - 1, k) == mod_PortalGun.portalgridID)) {
            supported = true;
        }

        // Sand or gravel on top is removed and respawned as EntityFallingSand centred one block
        // up; the grid block then counts as unsupported and is cleared.
        if ((world.getTypeId(i, j + 1, k) == Block.SAND.id) || (world.getTypeId(i, j + 1, k) == Block.GRAVEL.id)) {
            int i1 = world.getTypeId(i, j + 1, k);
            world.setTypeId(i, j + 1, k, 0);

            world.addEntity(new EntityFallingSand(world, i + 0.5F, j + 1.0F + 0.5F, k + 0.5F, i1));

            supported = false;
        }

        if (!supported) {
            world.setTypeId(i, j, k, 0);
        }

        // The superclass doPhysics runs last, even when this block was just cleared.
        super.doPhysics(world, i, j, k, l);
    }
}
