/*
 * A cube block with two looks chosen by block data: 0 is the weighted cube, and 1 is the companion
 * form, reached by using a red rose on it. It falls like loose blocks. tryToFall either spawns a
 * Portal_EntityFallingCube or, when fallInstantly is set or world.a returns false for the 64-wide
 * box, moves the block straight down itself. Hearts are shown by sending a Packet230ModLoader of
 * type 10 carrying the coordinates to every client.
 */
package net.minecraft.server;

import java.util.Random;

public class Portal_BlockCube extends Block{

	/**
	 * The field is static, so one setting applies to every cube in every world; when true,
	 * tryToFall never spawns the falling entity.
	 */
	public static boolean fallInstantly = false;

	
	public Portal_BlockCube(int i, int j)
    {
        super(i, j, Material.EARTH);
        a(h);
        a("PortalCube");
		c(0.0F);
		textureId = mod_PortalGun.PortalWeightedCube;
    }
	
	public void spawnHearts(int i, int j, int k)
	{
		// Uses the first world in the list; the packet carries only coordinates, and the world
		// argument is not read by the other overload.
		World world = (World)ModLoader.getMinecraftServerInstance().worlds.get(0);
		
		spawnHearts(world, i, j, k);
	}
	
	public void spawnHearts(World world, int i, int j, int k)
	{
		int bounds[] = {i, j, k};
		
		Packet230ModLoader packet = new Packet230ModLoader();
		packet.packetType = 10;
		packet.dataInt = bounds;
		
		ModLoaderMp.SendPacketToAll(mod_PortalGun.getInstance(), packet);
	}
	
	public boolean interact(World world, int i, int j, int k, EntityHuman entityplayer)
    {	
		// Data 0 accepts only a red rose: it sets the data to 1, takes one item from the held
		// stack, sends portal_getComp and shows hearts. A cube already at 1 just shows hearts
		// again.
		if(world.getData(i, j, k) == 0)
		{
			ItemStack itemstack = entityplayer.G();

			if(itemstack != null && itemstack.getItem() != null && itemstack.getItem().id == RED_ROSE.id)
			{
				world.setData(i, j, k, 1);
				world.notify(i, j, k);
				itemstack.count--;
				entityplayer.a(mod_PortalGun.portal_getComp);
				spawnHearts(world, i, j, k);
				return true;
			}
			
			return false;
		}
		else if(world.getData(i, j, k) == 1)
		{
			spawnHearts(world, i, j, k);
			return true;
		}
		
		return false;
	}
	
	public int a(int face, int meta)
    {
		// Data above 2 is clamped, so 1 and up give the companion texture, while 0 or less gives
		// the weighted one.
		if(meta > 2)
			meta = 2;
		
		return (meta == 1 || meta == 2) ? mod_PortalGun.PortalCompanionCube : mod_PortalGun.PortalWeightedCube;
    }

    protected int a_(int data)
    {
        return data;
    }
	
    public void c(World world, int i, int j, int k)
    {
        world.c(i, j, k, id, c());
    }
    
    public void doPhysics(World world, int i, int j, int k, int block)
    {
        world.c(i, j, k, id, c());
    }

    public void postBreak(World world, int i, int j, int k, int i1)
    {
    }
    
    public void a(World world, int i, int j, int k, Random random)
    {
    	tryToFall(world, i, j, k);
    }


    private void tryToFall(World world, int i, int j, int k)
    {
        // Returns early when the spot below cannot be fallen into.
        if(!canFallBelow(world, i, j - 1, k) || j < 0)
        {
            return;
        }
        
        byte radius = 32;
        
        // With fallInstantly false and world.a true for the box spanning 32 blocks each way, the
        // fall is handed to a falling entity; otherwise the block is moved at once.
        if(!fallInstantly && world.a(i - radius, j - radius, k - radius, i + radius, j + radius, k + radius))
        {
            world.addEntity(new Portal_EntityFallingCube(world, i, j, k, id));
        }
        else
        {
            world.setTypeId(i, j, k, 0);
            
            // Walks j down while the block beneath can be fallen into and j stays above 0.
            // Example: a cube at 10 with open space down to 4 and stone at 3 stops at j=4 and is
            // placed there. If the walk reaches 0, nothing is placed.
            for(; canFallBelow(world, i, j - 1, k) && j > 0; j--) { }
        
            if(j > 0)
            {
                world.setTypeId(i, j, k, id);
            }
        }
    }

    public int c()
    {
        return 3;
    }
    
	public void dropNaturally(World world, int i, int j, int k, int l, float chance)
    {
		if (!world.isStatic)
        {
            // a(random) sets the number of attempts, each kept with probability chance. a(l,
            // random) yields the item id, and only positive ids drop, with a_(l) passing l through
            // unchanged.
            int i1 = this.a(world.random);
    
            for (int j1 = 0; j1 < i1; ++j1)
            {
                if (world.random.nextFloat() <= chance)
                {
                    int k1 = this.a(l, world.random);
    
                    if (k1 > 0)
                    {
        		        float f = 0.7F;
        		        // Offsets lie between 0.15 and 0.85, so the item appears inside the block
        		        // space.
        		        double d = world.random.nextFloat() * f + (1.0F - f) * 0.5D;
        		        double d1 = world.random.nextFloat() * f + (1.0F - f) * 0.5D;
        		        double d2 = world.random.nextFloat() * f + (1.0F - f) * 0.5D;
        		        EntityItem entityitem = new EntityItem(world, i + d, j + d1, k + d2, new ItemStack(k1, 1, this.a_(l)));
        		        entityitem.pickupDelay = 10;
                        entityitem.b = -6000;
        		        world.addEntity(entityitem);
                    }
                }
            }
        }
    }
    
	public static boolean canFallBelow(World world, int i, int j, int k)
    {
        int l = world.getTypeId(i, j, k);
        
        // Air, fire, the three portal ids, water and lava can be fallen through; byId is read only
        // after the id checks.
        if (l == 0)
        {
            return true;
        }
        
        if (l == FIRE.id)
        {
            return true;
        }

        if (l == mod_PortalGun.portalblockID)
        	return true;
        
        if (l == mod_PortalGun.portalspawnerID)
        	return true;
        
        if (l == mod_PortalGun.portalgridID)
        	return true;
        
        Material material = byId[l].material;
        
        if(material == Material.WATER)
        {
            return true;
        }
        else
        {
            return material == Material.LAVA;
        }
    }
	
	
}
