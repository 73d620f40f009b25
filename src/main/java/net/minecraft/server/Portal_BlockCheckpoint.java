/*
 * A floor block that records checkpoints and acts as a power source, with all of its state kept in
 * block data. By the chat messages, 0 means checkpoint on and power off, 1 both on, and 3
 * checkpoint off and power on; 2 and 4 are the pressed forms of 1 and 3. A human touching the
 * block moves 1 to 2 or 3 to 4 and may set a new checkpoint. a(World, ..., Random) looks for a
 * human on top, and once none is found, remove releases the press.
 */
package net.minecraft.server;

import java.util.List;
import java.util.Random;

public class Portal_BlockCheckpoint extends Block{

	public Portal_BlockCheckpoint(int i, int j)
    {
        super(i, j, Material.EARTH);
    }
	
	public int a(int face, int meta)
    {
        return mod_PortalGun.PortalCheckpointID;
    }
	
	public AxisAlignedBB e(World world, int i, int j, int k)
    {
        // The top sits 0.01 below full height, so an entity standing at 0.99 falls inside the
        // detection box that starts at 0.975.
        return AxisAlignedBB.b(i, j, k, i + 1, j + 1 - 0.01F, k + 1);
    }
	
    public boolean interact(World world, int i, int j, int k, EntityHuman entityplayer)
    {	
    	ItemStack itemstack = entityplayer.G();
    	if(itemstack != null && itemstack.getItem() instanceof ItemPickaxe)
    	{
    		if(!world.isStatic)
    		{
    			// The pickaxe cycles 0 → 1 → 3 → 0; pressed states 2 and 4 step as 1 and 3 do.
    			// Data changes only when world.isStatic is false, yet true is returned either way.
    			if(world.getData(i, j, k) == 0)
    			{
    				world.setData(i, j, k, 1);
    				entityplayer.a("Checkpoint: Enabled, Power Blocks: Enabled");
    			}
    			else if(world.getData(i, j, k) == 1 || world.getData(i, j, k) == 2)
    			{
    				world.setData(i, j, k, 3);
    				entityplayer.a("Checkpoint: Disabled, Power Blocks: Enabled");
    			}	
    			else if(world.getData(i, j, k) == 3 || world.getData(i, j, k) == 4)
    			{
    				// remove runs first, so a pressed 4 is released to 3 with its neighbour
    				// updates before the data becomes 0.
    				remove(world, i, j, k);
    				world.setData(i, j, k, 0);
    				entityplayer.a("Checkpoint: Enabled, Power Blocks: Disabled");
    			}	
    		}
    		return true;
    	}
    	return false;
    }
	
    public void remove(World world, int i, int j, int k)
    {
    	// Only pressed states change here: 2 becomes 1 and 4 becomes 3, each followed by updates
    	// for this block and the one below; other values are left alone.
    	if(world.getData(i, j, k) == 2)
    	{
    		world.setData(i, j, k, 1);
    		world.b(i, j, k, i, j - 1, k);
        	world.applyPhysics(i, j, k, id);
        	world.applyPhysics(i, j - 1, k, id);
    	}
    	else if(world.getData(i, j, k) == 4)
    	{
    		world.setData(i, j, k, 3);
    		world.b(i, j, k, i, j - 1, k);
        	world.applyPhysics(i, j, k, id);
        	world.applyPhysics(i, j - 1, k, id);
    	}
    }
    
    public void a(World world, int i, int j, int k, Random random)
    {
    	// Searches a box from 0.975 to 1.25 above the block's base; the loop stops at the first
    	// EntityHuman found.
    	List list = world.b((Entity)null, AxisAlignedBB.b(i, j + 0.975D, k, i + 1, j + 1.25D, k + 1));
        
        boolean reset = false;
        
        if(list.size() > 0)
        {
            for(int index = 0; index < list.size(); index++)
            {
                if(list.get(index) instanceof EntityHuman)
                {
                    reset = true;
                    break;
                }
            }

        }
        
        // With nobody found, the pressed state is released. If someone is still there on a pressed
        // block, the same world.c(..., id, 10) call made at press time is issued again.
        if(reset == false)
        	remove(world, i, j, k); 
        else if(world.getData(i, j, k) == 2 || world.getData(i, j, k) == 4)
        	world.c(i, j, k, id, 10);
    }
	
	public void a(World world, int i, int j, int k, Entity entity)
    {
        b(world, i, j, k, entity);
    }
	
	public void b(World world, int i, int j, int k, Entity entity)
    {	
		if(entity instanceof EntityHuman)
		{
			EntityHuman player = (EntityHuman)entity;
			
			// A checkpoint is set on human contact only while checkpoints are enabled and the data
			// is 0, 1 or 2, the states whose messages say the checkpoint is enabled.
			if(mod_PortalGun.enableCheckpoints == 1 && world.getData(i, j, k) < 3)
			{
				mod_PortalGun.setNewCheckpoint(i, j, k, false);
			}
			
			// Only unpressed powered states change: 1 becomes 2 and 3 becomes 4. Data 0, 2 and 4
			// fall through, so repeated contact does not repeat the updates.
			if(world.getData(i, j, k) == 1)
			{
				world.setData(i, j, k, 2);
				world.b(i, j, k, i, j, k);
	        	world.applyPhysics(i, j, k, id);
	        	world.applyPhysics(i, j - 1, k, id);
	        	world.c(i, j, k, id, 10);
			}
			else if(world.getData(i, j, k) == 3)
			{
				world.setData(i, j, k, 4);
				world.b(i, j, k, i, j, k);
	        	world.applyPhysics(i, j, k, id);
	        	world.applyPhysics(i, j - 1, k, id);
	        	world.c(i, j, k, id, 10);
			}
			
	        world.notify(i, j, k);
        }
    }
	
    public void doPhysics(World world, int i, int j, int k, int block)
    {
        // If the support rule fails, g is called with 0 and the block's type is set to 0.
        if(!canPlace(world, i, j, k))
        {
            g(world, i, j, k, 0);
            world.setTypeId(i, j, k, 0);
        }
        world.notify(i, j, k);
    }
    
    public boolean canPlace(World world, int i, int j, int k)
    {
        // Needs world.p true directly below and false two blocks above, and refuses to sit on
        // another block of this id.
        return world.p(i, j - 1, k) && world.getTypeId(i, j - 1, k) != id && !world.p(i, j + 2, k);
    }

    public int getRenderType()
    {
        return mod_PortalGun.PortalRenderCheckpoint;
    }
    
    public boolean a(IBlockAccess iblockaccess, int i, int j, int k, int l)
    {
	    // The same rule as d below: true only in pressed states 2 and 4, for any side l.
	    if(iblockaccess.getData(i, j, k) == 2 || iblockaccess.getData(i, j, k) == 4)
	    	return true;
	    else
	    	return false;
    }

    public boolean d(World world, int i, int j, int k, int l)
    {
	    if(world.getData(i, j, k) == 2 || world.getData(i, j, k) == 4)
	    	return true;
	    else
	    	return false;
    }

    public boolean isPowerSource()
    {
        return true;
    }
	
}
