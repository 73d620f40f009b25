/*
 * A launch-plate block whose state lives in a Portal_TileEntityAFP, which a_() creates for each
 * block. The tile's type picks which thin face slice the bounds use. Right-clicking with a pickaxe
 * or spade changes its power values. Any touching entity, other than the excluded projectiles, is
 * handed to the tile's launchEntity. Placement, the re-check in a(World, ..., Random) and removal
 * all read the tile, including its partner at dualCoord and the isTop flag.
 */
package net.minecraft.server;

import java.util.Random;

public class Portal_BlockAFP extends BlockContainer{

	protected Portal_BlockAFP(int i, int j)
	{
		super(i, j, Material.ORE);
	}

	public boolean a()
    {
        return false;
    }
	
	public void a(IBlockAccess iblockaccess, int i, int j, int k)
    {
		// The cast is not null-checked, so a tile must exist here whenever bounds are requested.
		Portal_TileEntityAFP faithplate = (Portal_TileEntityAFP)iblockaccess.getTileEntity(i, j, k);
		int dir = faithplate.type;
		float f = 0.1F;
		
        // Each branch passes a 0.1-thick slice on one face of the unit cube: type below 5 the top
        // (y 0.9 to 1), 5 to 8 the bottom, 9 the high-x side, 10 the high-z side, 11 low x, 12 low
        // z; any other type makes no call.
        if(dir < 5)
            a(0.0F, 1.0F - f, 0.0F, 1.0F, 1.0F, 1.0F);
        else if(dir > 4 && dir < 9)
            a(0.0F, 0.0F, 0.0F, 1.0F, f, 1.0F);
        else if(dir == 9)
            a(1.0F - f, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        else if(dir == 10)
        	a(0.0F, 0.0F, 1.0F - f, 1.0F, 1.0F, 1.0F);
        else if(dir == 11)
            a(0.0F, 0.0F, 0.0F, f, 1.0F, 1.0F);
        else if(dir == 12)
            a(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, f);
    }
	
	public AxisAlignedBB e(World world, int i, int j, int k)
	{
		return null;
	}
	
    public boolean interact(World world, int i, int j, int k, EntityHuman entityplayer)
    {	
    	Portal_TileEntityAFP tileAFP = (Portal_TileEntityAFP)world.getTileEntity(i, j, k);
    	
    	ItemStack itemstack = entityplayer.G();
    	// A pickaxe changes horizontal power and a spade changes vertical power. The message is
    	// sent only when world.isStatic is false, but true is returned in both cases.
    	if(itemstack != null && itemstack.getItem() instanceof ItemPickaxe)
    	{
    		if(!world.isStatic)
    			entityplayer.a("Aerial Faith Plate horizontal power is now set to " + tileAFP.changePower(false));
    		return true;
    	}
    	else if(itemstack != null && itemstack.getItem() instanceof ItemSpade )
    	{
    		if(!world.isStatic)
    			entityplayer.a("Aerial Faith Plate vertical power is now set to " + tileAFP.changePower(true));
            return true;
    	}
        
    	return false;
    }
    
    public boolean b()
    {
    	return false;
    }
    
    public int getRenderType()
    {
        return mod_PortalGun.PortalRenderAFP;
    }
	
    protected TileEntity a_()
    {
        return new Portal_TileEntityAFP();
    }
    
	public int getBlockTexture(IBlockAccess iblockaccess, int i, int j, int k, int face)
    {
        return mod_PortalGun.PortalAFPBottom;
    }

	public int a(int face, int k)
    {
        return mod_PortalGun.PortalAFPBottom;
    }
    
	public void a(World world, int i, int j, int k, Entity entity)
    {
		// Every entity except the portal gun's own projectiles and arrows is launched; the tile is
		// cast without a null check.
		if (!(entity instanceof Portal_EntityAPG) && !(entity instanceof Portal_EntityPellet) && !(entity instanceof EntityArrow))
    	{
			Portal_TileEntityAFP faithplate = (Portal_TileEntityAFP)world.getTileEntity(i, j, k);
			faithplate.launchEntity(entity);
    	}
    }

	public boolean canPlace(World world, int i, int j, int k, int face)
    {
        // Liquid at the spot always refuses. Otherwise each face checks world.p at one neighbour:
        // 0 at j+1, 1 at j-1, 2 at k+1, 3 at k-1, 4 at i+1, 5 at i-1, and any other face gives
        // false.
        return (world.getMaterial(i, j, k) == Material.LAVA || world.getMaterial(i, j, k) == Material.WATER) ? false :
        	(face == 0 && world.p(i, j + 1, k) ? true : 
        	(face == 1 && world.p(i, j - 1, k) ? true : 
        	(face == 2 && world.p(i, j, k + 1) ? true :
        	(face == 3 && world.p(i, j, k - 1) ? true : 
        	(face == 4 && world.p(i + 1, j, k) ? true : 
        	(face == 5 && world.p(i - 1, j, k) ? true : false))))));
    }
	
    
    public void a(World world, int i, int j, int k, ItemStack itemstack)
    {
    	if (!world.isStatic)
        {
    		float f = 0.7F;
    		// A nextFloat of 0 gives 0*0.7+0.15 = 0.15, and one near 1 gives about 0.85, so the
    		// item appears inside the block's middle.
    		double d = world.random.nextFloat() * f + (1.0F - f) * 0.5D;
            double d1 = world.random.nextFloat() * f + (1.0F - f) * 0.5D;
            double d2 = world.random.nextFloat() * f + (1.0F - f) * 0.5D;
            EntityItem entityitem = new EntityItem(world, i + d, j + d1, k + d2, itemstack);
            entityitem.pickupDelay = 10;
            world.addEntity(entityitem);
        }
    }
    
    public void remove(World world, int i, int j, int k)
    {
    	Portal_TileEntityAFP tile = (Portal_TileEntityAFP)world.getTileEntity(i, j, k);
    	
    	// Only a tile not marked isTop drops the single item, so a two-block plate yields one
    	// item; a missing tile drops nothing.
    	if(tile != null && !tile.isTop)
    		a(world, i, j, k, new ItemStack(mod_PortalGun.PortalAFPItem, 1));

    	
    	super.remove(world, i, j, k);
    }
    
    public void doPhysics(World world, int i, int j, int k, int block)
    {
        world.c(i, j, k, id, 1);
        super.doPhysics(world, i, j, k, block);
    }

    public void a(World world, int i, int j, int k, Random random)
    {
    	boolean flag = false;
    	Portal_TileEntityAFP tile = (Portal_TileEntityAFP)world.getTileEntity(i, j, k);
    	
    	// The block stays only if the block at the tile's dual coordinates still has this id and
    	// canPlace holds for sidePlaced; otherwise its type is set to 0. The tile is not
    	// null-checked.
    	if(world.getTypeId(tile.dualCoordX, tile.dualCoordY, tile.dualCoordZ) != id)
    		flag = false;
    	else if(canPlace(world, i, j, k, tile.sidePlaced))
    		flag = true;
    	
    	if(flag == false)
    	{
    		world.setTypeId(i, j, k, 0);
    	}
    }
    
    public int a(Random random)
    {
        return 0;
    }

}
