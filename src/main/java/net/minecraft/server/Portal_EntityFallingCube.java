/*
 * Lifts a block out of the world into an entity that falls under gravity, turns back into a block
 * when it lands, and checks for collisions while it moves. The positional constructor records the
 * block's tile entity and metadata; for a container block it puts a fresh tile entity in place and
 * clears the cell. Each tick, m_ moves the entity and removes a matching block from its cell, then
 * places the block and restores the saved tile entity once on the ground. It then ray-traces the
 * step ahead, sets kill on a turret it reaches and passes a grid block it reaches to that block's
 * a method. Block id, metadata and tile entity round-trip through the two NBT methods.
 */
package net.minecraft.server;

import java.util.List;

public class Portal_EntityFallingCube extends Entity
{

    /**
     * Zero makes m_ kill the entity at once; saved as a single byte, so only ids 0 to 255 survive
     * a reload.
     */
    public int blockID;
    public int metadata;
    /**
     * Holds the source block's tile entity while falling; stays null for blocks without one, and
     * goes back into the world only when the landed cell holds blockID.
     */
    public TileEntity tileentity;
    private boolean firstUpdate;

    public Portal_EntityFallingCube(World world)
    {
        super(world);
        firstUpdate = true;
    }

    public Portal_EntityFallingCube(World world, int i, int j, int k, int blockID)
    {
        super(world);
        this.blockID = blockID;
        aI = true;
        firstUpdate = true;
        b(0.98F, 0.98F);
        height = width / 2.0F;
        // Centres on the block, so cell (10, 64, -3) gives position (10.5, 64.5, -2.5); the last
        // position is set to the same point so the previous and current positions agree on the
        // first tick.
        setPosition(i + 0.5D, j + 0.5D, k + 0.5D);
        motX = 0.0D;
        motY = 0.0D;
        motZ = 0.0D;
        lastX = i + 0.5F;
        lastY = j + 0.5F;
        lastZ = k + 0.5F;
        tileentity = world.getTileEntity(i, j, k);
        metadata = world.getData(i, j, k);
        // For a container block, the recorded tile entity is replaced in the world by a fresh one
        // from the block's a_ and the cell is cleared; the cast expects any block with a tile
        // entity to be a BlockContainer. Without a tile entity the block stays put and m_ clears
        // it instead.
        if(tileentity != null)
        {
            world.setTileEntity(i, j, k, ((BlockContainer)Block.byId[this.blockID]).a_());
        	world.setTypeIdAndData(i, j, k, 0, 0x0);
        }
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

    public void m_()
    {
        if(blockID == 0)
        {
            die();
        }
        else
        {
            lastX = locX;
            lastY = locY;
            lastZ = locZ;
            // Gravity comes before the move and drag after it: from rest motY is -0.04 for the
            // move and -0.0392 afterwards; the next tick moves by -0.0792 and ends at -0.077616.
            motY -= 0.039999999105930328D;
            move(motX, motY, motZ);
            motX *= 0.98000001907348633D;
            motY *= 0.98000001907348633D;
            motZ *= 0.98000001907348633D;
            int i = MathHelper.floor(locX);
            int j = MathHelper.floor(locY);
            int k = MathHelper.floor(locZ);
            // Clears the source block on the first tick, and any block of the same id the cube
            // later passes through.
            if(world.getTypeId(i, j, k) == blockID)
            {
                world.setTypeId(i, j, k, 0);
            }
            if(onGround)
            {
                motX *= 0.69999998807907104D;
                motZ *= 0.69999998807907104D;
                motY *= -0.5D;
                // die() runs before placement, but the rest of m_ still executes this tick,
                // including the collision scan below.
                die();
                // If world.a rejects the spot or the set fails on a non-static world, the block's
                // g is called with the metadata in place of placing it.
                if((!world.a(blockID, i, j, k, true, 1) || !world.setTypeIdAndData(i, j, k, blockID,
                        metadata)) && !world.isStatic)
                {
                	Block.byId[blockID].g(world, i, j, k, metadata);
                }
                else if(world.getTypeId(i, j, k) == blockID && tileentity != null)
                {
                    world.setTileEntity(i, j, k, tileentity);
                }
            }
            Vec3D vec3d = Vec3D.create(locX, locY, locZ);
            Vec3D vec3d1 = Vec3D.create(locX + motX, locY + motY, locZ + motZ);
            // world.a gives the first block hit along this tick's step or null; the end point is
            // then cut to that hit, so only entities in front of the block can win.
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
                // Candidates are entities whose l_ is true plus items and arrows, each box grown
                // by 0.3; the nearest intersection wins, and d of 0 means no candidate yet.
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
                // An entity hit replaces any block hit.
                movingobjectposition = new MovingObjectPosition(entity);
            }

            if(movingobjectposition == null)
            {
                //Continue as normal
            }

            else if(movingobjectposition.entity != null)
            {
            	if(movingobjectposition.entity instanceof Portal_EntityTurret)
            	{
            		Portal_EntityTurret turret = (Portal_EntityTurret) movingobjectposition.entity;
            		turret.kill = true;
            	}
            }

            else
            {
            	int mX = movingobjectposition.b;
                int mY = movingobjectposition.c;
                int mZ = movingobjectposition.d;
                int id = world.getTypeId(mX, mY, mZ);
                if(id == mod_PortalGun.portalgridID)
                {
                    Block.byId[id].a(world, mX, mY, mZ, this);
                }
            }
        }
    }

    protected void b(NBTTagCompound nbttagcompound)
    {
        // Only the low byte of blockID is kept, and the reader masks metadata with 0xf, so it
        // round-trips only in 0 to 15. The TileEntity compound is always written, empty when there
        // is none.
        nbttagcompound.a("Tile", (byte)blockID);
        nbttagcompound.a("Metadata", (byte)metadata);
        NBTTagCompound nbttagcompound1 = new NBTTagCompound();
        if(tileentity != null)
        {
            tileentity.b(nbttagcompound1);
        }
        nbttagcompound.a("TileEntity", nbttagcompound1);
    }

    protected void a(NBTTagCompound nbttagcompound)
    {
        blockID = nbttagcompound.c("Tile") & 0xff;
        metadata = nbttagcompound.c("Metadata") & 0xf;
        tileentity = null;
        // A tile entity is rebuilt only for BlockContainer blocks, fresh from a_ and then loaded
        // from the saved compound.
        if((Block.byId[blockID] instanceof BlockContainer))
        {
            tileentity = ((BlockContainer)Block.byId[blockID]).a_();
            NBTTagCompound nbttagcompound1 = nbttagcompound.k("TileEntity");
            tileentity.a(nbttagcompound1);
        }
    }

    public float getShadowSize()
    {
        return 0.0F;
    }

    public World returnWorld()
    {
        return world;
    }
}
