/*
 * Implements the portal spawner, a thin plate attached to one face of a neighbouring block, whose
 * type, colour, pair and drop flags live in a Portal_TileEntityPortalSpawner. postPlace validates
 * the face, configures the tile entity with setup, and creates and links a second spawner beside
 * or below it. Placement and neighbour physics schedule a tick via world.c. The tick handler
 * re-checks the pair link and the supporting block, removing or unpairing the spawner, then calls
 * updateState. remove and postBreak share the static drop flag to decide whether a spawner item is
 * dropped.
 */
package net.minecraft.server;

import java.util.Random;

public class Portal_BlockPortalSpawner extends BlockContainer
{
	protected Portal_BlockPortalSpawner(int i, int j)
	{
		super(i, j, Material.ORIENTABLE);
	}

	/** No hitbox required for the selection*/
	public AxisAlignedBB e(World world, int i, int j, int k)
	{
		return null;
	}

	/** Set block boundaries based on the type (used for selection)*/
	public void a(IBlockAccess iblockaccess, int i, int j, int k)
	{
		// Bounds are set only when the tile entity is a spawner; type picks the face, and types
		// above 14 leave the bounds unchanged. Example: type 11 spans z 0.9 to 1.0.
		if (iblockaccess.getTileEntity(i, j, k) instanceof Portal_TileEntityPortalSpawner)
		{
			Portal_TileEntityPortalSpawner portal_TileEntityPortalSpawner = (Portal_TileEntityPortalSpawner) iblockaccess.getTileEntity(i, j, k);

			int md = portal_TileEntityPortalSpawner.type;
			float width = 0.1F;

			if (md < 6)
			{
				a(0.0F, (1.0F-width), 0.0F, 1.0F, 1.0F, 1.0F); //Thin plate against the block above
			}
			else if (md > 5 && md < 11)
			{
				a(0.0F, 0.0F, 0.0F, 1.0F, width, 1.0F); //Thin plate against the block below
			}
			else if (md == 11)
			{
				a(0.0F, 0.0F, (1.0F-width), 1.0F, 1.0F, 1.0F); //Thin plate against the block at z + 1
			}
			else if (md == 12)
			{
				a(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, width); //Thin plate against the block at z - 1
			}
			else if (md == 13)
			{
				a((1.0F-width), 0.0F, 0.0F, 1.0F, 1.0F, 1.0F); //Thin plate against the block at x + 1
			}
			else if (md == 14)
			{
				a(0.0F, 0.0F, 0.0F, width, 1.0F, 1.0F); //Thin plate against the block at x - 1
			}
		}
	}

	@Override/** Set up the tile entity for our block (in this case a Portal_TileEntityPortalSpawner)*/
	protected TileEntity a_()
	{
		return new Portal_TileEntityPortalSpawner();
	}

	/** Returns whether our block is opaque (for rendering)*/
	public boolean a()
	{
		return false;
	}

	/** Returns whether we render as a normal block (ex: stone) or not*/
	public boolean b()
	{
		return false;
	}

	/** Get the type of block renderer we use (custom in this case)*/
	public int getRenderType()
	{
		return mod_PortalGun.PortalRenderSpawner;
	}

	/** Returns the texture ID we want for the block*/
	public int getBlockTexture(IBlockAccess iblockaccess, int i, int j, int k, int l)
	{
		return mod_PortalGun.PortalSpawnerID;
	}

	/** Return our texture ID for our block*/
	public int a(int i, int j)
	{
		return mod_PortalGun.PortalSpawnerID;
	}

	/** Scheduled tick: check the pair link and whether we are still supported*/
	public void a(World world, int i, int j, int k, Random random)
	{
		Portal_TileEntityPortalSpawner portal = (Portal_TileEntityPortalSpawner) world.getTileEntity(i, j, k);

		if (portal.hasPair)
		{
			// A spawner at the pair position counts as linked with no further checks; otherwise
			// the cell must hold a portal block whose teSpawner pairs back to this cell.
			if (!(world.getTypeId(portal.pairX, portal.pairY, portal.pairZ) == this.id))
			{
				boolean flag = false; //Set when the portal at the pair position still links back to us

				//Does the spawner we believe we are paired to have a portal on its surface?
				if (world.getTypeId(portal.pairX, portal.pairY, portal.pairZ) == mod_PortalGun.portalblockID)
				{
					Portal_TileEntityPortal portal_TileEntityPortal = (Portal_TileEntityPortal) world.getTileEntity(portal.pairX, portal.pairY, portal.pairZ);

					// A portal at the pair position means the partner spawner is covered, so the
					// link is read from the portal's saved teSpawner, which must be non-null.
					if (portal_TileEntityPortal.teSpawner.hasPair)
					{
						if ((portal_TileEntityPortal.teSpawner.pairX == i) && (portal_TileEntityPortal.teSpawner.pairY == j) && (portal_TileEntityPortal.teSpawner.pairZ == k))
						{
							flag = true;	/* The portal has the correct linkage*/
						}
					}
				}

				if (!flag)
				{
					// Types 11 to 14 are removed outright when the link is broken; types 0 to 10
					// stay as an unpaired spawner that becomes superior.
					if (portal.type > 10)
					{
						world.setTypeId(i, j, k, 0); /** Kill it off*/
					}
					else
					{
						portal.hasPair = false;
						portal.superior = true; //We're superior now
					}
				}
			}
		}

		//We need to make sure we are on a block that can support us
		if (portal.type < 6 && (portal.type > 0))
		{
			// Types 1 to 5 test side 0 and types 6 to 10 test side 1; type 0 skips the support
			// test entirely.
			if (!canPlace(world, i, j, k, 0))
			{
				if (portal.canDrop)
				{
					a(world, i, j, k, new ItemStack(mod_PortalGun.PortalSpawner, 1));
				}
				world.setTypeId(i, j, k, 0);
			}

		}
		else if (portal.type > 5 && portal.type < 11)
		{
			if (!canPlace(world, i, j, k, 1))
			{
				if (portal.canDrop)
				{
					a(world, i, j, k, new ItemStack(mod_PortalGun.PortalSpawner, 1));
				}
				world.setTypeId(i, j, k, 0);
			}
		}
		else if (portal.type > 10)
		{
			// type - 9 maps 11 to 14 onto sides 2 to 5, the same faces the selection bounds use;
			// this branch drops an item without checking canDrop.
			if (!canPlace(world, i, j, k, portal.type-9))
			{
				a(world, i, j, k, new ItemStack(mod_PortalGun.PortalSpawner, 1));
				world.setTypeId(i, j, k, 0);
			}
		}

		// Runs whether or not the block was just cleared above.
		portal.updateState(i, j, k);
	}

	/**
	 * Only a held pickaxe is handled. Off the static side it cycles the colour, reports it to the
	 * player and schedules a tick. It returns true for a pickaxe on either side, and false for any
	 * other item or an empty hand.
	 */
	public boolean interact(World world, int i, int j, int k, EntityHuman entityplayer)
	{
		ItemStack current = entityplayer.G();
		Object item;

		if (current != null)
		{
			item = current.getItem();

			if (item instanceof ItemPickaxe)
			{
				if (!world.isStatic)
				{
					Portal_TileEntityPortalSpawner portal = (Portal_TileEntityPortalSpawner) world.getTileEntity(i, j, k);
					entityplayer.a("Portal Spawner now set to " + portal.switchColour()); //Print the colour we are switching to
					world.c(i, j, k, id, 1); //Schedule a tick
				}

				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
	}

	/**
	 * Spawns the stack as an item 0.15 to 0.85 into the cell with pickup delay 10; does nothing
	 * when world.isStatic is true.
	 */
	public void a(World world, int i, int j, int k, ItemStack itemstack)
	{
		if (!world.isStatic)
		{
			float f = 0.7F;
			double d = world.random.nextFloat() * f + (1.0F - f) * 0.5D;
			double d1 = world.random.nextFloat() * f + (1.0F - f) * 0.5D;
			double d2 = world.random.nextFloat() * f + (1.0F - f) * 0.5D;
			EntityItem entityitem = new EntityItem(world, i + d, j + d1, k + d2, itemstack);
			entityitem.pickupDelay = 10;
			world.addEntity(entityitem);
		}
	}

	/** How many items are dropped when the block is destroyed (used to ensure we don't drop ourselves when removed)*/
	public int a(Random random)
	{
		return 0;
	}

	@Override
	public void remove(World world, int i, int j, int k)
	{
		// drop is static and shared by every spawner, so it is reset first to keep an earlier
		// removal's value from causing a drop; postBreak reads and clears it.
		drop = false;
		Portal_TileEntityPortalSpawner portal_TileEntityPortalSpawner = (Portal_TileEntityPortalSpawner) world.getTileEntity(i, j, k);

		// Types 0 to 10 drop only when canDrop is set, while types 11 to 14 always drop.
		if (portal_TileEntityPortalSpawner.type < 11)
		{
			if (portal_TileEntityPortalSpawner.canDrop)
			{
				drop = true;
			}
		}
		else if (portal_TileEntityPortalSpawner.type > 10)
		{
			drop = true; /** We are just leftovers*/
		}

		//Update status now
		ModLoaderMp.SendPacketToAll(mod_PortalGun.getInstance(), mod_PortalGun.updatePortalsStatus(""));

		/** Coordinates of the block followed by the kind of block removed*/
		int[] ints = {i, j, k, 2};

		// Kind code 2 in the fourth int marks a spawner removal, versus 1 from the portal block.
		Packet230ModLoader packet = new Packet230ModLoader();
		packet.k = true;
		packet.modId = mod_PortalGun.getInstance().getId(); //Which mod this packets belongs to
		packet.packetType = 7; //Some datatype assignment for packets
		packet.dataInt = ints;
		ModLoaderMp.SendPacketToAll(mod_PortalGun.getInstance(), packet);
		
		super.remove(world, i, j, k);
	}

	public void postBreak(World world, int i, int j, int k, int l)
	{
		if (drop)
		{
			drop = false;
			a(world, i, j, k, new ItemStack(mod_PortalGun.PortalSpawner, 1));
		}
	}

	@Override /** Set up the block*/
	public void c(World world, int i, int j, int k)
	{
		super.c(world, i, j, k);
		world.c(i, j, k, id, 1); //Schedule a tick
	}

	public void postPlace(World world, int i, int j, int k, int l)
	{
		// l is the face placed against; an unsupported placement is undone without dropping an
		// item.
		if (!canPlace(world, i, j, k, l))
		{
			world.setTypeId(i, j, k, 0);
			return;
		}

		Portal_TileEntityPortalSpawner portal_TileEntityPortalSpawner = (Portal_TileEntityPortalSpawner) world.getTileEntity(i, j, k);

		//Creating the pair; the direction is always 0
		int md = 0;
		int ll = i; //X of the paired block
		int nn = k; //Z of the paired block

		// md is fixed at 0, so the partner always goes at z + 1 and the other branches never run.
		if (md == 0)
		{
			nn += 1;
		}
		else if (md == 1)
		{
			ll -= 1;
		}
		else if (md == 2)
		{
			nn -= 1;
		}
		else if (md == 3)
		{
			ll += 1;
		}

		/** We have been placed, now we set our rendering and pairs based on how we are flagged*/
		portal_TileEntityPortalSpawner.setup(l); //Based on target side


		// For l 0 or 1, the partner is made at (i, j, k + 1) only if that cell is air or snow with
		// the same support. This block is paired with true and the new one with false. canDrop is
		// set even when no partner is made.
		if (l == 0 || l == 1)
		{
			if (canPlace(world, ll, j, nn, l) && ((world.getTypeId(ll, j, nn) == Block.SNOW.id) || (world.getTypeId(ll, j, nn) == 0)))
			{
				world.setTypeId(ll, j, nn, this.id); //Create the new block

				Portal_TileEntityPortalSpawner new_portal_TileEntityPortalSpawner = (Portal_TileEntityPortalSpawner) world.getTileEntity(ll, j, nn);
				new_portal_TileEntityPortalSpawner.setup(l);
				portal_TileEntityPortalSpawner.pair(new_portal_TileEntityPortalSpawner, true, md);
				new_portal_TileEntityPortalSpawner.pair(portal_TileEntityPortalSpawner, false, md);
			}

			portal_TileEntityPortalSpawner.canDrop = true;
		}
		else if (l > 1)
		{
			// For l 2 to 5, the cell directly below must be air or snow with the same wall
			// support, and the new lower block is paired with true. Otherwise this block is
			// removed and dropped as an item.
			if ((world.getTypeId(i, j - 1, k) != Block.SNOW.id) && (world.getTypeId(i, j - 1, k) != 0))
			{
				a(world, i, j, k, new ItemStack(mod_PortalGun.PortalSpawner, 1));
				world.setTypeId(i, j, k, 0);
			}
			else if (!canPlace(world, i, j - 1, k, l))
			{
				a(world, i, j, k, new ItemStack(mod_PortalGun.PortalSpawner, 1));
				world.setTypeId(i, j, k, 0);
			}
			else
			{
				world.setTypeId(i, j - 1, k, this.id); //Create the new block

				Portal_TileEntityPortalSpawner new_portal_TileEntityPortalSpawner = (Portal_TileEntityPortalSpawner) world.getTileEntity(i, j - 1, k);
				new_portal_TileEntityPortalSpawner.setup(l);
				portal_TileEntityPortalSpawner.pair(new_portal_TileEntityPortalSpawner, false, md);
				new_portal_TileEntityPortalSpawner.pair(portal_TileEntityPortalSpawner, true, md);
			}
		}
	}

	/** Whether the given side has a solid block to attach to*/
	public boolean canPlace(World world, int i, int j, int k, int l)
	{
		// Each side checks world.p on the neighbour that face touches: 0 above, 1 below, 2 z+1, 3
		// z-1, 4 x+1, 5 x-1. Any other l returns false.
		if ((l == 0) && world.p(i, j + 1, k))
		{
			return true;
		}
		else if ((l == 1) && world.p(i, j - 1, k))
		{
			return true;
		}
		else if ((l == 2) && world.p(i, j, k + 1))
		{
			return true;
		}
		else if ((l == 3) && world.p(i, j, k - 1))
		{
			return true;
		}
		else if ((l == 4) && world.p(i + 1, j, k))
		{
			return true;
		}
		else if ((l == 5) && world.p(i - 1, j, k))
		{
			return true;
		}
		
		return false;
	}

	@Override/** Schedule a tick, then run the default physics*/
	public void doPhysics(World world, int i, int j, int k, int l)
	{
		// Every neighbour change thus leads to the pair and support re-check in the tick handler.
		world.c(i, j, k, this.id, 1); //Schedule a tick
		super.doPhysics(world, i, j, k, l);
	}

	//Spawner being removed?
	public static boolean drop = false;
	public static boolean spawningPortal = false;
}
