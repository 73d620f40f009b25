/*
 * Defines the portal surface block: it has no collision box and zero-size bounds, drops nothing,
 * and keeps its state in a Portal_TileEntityPortal. canPlace decides whether a shot may open a
 * portal on the neighbour of the hit block. It uses the shared PBSideHit and the configured block
 * lists in mod_PortalGun. doPhysics re-checks support, the dual partner and any spawner
 * underneath, and clears the block and its partner when the check fails. remove unlinks the pair,
 * updates the status map, broadcasts removal and sound packets to all clients, and puts back a
 * spawner the portal was sitting on.
 */
package net.minecraft.server;

import java.util.Random;

public class Portal_BlockPortal extends BlockContainer
{
	/**
	 * Shared by every instance. canPlace steps one block toward this side before testing, and any
	 * value outside 0 to 5 leaves the coordinates unchanged.
	 */
	public static int PBSideHit = 0; //Keep track of what side of a block was hit by the last portal shot

	protected Portal_BlockPortal(int i, int j)
	{
		super(i, j, Material.ORIENTABLE);
	}

	/** Used to determine the hitbox of the block*/
	public AxisAlignedBB e(World world, int i, int j, int k)
	{
		// Returning null gives the block no collision box.
		return null;
	}

	/** Set the block boundaries (used for selection)*/
	public void a(IBlockAccess iblockaccess, int i, int j, int k)
	{
		// All six bounds are zero, so the selection box collapses to a single point.
		a(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
	}

	/** Returns whether or not we are an opaque normal cube (used for rendering)*/
	public boolean a()
	{
		return false;
	}

	/** Returns whether we render as a normal block (ex: stone) or not*/
	public boolean b()
	{
		return false;
	}

	/** How many items are dropped when the block is destroyed (used to ensure we don't drop ourselves when removed)*/
	public int a(Random random)
	{
		return 0;
	}

	@Override/** Set up the tile entity for our block (in this case a TileEntityPortal)*/
	protected TileEntity a_()
	{
		return new Portal_TileEntityPortal();
	}

	/** Get the type of block renderer we use (custom in this case)*/
	public int getRenderType()
	{
		return mod_PortalGun.PortalRenderNum;
	}

	/** Nothing happens when an entity touches the portal block*/
	public void a(World world, int i, int j, int k, Entity entity)
	{
	}

	/**
	 * Takes the hit block's coordinates. It returns true only when the neighbour on side PBSideHit
	 * is within the height limit and is either a portal spawner or passes world.p and the
	 * unportable-list rules.
	 */
	public boolean canPlace(World world, int i, int j, int k)
	{
		/** Move to the block on the side that was hit by the shot*/
		if (PBSideHit == 0) //Top
		{
			j += 1;
		}
		else if (PBSideHit == 1) //Bottom
		{
			j -= 1;
		}
		else if (PBSideHit == 2) //Front
		{
			k += 1;
		}
		else if (PBSideHit == 3) //Back
		{
			k -= 1;
		}
		else if (PBSideHit == 4) //Right
		{
			i += 1;
		}
		else if (PBSideHit == 5) //Left
		{
			i -= 1;
		}

		// && binds before ||, so this reads (side not bottom and j < 128) or j < 127: a
		// bottom-face shot needs j below 127 after stepping down. Example: side 0 on a block at j
		// 127 steps to 128 and is refused.
		if (PBSideHit != 1 && j < 128 || j < 127)
		{
			int target = world.getTypeId(i, j, k);

			if (!world.p(i, j, k)) //Not solid
			{
				/** Even though it isn't solid, we could still have a portal spawner block
				*be there for us to put this Portal block
				*/
				if (target == mod_PortalGun.PortalSpawner.id)
				{
					return true;
				}

				return false;
			}

			// unportalbleMode 1 treats the list as ids to refuse, mode 2 as the only ids allowed,
			// and any other mode skips the list. In mode 2, non-positive entries never grant.
			// Example: mode 2 with list {1, 0} accepts target 1 and refuses target 0 after the
			// loop.
			for (int x = 0; x < mod_PortalGun.unportalbleID.length; x++)
			{
				if (mod_PortalGun.unportalbleMode == 1)
				{
					if (target == mod_PortalGun.unportalbleID[x])
					{
						return false;
					}
				}
				else if (mod_PortalGun.unportalbleMode == 2)
				{
					if (target == mod_PortalGun.unportalbleID[x])
					{
						if (mod_PortalGun.unportalbleID[x] > 0)
						{
							return true;
						}
					}
				}
			}

			// In mode 2 an unmatched target is refused here, so the portal cube and leaves checks
			// below only matter in other modes.
			if (mod_PortalGun.unportalbleMode == 2)
			{
				return false;
			}

			if (target == mod_PortalGun.PortalCube.id)
			{
				return false;
			}

			if (target == Block.LEAVES.id)
			{
				return false;
			}

			return true;
		}
		else
		{
			return false;
		}
	}

	@Override/** Set up the block*/
	public void c(World world, int i, int j, int k)
	{
		// The base setup runs first; a sand or gravel block resting on top is then removed and
		// respawned as a falling entity centred on that cell.
		super.c(world, i, j, k);

		//Sand or gravel resting above turns into a falling block
		if (world.getTypeId(i, j+1, k) == Block.SAND.id || world.getTypeId(i, j+1, k) == Block.GRAVEL.id)
		{
			// The type is read before the cell is cleared because the falling entity is created
			// with it.
			int typeLeave = world.getTypeId(i, j+1, k);
			world.setTypeId(i, j+1, k, 0);	
			EntityFallingSand entFall = new EntityFallingSand(world, i + 0.5F, j + 1 + 0.5F, k + 0.5F, typeLeave);
			world.addEntity(entFall);
		}
	}

	@Override/** Removes a portal and any additional references to it*/
	public void remove(World world, int i, int j, int k)
	{
		// The cast assumes a Portal_TileEntityPortal here. It is read before super.remove so that
		// its pair, owner and spawner data are still available.
		Portal_TileEntityPortal portal = (Portal_TileEntityPortal) world.getTileEntity(i, j, k);

		// Only the partner's pairSpawned flag is cleared; the partner block itself stays in place.
		if (portal.pairSpawned)
		{
			Portal_TileEntityPortal linked = (Portal_TileEntityPortal) world.getTileEntity(portal.pairCoordX, portal.pairCoordY, portal.pairCoordZ);
			if (linked != null && linked instanceof Portal_TileEntityPortal)
			{
				linked.pairSpawned = false;
			}
		}
		
		//Mark the portal as inactive in the portal info map
		if(mod_PortalGun.getMapInt(portal.getMapString("X")) == i &&
		   mod_PortalGun.getMapInt(portal.getMapString("Y")) == j && 
		   mod_PortalGun.getMapInt(portal.getMapString("Z")) == k)
		{
			// The entry is cleared only when its stored X, Y and Z equal this block, so removing a
			// block at other coordinates leaves the stored entry untouched.
			mod_PortalGun.portalInfo.put(portal.getMapString("S"), false);
		}

		//Update status now
		ModLoaderMp.SendPacketToAll(mod_PortalGun.getInstance(), mod_PortalGun.updatePortalsStatus(portal.owner));

		/** Coordinates of the block followed by the kind of block removed*/
		int[] ints = {i, j, k, 1};

		// Packet type 7 carries the coordinates plus a kind code, 1 here for a portal block and 2
		// from the spawner's remove.
		Packet230ModLoader packet = new Packet230ModLoader();
		packet.k = true;
		packet.modId = mod_PortalGun.getInstance().getId(); //Which mod this packets belongs to
		packet.packetType = 7; //Some datatype assignment for packets
		packet.dataInt = ints;

		ModLoaderMp.SendPacketToAll(mod_PortalGun.getInstance(), packet);

		/** We will have a list of strings on the client end which will
		* correspond with sound clip names (in this case portalgun.portal_close)*/

		float[] floats = new float[3];
		String[] strings = new String[1]; //Will always be length of one
		floats[0] = i+0.5F; //Our X coord
		floats[1] = j+0.5F; //Our Y coord
		floats[2] = k+0.5F; //Our Z coord

		strings[0] = "portalgun.portal_close";

		//Send our packet with the needed information needed for the sound
		packet = new Packet230ModLoader();
		packet.packetType = 13; //Some datatype assignment for packets
		packet.dataFloat = floats;
		packet.dataString = strings;
		ModLoaderMp.SendPacketToAll(mod_PortalGun.getInstance(), packet);

		// The base removal runs before the spawner is restored, so the cell is free when world.a
		// and setTypeId are called below.
		super.remove(world, i, j, k);

		// onSpawner means a spawner held this cell before the portal; its tile entity is kept in
		// teSpawner and must be non-null here.
		if (portal.onSpawner)
		{
			if (world.a(mod_PortalGun.portalspawnerID, i, j, k, true, portal.sidePlaced))
			{
				// An active spawner is switched off and marked portalPlaced before it is
				// re-inserted.
				if (portal.teSpawner.active)
				{
					portal.teSpawner.active = false;
					portal.teSpawner.portalPlaced = true;
				}

				world.setTypeId(i, j, k, mod_PortalGun.portalspawnerID);

				//Did we place the new block?
				if (world.getTypeId(i, j, k) == mod_PortalGun.portalspawnerID)
				{
					// Reuses the saved spawner tile entity so its colour, pair and flags survive.
					// The chunk comes from i >> 4 and k >> 4 and the offsets from i & 15 and k &
					// 15, e.g. i = 37 gives chunk 2, offset 5.
					world.c.add(portal.teSpawner); //The new entity in the world
					Chunk chunk = world.getChunkAt(i >> 4, k >> 4);

					if (chunk != null)
					{
						//Update said tile entity
						chunk.a(i & 0xf, j, k & 0xf, portal.teSpawner);
					}
				}
				else if (portal.teSpawner.canDrop) //We can't be placed here
				{
					float particleSize = 0.7F;
					// Each offset is 0.7 * random + 0.15, so the item appears between 0.15 and
					// 0.85 inside the cell.
					double d = world.random.nextFloat() * particleSize + (1.0F - particleSize) * 0.5D;
					double d1 = world.random.nextFloat() * particleSize + (1.0F - particleSize) * 0.5D;
					double d2 = world.random.nextFloat() * particleSize + (1.0F - particleSize) * 0.5D;
					EntityItem entityitem = new EntityItem(world, i + d, j + d1, k + d2, new ItemStack(mod_PortalGun.PortalSpawner, 1));
					entityitem.pickupDelay = 10;
					world.addEntity(entityitem);
				}
			}
			else if (portal.teSpawner.canDrop) //The spawner can't be placed back here
			{
				float particleSize = 0.7F;
				double d = world.random.nextFloat() * particleSize + (1.0F - particleSize) * 0.5D;
				double d1 = world.random.nextFloat() * particleSize + (1.0F - particleSize) * 0.5D;
				double d2 = world.random.nextFloat() * particleSize + (1.0F - particleSize) * 0.5D;
				EntityItem entityitem = new EntityItem(world, i + d, j + d1, k + d2, new ItemStack(mod_PortalGun.PortalSpawner, 1));
				entityitem.pickupDelay = 10;
				world.addEntity(entityitem);
			}
		}
	}

	/**
	 * Recomputes flag, whether the portal may stay, in ordered stages. Support for types 0 to 10,
	 * the dual partner, neighbour id l, backing for types 11 to 14 and the spawner beneath run in
	 * turn, and later stages can override earlier ones.
	 */
	@Override
	public void doPhysics(World world, int i, int j, int k, int l)
	{
		Portal_TileEntityPortal portal = (Portal_TileEntityPortal) world.getTileEntity(i, j, k);
		// Starts false, so a portal of type 11 or higher that passes no later test closes.
		boolean flag = false;

		if (portal.type < 11)
		{
			//Sand or gravel resting above turns into a falling block
			if (world.getTypeId(i, j+1, k) == Block.SAND.id || world.getTypeId(i, j+1, k) == Block.GRAVEL.id)
			{
				int typeLeave = world.getTypeId(i, j+1, k);
				world.setTypeId(i, j+1, k, 0);
				EntityFallingSand entFall = new EntityFallingSand(world, i + 0.5F, j + 1 + 0.5F, k + 0.5F, typeLeave);
				world.addEntity(entFall);
			}
			
			// Types 0 to 5 need world.p true at the cell above, types 6 to 10 at the cell below.
			if (portal.type < 6)
			{
				if (!world.p(i, j + 1, k))
				{
					flag = false;
				}				/** Check if the above block was solid*/
				else
				{
					flag = true;
				}
			}

			if (portal.type > 5)
			{
				if (!world.p(i, j - 1, k))
				{
					flag = false; 
				}				/** Check if the below block was solid*/
				else
				{
					flag = true;
				}
			}

			/** Did we have a matching pair?*/
			if (flag)
			{
				// With a dual partner, flag drops to false unless the partner cell holds a portal
				// block of the same colour that links back to this cell.
				if (portal.isDual)
				{
					int targetX = portal.dualCoordX;
					int targetY = portal.dualCoordY;
					int targetZ = portal.dualCoordZ;

					if (world.getTypeId(targetX, targetY, targetZ) == mod_PortalGun.portalblockID)
					{
						Portal_TileEntityPortal partner = (Portal_TileEntityPortal) world.getTileEntity(targetX, targetY, targetZ);

						if (partner != null && partner.dualCoordX == i && partner.dualCoordY == j && partner.dualCoordZ == k && partner.colour == portal.colour)
						{
							flag = true;
						}
						else
						{
							flag = false;
						}
					}
					else
					{
						flag = false;
					}
				}
			}
		}

		/** A neighbouring portal block caused this update, so we stay*/
		if (l == id)
		{
			// A portal-block neighbour keeps the portal open even if the checks above cleared
			// flag; the type 11 to 14 and spawner checks below can still clear it.
			flag = true;
		}

		// For types 11 to 14 each half needs the other half below (top) or above (bottom). The
		// backing cell for 11 is z+1, 12 z-1, 13 x+1 and 14 x-1; if world.p passes there, flag is
		// set, and without backing a present partner keeps the earlier flag.
		if (portal.type > 10)
		{
			//Are we at the top?
			if (portal.isTop)
			{
				/** Check if we have a portal block below us*/
				if (world.getTypeId(i, j - 1, k) == mod_PortalGun.portalblockID)
				{
					if (portal.type == 11 && world.p(i, j, k + 1)) //Backed by a solid block?
					{
						flag = true;
					}

					if (portal.type == 12 && world.p(i, j, k - 1)) //Backed by a solid block?
					{
						flag = true;
					}

					if (portal.type == 13 && world.p(i + 1, j, k)) //Backed by a solid block?
					{
						flag = true;
					}

					if (portal.type == 14 && world.p(i - 1, j, k)) //Backed by a solid block?
					{
						flag = true;
					}
				}
				else
				{
					// A missing lower half always closes the top half.
					flag = false;
				}
				
				//Sand or gravel resting above turns into a falling block
				if (world.getTypeId(i, j+1, k) == Block.SAND.id || world.getTypeId(i, j+1, k) == Block.GRAVEL.id)
				{
					int typeLeave = world.getTypeId(i, j+1, k);
					world.setTypeId(i, j+1, k, 0);
					EntityFallingSand entFall = new EntityFallingSand(world, i + 0.5F, j + 1 + 0.5F, k + 0.5F, typeLeave);
					world.addEntity(entFall);
				}
			}
			else
			{
				/** Check if we have a portal block above us*/
				if (world.getTypeId(i, j + 1, k) == mod_PortalGun.portalblockID)
				{
					if (portal.type == 11 && world.p(i, j, k + 1)) //Backed by a solid block?
					{
						flag = true;
					}

					if (portal.type == 12 && world.p(i, j, k - 1)) //Backed by a solid block?
					{
						flag = true;
					}

					if (portal.type == 13 && world.p(i + 1, j, k)) //Backed by a solid block?
					{
						flag = true;
					}

					if (portal.type == 14 && world.p(i - 1, j, k)) //Backed by a solid block?
					{
						flag = true;
					}
				}
				else
				{
					flag = false;
				}
			}
		}

		//On a spawner block?
		if (portal.onSpawner)
		{
			if (portal.teSpawner != null)
			{
				// When powered, a colour mismatch or superior equal to isTop closes the portal and
				// deactivates the spawner.
				if (portal.isPowered(i, j, k)) //Powered
				{
					//A different colour or the wrong half of the pair closes the portal
					if (portal.teSpawner.colour != portal.colour || portal.teSpawner.superior == portal.isTop)
					{
						flag = false;
						portal.teSpawner.active = false;
					}
				}
				else
				{
					//Not powered, if the rule is enabled we die when the pair isn't powered either and we're the same colour and have a pair
					if (!portal.isPowered(portal.teSpawner.pairX, portal.teSpawner.pairY, portal.teSpawner.pairZ))
					{
						// Only with spawnerPower 1 does an unpowered pair close a same-colour
						// portal whose isTop differs from the spawner's superior.
						if (mod_PortalGun.spawnerPower == 1)
						{
							if (portal.teSpawner.colour == portal.colour)
							{
								if (portal.teSpawner.superior != portal.isTop)
								{
									flag = false;
									portal.teSpawner.active = false;
								}
							}
						}
					}
				}
			}
		}

		if (!flag) //Close the portal
		{
			if (portal.isDual)
			{
				// The partner is cleared only if it still holds this block id, so a different
				// block now at those coordinates is left alone.
				if (world.getTypeId(portal.dualCoordX, portal.dualCoordY, portal.dualCoordZ) == this.id)
				{
					world.setTypeId(portal.dualCoordX, portal.dualCoordY, portal.dualCoordZ, 0);
				}
			}

			world.makeSound(i + 0.5F, j + 0.5F, k + 0.5F, "portalgun.portal_close", 0.4F, 1.0F);
			// Re-checked so setTypeId only clears a cell that still holds this block.
			if (world.getTypeId(i, j, k) == this.id)
			{
				world.setTypeId(i, j, k, 0);
			}
		}
	}

	public static boolean JustUsedPortal = false;
}
