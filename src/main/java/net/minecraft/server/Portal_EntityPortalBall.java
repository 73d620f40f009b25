/*
 * Portal gun projectile entity. The constructor takes an owner tag from the item's data, aims from
 * the shooter's facing and sets the velocity through calcVelo. On its first tick, m_ sends its id
 * and render colour to every client. Each later tick it probes its path for cells that destroy it,
 * then checks the world along its motion; a block hit leads to spawnBlock. spawnBlock places one
 * or two portal blocks, sets up their tile entities and sends a sound packet. xTile, yTile, zTile,
 * inTile and inGround record the block it stuck in and are saved to NBT, while portalsucceed
 * carries a result code only during spawnBlock.
 */
package net.minecraft.server;

public class Portal_EntityPortalBall extends Entity {

    /**
     * Coordinates of the last block hit, -1 until the first hit; written to NBT as shorts.
     */
    private int xTile = -1;
    private int yTile = -1;
    private int zTile = -1;
    /**
     * Type id of the hit block; while inGround is set, m_ holds the ball still as long as that
     * cell keeps this id.
     */
    private int inTile = 0;
    /**
     * 0:failed, 1:succeed, 2:fizzled on an existing portal
     */
    private int portalsucceed = 0;
    /**
     * Quarter-turn facing in the range 1 to 4, taken from the shooter's yaw; spawnBlock uses it to
     * choose the neighbour cell for the second half of a floor or ceiling portal.
     */
    private int yawDir;
    /**
     * Looked up from the owner tag and colour, and sent to clients once on the first update.
     */
    public int rendColour;
    /**
     * Either "def", "coopA", "coopB" or a player name; portal blocks get it, and spawnBlock clears
     * only old portals whose owner equals it.
     */
    public String owner;
    /**
     * Passed to spawnBlock as coll and compared against the colour of existing portal tile
     * entities.
     */
    public int colour;
    /**
     * Set to true by the constructor and cleared on the first m_, so the spawn packet is sent only
     * once.
     */
    private boolean firstUpdate;

    private boolean inGround;

    /**
     * Item data 2 gives "coopA" and 3 gives "coopB"; 4 gives the shooter's name when the shooter
     * is an EntityHuman; any other value keeps "def".
     */
    public Portal_EntityPortalBall(World world, Entity shooter, int colour, ItemStack gun) {
        super(world);
        this.colour = colour;

        String stringOwner = "def";

        int data = gun.getData();

        if (data == 2) {
            stringOwner = "coopA";
        } else if (data == 3) {
            stringOwner = "coopB";
        } else if (data == 4 && shooter instanceof EntityHuman) {
            stringOwner = ((EntityPlayer) shooter).name;
        }

        owner = stringOwner;

        inGround = false;
        firstUpdate = true;
        // Maps yaw to 0..3 and then to 1..4. For yaw 0: (180*4/360) - 0.5 = 1.5, floor 1, &3 = 1,
        // plus one = 2. For yaw 90: 3 - 0.5 = 2.5, floor 2, so 3.
        yawDir = MathHelper.floor((shooter.yaw + 180.0F) * 4.0F / 360.0F - 0.5D) & 3;
        ++this.yawDir;
        b(0.5F, 0.5F);

        if (shooter instanceof EntityHuman) {
            // A human shooter fires from 1.82 above its feet, shifted 0.16 sideways along its yaw
            // and lowered 0.1. The motion follows the look direction, and pitch tilts it through
            // cos and sin.
            setPositionRotation(shooter.locX, shooter.locY + 1.82D, shooter.locZ, shooter.yaw, shooter.pitch);
            locX -= (MathHelper.cos((yaw / 180F) * 3.141593F) * 0.16F);
            locY -= 0.1D;
            locZ -= MathHelper.sin((yaw / 180F) * 3.141593F) * 0.16F;
            motX = -MathHelper.sin((yaw / 180F) * 3.141593F) * MathHelper.cos((pitch / 180F) * 3.141593F);
            motZ = MathHelper.cos((yaw / 180F) * 3.141593F) * MathHelper.cos((pitch / 180F) * 3.141593F);
            motY = -MathHelper.sin((pitch / 180F) * 3.141593F);
        } else {
            // A non-human shooter fires level from 1.25 up. Each horizontal component is rounded
            // to -1, 0 or 1, so the shot runs along a grid axis or a 45 degree diagonal.
            setPositionRotation(shooter.locX, shooter.locY + 1.25D, shooter.locZ, shooter.yaw, shooter.pitch);
            motY = 0.0D;
            motX = -Math.round(-MathHelper.sin((yaw / 180F) * 3.141593F));
            motZ = -Math.round(MathHelper.cos((yaw / 180F) * 3.141593F));
        }

        // Key example: owner "coopA" and colour 1 give "coopA1C".
        rendColour = mod_PortalGun.getMapInt(stringOwner + this.colour + "C");

        setPosition(locX, locY, locZ);
        width = 0.0F;
        aH = 10.0D;
        double speed = 4.999D;
        // The speed 4.999 matters to m_, which stops the ball at a door only when |motX| or |motZ|
        // is above 4; that happens only when nearly all the speed lies along that axis.
        calcVelo(motX, motY, motZ, (float) speed, 1.0F);
    }

    /**
     * Divides each component by f2, which is MathHelper.a of their squared sum, and multiplies by
     * f. Yaw and pitch come from atan2 of the result. Because lastYaw and lastPitch are set to the
     * same values, the smoothing in m_ starts from the aimed angle. f1 plays no part.
     */
    public void calcVelo(double x, double y, double z, float f, float f1) {
        float f2 = MathHelper.a(x * x + y * y + z * z);
        x /= f2;
        y /= f2;
        z /= f2;
        x *= f;
        y *= f;
        z *= f;

        motX = x;
        motY = y;
        motZ = z;

        float f3 = MathHelper.a(x * x + z * z);
        yaw = lastYaw = (float) ((Math.atan2(x, z) * 180D) / 3.1415927410125732D);
        pitch = lastPitch = (float) ((Math.atan2(y, f3) * 180D) / 3.1415927410125732D);
    }

    protected void b() {
    }

    /**
     * Scans the whole entity list for a Portal_EntityAPG that passes T(). Returns true as soon as
     * MathHelper.c of the squared offset to that entity is under 0.9. spawnBlock calls it with
     * cell centres to refuse portals there.
     */
    public boolean isAtAPG(double X, double Y, double Z) {
        int i;

        for (i = 0; i < world.entityList.size(); i++) {
            Entity entity = (Entity) world.entityList.get(i);
            if ((entity instanceof Portal_EntityAPG) && entity.T()) {
                float f = (float) (X - entity.locX);
                float f1 = (float) (Y - entity.locY);
                float f2 = (float) (Z - entity.locZ);
                float f3 = MathHelper.c(f * f + f1 * f1 + f2 * f2);
                if (f3 < 0.9F) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Keeps the Portal_EntityAPG passing T() whose e(X, Y, Z) value is smallest. d = -1 means none
     * has been found yet. A negative maxdistance removes the limit; otherwise a candidate must be
     * under maxdistance squared. Returns null when nothing qualifies.
     */
    public EntityLiving isSpawningOnAPG(double X, double Y, double Z, double maxdistance) {
        int i;
        double d = -1D;
        EntityLiving nearAPG = null;
        for (i = 0; i < world.entityList.size(); i++) {
            Entity entity = (Entity) world.entityList.get(i);
            if ((entity instanceof Portal_EntityAPG) && entity.T()) {
                double d1 = entity.e(X, Y, Z);
                if ((maxdistance < 0.0D || d1 < maxdistance * maxdistance) && (d == -1D || d1 < d)) {
                    d = d1;
                    nearAPG = (EntityLiving) entity;
                }
            }
        }
        return nearAPG;
    }

    /**
     * check to see if a block of the given id can be placed at a position, treating liquids, fire, snow and portal spawners as replaceable
     */
    public boolean canBlockBePlacedAt(int blockId, int x, int y, int z, boolean ignoreBounds, int side) {
        int existingId = this.world.getTypeId(x, y, z);
        Block existing = Block.byId[existingId];
        Block block = Block.byId[blockId];
        AxisAlignedBB bounds = block.e(this.world, x, y, z);

        if (ignoreBounds) {
            bounds = null;
        }
        // A non-null box fails when containsEntity reports false for it; spawnBlock always passes
        // ignoreBounds true, so it skips this test.
        if (bounds != null && !this.world.containsEntity(bounds)) {
            return false;
        } else {
            // Spawners, water, lava, fire and snow count as empty, like an id with no registered
            // Block, which leaves existing null.
            if (existing == mod_PortalGun.PortalSpawner || existing == Block.WATER || existing == Block.STATIONARY_WATER || existing == Block.LAVA || existing == Block.STATIONARY_LAVA || existing == Block.FIRE || existing == Block.SNOW) {
                existing = null;
            }
            // Also needs a positive id and the block's own canPlace for that face.
            return blockId > 0 && existing == null && block.canPlace(world, x, y, z, side);
        }
    }

    /**
     * Hit coordinates name the struck block. The side shift moves to the neighbour on the struck
     * face: 0 is -y, 1 is +y, 2 is -z, 3 is +z, 4 is -x and 5 is +x. Snow hit from above and a
     * struck spawner keep the struck cell itself.
     */
    public void spawnBlock(int x, int y, int z, int side, boolean isInSnow, boolean isInSpawner, int coll) {
        if (!isInSpawner) {
            if (side == 0) {
                --y;
            }

            if (side == 1 && !isInSnow) {
                ++y;
            }

            if (side == 2) {
                --z;
            }

            if (side == 3) {
                ++z;
            }

            if (side == 4) {
                --x;
            }

            if (side == 5) {
                ++x;
            }
        }

        // The ball is removed before any placement, so every return below leaves it dead.
        this.die();
        // Result starts as 0, failed; 1 means placed and 2 means fizzled on a portal.
        this.portalsucceed = 0;

        Portal_TileEntityPortalSpawner portalSpawner1 = null;
        Portal_TileEntityPortalSpawner portalSpawner2 = null;

        if (this.portalsucceed <= 0) {
            // The spawner's tile entity is read before its cell is overwritten, so it can still be
            // passed to setupType.
            if (isInSpawner || this.world.getTypeId(x, y, z) == mod_PortalGun.portalspawnerID) {
                portalSpawner1 = (Portal_TileEntityPortalSpawner) this.world.getTileEntity(x, y, z);
            }

            // Lava and water leave the result at 0, so the invalid-surface sound plays at the end;
            // water also spawns bubbles.
            if (this.world.getMaterial(x, y, z) == Material.LAVA) {
            } else if (this.world.getMaterial(x, y, z) == Material.WATER) {
                for (int i = 0; i < 4; ++i) {
                    float offset = 0.25F;
                    this.world.a("bubble", this.locX - this.motX * offset, this.locY - this.motY * offset, this.locZ - this.motZ * offset, this.motX, this.motY, this.motZ);
                }
            } else if (this.world.getTypeId(x, y, z) == mod_PortalGun.portalblockID) {
                // Hitting an existing portal gives a quieter fizzle, and result 2 suppresses the
                // end-of-method sound.
                this.world.makeSound(x + 0.5F, y + 0.5F, z + 0.5F, "portalgun.portal_fizzle", 0.4F, 1.2F / (this.random.nextFloat() * 0.2F + 0.9F));
                this.portalsucceed = 2;
            } else {
                // Static field on Portal_BlockPortal, set to the struck face before any portal
                // block is placed.
                Portal_BlockPortal.PBSideHit = side;

                if (this.canBlockBePlacedAt(mod_PortalGun.portalblockID, x, y, z, true, side) && !this.isAtAPG(x + 0.5D, y + 0.5D, z + 0.5D)) {
                    // Floor or ceiling: the second cell is chosen by yawDir. 1 gives x+1, 2 gives
                    // z+1, 3 gives x-1 and 4 gives z-1. For example, yaw 0 gives yawDir 2, so z+1.
                    if (side == 0 || side == 1) {
                        int nx = x;
                        int nz = z;

                        if (yawDir == 1) {
                            nx = x + 1;
                        } else if (this.yawDir == 2) {
                            nz = z + 1;
                        } else if (this.yawDir == 3) {
                            nx = x - 1;
                        } else if (yawDir == 4) {
                            nz = z - 1;
                        }

                        // When dual portals are on, an existing portal in that neighbour with the
                        // same colour and owner is removed, together with its recorded dual cell,
                        // so the new pair can take its place.
                        if (this.world.getTypeId(nx, y, nz) == mod_PortalGun.portalblockID && mod_PortalGun.dualPortals == 1) {
                            Portal_TileEntityPortal portal = (Portal_TileEntityPortal) this.world.getTileEntity(nx, y, nz);

                            if (portal.colour == coll && portal.owner.equals(owner)) {
                                if (portal.isDual) {
                                    this.world.setTypeId(portal.dualCoordX, portal.dualCoordY, portal.dualCoordZ, 0);
                                }

                                this.world.setTypeId(nx, y, nz, 0);
                            }
                        }


                        if (this.canBlockBePlacedAt(mod_PortalGun.portalblockID, nx, y, nz, true, side) && mod_PortalGun.dualPortals == 1 && !this.isAtAPG(nx + 0.5D, y + 0.5D, nz + 0.5D)) {
                            if (this.world.getTypeId(nx, y, nz) == mod_PortalGun.portalspawnerID) {
                                portalSpawner2 = (Portal_TileEntityPortalSpawner) this.world.getTileEntity(nx, y, nz);
                            }

                            // Both cells are set to 0 before the portal id is written, and the
                            // spawners were already captured above.
                            this.world.setTypeId(nx, y, nz, 0);
                            this.world.setTypeId(x, y, z, 0);
                            this.world.setTypeId(x, y, z, mod_PortalGun.portalblockID);
                            Portal_TileEntityPortal portal = (Portal_TileEntityPortal) this.world.getTileEntity(x, y, z);

                            // Without a tile entity the placement is undone, and the method
                            // returns without sound or packet.
                            if (portal == null) {
                                this.world.setTypeId(x, y, z, 0);
                                return;
                            }

                            this.world.setTypeId(nx, y, nz, mod_PortalGun.portalblockID);
                            Portal_TileEntityPortal portal2 = (Portal_TileEntityPortal) this.world.getTileEntity(nx, y, nz);
                            // Both halves get the same colour, face, yawDir and owner. The fifth
                            // argument is false for the struck cell and true for the neighbour,
                            // and only the struck cell calls findPair.
                            portal.setupType(coll, side, yawDir, true, false, portalSpawner1, owner);
                            portal2.setupType(coll, side, yawDir, true, true, portalSpawner2, owner);
                            portal.findPair(this.world);
                        } else {
                            this.world.setTypeId(x, y, z, 0);
                            this.world.setTypeId(x, y, z, mod_PortalGun.portalblockID);
                            Portal_TileEntityPortal portal = (Portal_TileEntityPortal) this.world.getTileEntity(x, y, z);

                            if (portal == null) {
                                this.world.setTypeId(x, y, z, 0);
                                return;
                            }

                            portal.setupType(coll, side, 0, false, false, portalSpawner1, owner);
                            portal.findPair(this.world);
                        }

                        this.portalsucceed = 1;
                    } else if (side > 1) {
                        if (this.world.getTypeId(x, y - 1, z) == mod_PortalGun.portalblockID) {
                            Portal_TileEntityPortal itile = (Portal_TileEntityPortal) this.world.getTileEntity(x, y - 1, z);

                            if (itile.colour == coll && itile.owner.equals(owner)) {
                                this.world.setTypeId(x, y - 1, z, 0);
                            }
                        }

                        if (this.world.getTypeId(x, y + 1, z) == mod_PortalGun.portalblockID) {
                            Portal_TileEntityPortal portal = (Portal_TileEntityPortal) this.world.getTileEntity(x, y + 1, z);

                            if (portal.colour == coll && portal.owner.equals(owner)) {
                                this.world.setTypeId(x, y + 1, z, 0);
                            }
                        }


                        // The portal extends downward when the cell below is placeable and is
                        // neither water nor lava; otherwise it extends upward. If neither works,
                        // the result stays 0.
                        if (this.canBlockBePlacedAt(mod_PortalGun.portalblockID, x, y - 1, z, true, side) && this.world.getMaterial(x, y - 1, z) != Material.WATER && this.world.getMaterial(x, y - 1, z) != Material.LAVA) {
                            if (this.world.getTypeId(x, y - 1, z) == mod_PortalGun.portalspawnerID) {
                                portalSpawner2 = (Portal_TileEntityPortalSpawner) this.world.getTileEntity(x, y - 1, z);
                            }

                            this.world.setTypeId(x, y, z, 0);
                            this.world.setTypeId(x, y - 1, z, 0);
                            this.world.setTypeId(x, y, z, mod_PortalGun.portalblockID);
                            ((Portal_TileEntityPortal) this.world.getTileEntity(x, y, z)).setupType(coll, side, 0, false, true, portalSpawner1, owner);
                            // The upper cell always gets true as the fifth argument and the lower
                            // cell false; findPair runs on the lower cell.
                            this.world.setTypeId(x, y - 1, z, mod_PortalGun.portalblockID);
                            Portal_TileEntityPortal portal = (Portal_TileEntityPortal) this.world.getTileEntity(x, y - 1, z);
                            portal.setupType(coll, side, 0, false, false, portalSpawner2, owner);
                            portal.findPair(this.world);
                            this.portalsucceed = 1;
                        } else if (this.canBlockBePlacedAt(mod_PortalGun.portalblockID, x, y + 1, z, true, side)) {
                            if (this.world.getTypeId(x, y + 1, z) == mod_PortalGun.portalspawnerID) {
                                portalSpawner2 = (Portal_TileEntityPortalSpawner) this.world.getTileEntity(x, y + 1, z);
                            }

                            this.world.setTypeId(x, y, z, 0);
                            this.world.setTypeId(x, y + 1, z, 0);
                            this.world.setTypeId(x, y + 1, z, mod_PortalGun.portalblockID);
                            ((Portal_TileEntityPortal) this.world.getTileEntity(x, y + 1, z)).setupType(coll, side, 0, false, true, portalSpawner2, owner);
                            this.world.setTypeId(x, y, z, mod_PortalGun.portalblockID);
                            Portal_TileEntityPortal portal = (Portal_TileEntityPortal) this.world.getTileEntity(x, y, z);
                            portal.setupType(coll, side, 0, false, false, portalSpawner1, owner);
                            portal.findPair(this.world);
                            this.portalsucceed = 1;
                        }
                    }
                }
            }
        }

        // On success, packet type 13 carries the cell centre and the sound name to all clients,
        // and the sound also plays here.
        if (this.portalsucceed == 1) {
            if (this.world.worldProvider instanceof WorldProviderHell) {
            }

            Packet230ModLoader packet = new Packet230ModLoader();
            packet.packetType = 13;
            packet.dataFloat = new float[]{x + 0.5F, y + 0.5F, z + 0.5F};
            packet.dataString = new String[]{"portalgun.portal_open"};
            ModLoaderMp.SendPacketToAll(mod_PortalGun.getInstance(), packet);
            this.world.makeSound(x + 0.5F, y + 0.5F, z + 0.5F, "portalgun.portal_open", 0.4F, 1.2F / (this.random.nextFloat() * 0.2F + 0.9F));
        } else if (this.portalsucceed != 2) {
            Packet230ModLoader packet = new Packet230ModLoader();
            packet.packetType = 13;
            packet.dataFloat = new float[]{x + 0.5F, y + 0.5F, z + 0.5F};
            packet.dataString = new String[]{"portalgun.portal_invalid_surface"};
            ModLoaderMp.SendPacketToAll(mod_PortalGun.getInstance(), packet);
            this.world.makeSound(x + 0.5F, y + 0.5F, z + 0.5F, "portalgun.portal_invalid_surface", 0.8F, 1.2F / (this.random.nextFloat() * 0.2F + 0.9F));
        }

        this.portalsucceed = 0;
    }

    @Override
    public void m_() { //onUpdate
        // Packet type 8 with the entity id and rendColour, sent once on the first tick.
        if (this.firstUpdate) {
            this.firstUpdate = false;
            int[] packetData = new int[]{id, rendColour};
            Packet230ModLoader packet = new Packet230ModLoader();
            packet.modId = mod_PortalGun.getInstance().getId();
            packet.packetType = 8;
            packet.dataInt = packetData;
            ModLoaderMp.SendPacketToAll(mod_PortalGun.getInstance(), packet);
        }

        super.m_();

        // A stuck ball returns early each tick while its block is unchanged. Once the block
        // changes, the ball is freed and each motion component is scaled by a random factor from 0
        // to 0.2.
        if (this.inGround) {
            if (this.world.getTypeId(this.xTile, this.yTile, this.zTile) == this.inTile) {
                return;
            }

            this.inGround = false;
            this.motX *= (this.random.nextFloat() * 0.2F);
            this.motY *= (this.random.nextFloat() * 0.2F);
            this.motZ *= (this.random.nextFloat() * 0.2F);
        }

        double xx = this.locX;
        double yy = this.locY;
        double zz = this.locZ;

        // step along this tick's motion in fifths to catch blocks that stop the ball
        for (int i = 0; i < 5; ++i) {
            // These steps only probe cells, and the ball does not move here.
            xx += (this.motX / 5.0);
            yy += (this.motY / 5.0);
            zz += (this.motZ / 5.0);

            int xPos = MathHelper.floor(xx);
            int yPos = MathHelper.floor(yy);
            int zPos = MathHelper.floor(zz);
            int coll = this.world.getTypeId(xPos, yPos, zPos);

            // A portal grid or lava cell destroys the ball with the invalid-surface sound.
            if (coll == mod_PortalGun.portalgridID || this.world.getMaterial(xPos, yPos, zPos) == Material.LAVA) {
                this.world.makeSound(xPos + 0.5F, yPos + 0.5F, zPos + 0.5F, "portalgun.portal_invalid_surface", 0.8F, 1.2F / (this.random.nextFloat() * 0.2F + 0.9F));
                this.die();
                return;
            }

            if (this.world.getMaterial(xPos, yPos, zPos) == Material.WATER) {
                for (int j = 0; j < 4; ++j) {
                    float offset = 0.25F;
                    this.world.a("bubble", this.locX - this.motX * offset, this.locY - this.motY * offset, this.locZ - this.motZ * offset, this.motX, this.motY, this.motZ);
                }

                this.world.makeSound(xPos + 0.5F, yPos + 0.5F, zPos + 0.5F, "portalgun.portal_invalid_surface", 0.8F, 1.2F / (this.random.nextFloat() * 0.2F + 0.9F));
                this.die();
                return;
            }

            int doorData;

            if (coll == Block.WOODEN_DOOR.id || coll == Block.IRON_DOOR_BLOCK.id) {
                doorData = this.world.getData(xPos, yPos, zPos);

                // Every door data value 0 to 15 falls in exactly one of these two sets of eight.
                // This first set stops the ball only when |motX| > 4, and the other set only when
                // |motZ| > 4; otherwise the ball passes through the door cell.
                if ((doorData == 2 || doorData == 5 || doorData == 10 || doorData == 13 || doorData == 0 || doorData == 7 || doorData == 8 || doorData == 15) && (this.motX > 4.0D || this.motX < -4.0D)) {
                    this.world.makeSound(xPos + 0.5F, yPos + 0.5F, zPos + 0.5F, "portalgun.portal_invalid_surface", 0.8F, 1.2F / (this.random.nextFloat() * 0.2F + 0.9F));
                    this.die();
                    return;
                }

                if ((doorData == 1 || doorData == 4 || doorData == 9 || doorData == 12 || doorData == 3 || doorData == 6 || doorData == 11 || doorData == 14) && (this.motZ > 4.0D || this.motZ < -4.0D)) {
                    this.world.makeSound(xPos + 0.5F, yPos + 0.5F, zPos + 0.5F, "portalgun.portal_invalid_surface", 0.8F, 1.2F / (this.random.nextFloat() * 0.2F + 0.9F));
                    this.die();
                    return;
                }
            }
        }

        Vec3D start = Vec3D.create(this.locX, this.locY, this.locZ);
        Vec3D end = Vec3D.create(this.locX + this.motX, this.locY + this.motY, this.locZ + this.motZ);
        // The result from world.a over the segment from the current position to the position plus
        // motion.
        MovingObjectPosition hit = this.world.a(start, end);
        start = Vec3D.create(this.locX, this.locY, this.locZ);
        end = Vec3D.create(this.locX + this.motX, this.locY + this.motY, this.locZ + this.motZ);

        if (hit != null) {
            end = Vec3D.create(hit.f.a, hit.f.b, hit.f.c);
        }

        // A result with no entity is a block hit: hit.b, hit.c and hit.d are stored as the tile
        // and later passed to spawnBlock as the block cell.
        if (hit != null && hit.entity == null) {
            this.xTile = hit.b;
            this.yTile = hit.c;
            this.zTile = hit.d;
            this.inTile = this.world.getTypeId(this.xTile, this.yTile, this.zTile);

            // With throughGlass set to 1, glass lets the ball continue from hit.f plus a fifth of
            // its motion, and the return skips the rest of this tick.
            if (mod_PortalGun.throughGlass == 1 && this.inTile == Block.GLASS.id) {
                this.locX = hit.f.a + this.motX / 5.0D;
                this.locY = hit.f.b + this.motY / 5.0D;
                this.locZ = hit.f.c + this.motZ / 5.0D;
                this.setPosition(this.locX, this.locY, this.locZ);
                return;
            } else {
                // Motion becomes the offset to the hit point; the position is pulled back 0.05
                // along it before setPosition moves the ball onto the hit point.
                this.motX = (float) (hit.f.a - this.locX);
                this.motY = (float) (hit.f.b - this.locY);
                this.motZ = (float) (hit.f.c - this.locZ);
                float length = MathHelper.a(motX * this.motX + this.motY * this.motY + this.motZ * this.motZ);
                this.locX -= (this.motX / length) * 0.05D;
                this.locY -= (this.motY / length) * 0.05D;
                this.locZ -= (this.motZ / length) * 0.05D;
                this.inGround = true;
                this.setPosition(hit.f.a, hit.f.b, hit.f.c);
                // Snow and spawner flags come from inTile, and the ball's colour is passed on as
                // coll.
                this.spawnBlock(hit.b, hit.c, hit.d, hit.face, this.inTile == Block.SNOW.id, this.inTile == mod_PortalGun.portalspawnerID, colour);
            }
        }

        float horizontal = MathHelper.a(this.motX * this.motX + this.motZ * this.motZ);
        this.yaw = (float) ((Math.atan2(this.motX, this.motZ) * 180.0D) / 3.1415927410125732D);

        // lastPitch and lastYaw are shifted by 360 until they lie within 180 of the new angle, so
        // the 0.2 blend turns the short way. Example: lastYaw 170 and yaw -170 differ by -340, so
        // lastYaw becomes -190; the result is -190 + 20 * 0.2 = -186.
        for (this.pitch = (float) ((Math.atan2(this.motY, horizontal) * 180.0D) / 3.1415927410125732D); this.pitch - this.lastPitch < -180.0F; this.lastPitch -= 360.0F) {
            ;
        }

        while (this.pitch - this.lastPitch >= 180.0F) {
            this.lastPitch += 360.0F;
        }

        while (this.yaw - this.lastYaw < -180.0F) {
            this.lastYaw -= 360.0F;
        }

        while (this.yaw - this.lastYaw >= 180.0F) {
            this.lastYaw += 360.0F;
        }

        this.pitch = this.lastPitch + (this.pitch - this.lastPitch) * 0.2F;
        this.yaw = this.lastYaw + (this.yaw - this.lastYaw) * 0.2F;

        // When f_() is true, the ball bubbles, plays the invalid-surface sound and is removed.
        if (this.f_()) {
            for (int i = 0; i < 4; ++i) {
                float offset = 0.25F;
                this.world.a("bubble", this.locX - this.motX * offset, this.locY - this.motY * offset, this.locZ - this.motZ * offset, this.motX, this.motY, this.motZ);
            }

            this.world.makeSound(this, "portalgun.portal_invalid_surface", 0.8F, 1.2F / (this.random.nextFloat() * 0.2F + 0.9F));
            die();
        }

        this.lastX = this.locX;
        this.lastY = this.locY;
        this.lastZ = this.locZ;
        // Moves by the full motion. On a block hit, the motion is the offset to the hit point,
        // taken from the position before spawnBlock.
        this.locX += this.motX;
        this.locY += this.motY;
        this.locZ += this.motZ;

        setPosition(this.locX, this.locY, this.locZ);
    }

    /**
     * (abstract) Protected helper method to write subclass entity data to NBT.
     */
    public void b(NBTTagCompound compound) {
        // Stored narrowed to short and byte; inGround is stored as 1 or 0.
        compound.a("xTile", (short) this.xTile);
        compound.a("yTile", (short) this.yTile);
        compound.a("zTile", (short) this.zTile);
        compound.a("inTile", (byte) this.inTile);
        compound.a("inGround", (byte) (this.inGround ? 1 : 0));
    }

    /**
     * (abstract) Protected helper method to read subclass entity data from NBT.
     */
    public void a(NBTTagCompound compound) {
        this.xTile = compound.d("xTile");
        this.yTile = compound.d("yTile");
        this.zTile = compound.d("zTile");
        // Masking with 255 keeps the read value from 0 to 255.
        this.inTile = compound.c("inTile") & 255;
        this.inGround = compound.c("inGround") == 1;
    }

    /**
     * The ball casts no shadow.
     */
    public float getShadowSize() {
        return 0.0f;
    }
}
