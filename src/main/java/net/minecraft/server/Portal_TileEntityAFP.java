/*
 * Holds the state of one half of a two-block launch plate and flings the entities that isSuitable
 * accepts. Placement calls setupType on each half, which records the partner's cell, derives type
 * 1..12 from the face and facing, and broadcasts the packet from f(). launchEntity sets velocity
 * from type, power and powerV, then marks both halves as launching so that g_ clears the flag 42
 * ticks later. changePower keeps the power settings equal across the pair, and the state is saved
 * to NBT and read back.
 */
package net.minecraft.server;

public class Portal_TileEntityAFP extends TileEntity
{
	public int dualCoordX;
	public int dualCoordY;
	public int dualCoordZ;
	/**
	 * Types 1..4 come from face 0, 5..8 from face 1 and 9..12 from the wall faces; the value is -1
	 * until setupType runs.
	 */
	public int type;
	public int sidePlaced;
	/**
	 * power scales horizontal speed and powerV scales vertical speed in launchEntity.
	 */
	public int power;
	public int powerV;
	public int launchingTick;
	public boolean isTop;
	public boolean facingUp;
	public boolean setup;
	public boolean launching;

	public Portal_TileEntityAFP()
	{
		dualCoordX = 0;
		dualCoordY = 0;
		dualCoordZ = 0;
		type = -1;
		sidePlaced = 0;
		power = 3;
		powerV = 3;
		launchingTick = 0;
		isTop = false;
		facingUp = false;
		setup = false;
		launching = false;
	}

	public String getInvName()
	{
		return "Portal AFP";
	}

	public String changePower(boolean vertical)
	{
		// powerV cycles through 1..5. power also climbs to 5, then drops to 0 below type 9 or to 1
		// for wall types, so power 5 on type 6 becomes 0. The new value of the changed setting is
		// returned as a string.
		int i = power;
		if (vertical)
		{
			powerV++;
			if (powerV > 5)
			{
				powerV = 1;
			}

			i = powerV;
		}
		else
		{
			power++;
			if (power > 5)
			{
				if (type < 9)
				{
					power = 0;
				}
				else
				{
					power = 1;
				}
			}

			i = power;
		}

		// Keep the other half of the plate in sync
		if (world.getTypeId(dualCoordX, dualCoordY, dualCoordZ) == mod_PortalGun.portalafpID)
		{
			Portal_TileEntityAFP afp = (Portal_TileEntityAFP) world
					.getTileEntity(dualCoordX, dualCoordY, dualCoordZ);
			afp.power = power;
			afp.powerV = powerV;
		}
		else
		{
			// When the partner block is gone, applyPhysics runs on its cell instead of copying the
			// values.
			world.applyPhysics(dualCoordX, dualCoordY, dualCoordZ,
					world.getTypeId(dualCoordX, dualCoordY, dualCoordZ));
		}
		return new Integer(i).toString();
	}

	public boolean isPowered(int i, int j, int k)
	{
		// Picks the cell whose power counts: the neighbour behind the plate along its type's axis
		// when world.p holds there, otherwise the given cell. For example, type 10 at (5, 64, 5)
		// checks (5, 64, 6).
		int l = i;
		int i1 = j;
		int j1 = k;
		if (type < 5 && type > 0 && world.p(i, j + 1, k))
		{
			i1 = j + 1;
		}
		else if (type < 9 && type > 4 && world.p(i, j - 1, k))
		{
			i1 = j - 1;
		}
		else if (type == 9 && world.p(i + 1, j, k))
		{
			l = i + 1;
		}
		else if (type == 10 && world.p(i, j, k + 1))
		{
			j1 = k + 1;
		}
		else if (type == 11 && world.p(i - 1, j, k))
		{
			l = i - 1;
		}
		else if (type == 12 && world.p(i, j, k - 1))
		{
			j1 = k - 1;
		}

		return world.isBlockIndirectlyPowered(l, i1, j1);
	}

	public boolean isSuitable(Entity entity)
	{
		// d is the height of the box centre above the block centre. d2 adds the absolute x and z
		// offsets (sqrt of a square), while d3 and d4 keep their signs.
		double d = ((entity.boundingBox.e + entity.boundingBox.b) / 2D - y) - 0.5D;
		double d2 = Math
				.sqrt(Math.pow(((entity.boundingBox.d + entity.boundingBox.a) / 2D - x) - 0.5D,
						2D))
				+ Math.sqrt(Math
						.pow(((entity.boundingBox.f + entity.boundingBox.c) / 2D - z) - 0.5D,
								2D));
		double d3 = ((entity.boundingBox.d + entity.boundingBox.a) / 2D - x) - 0.5D;
		double d4 = ((entity.boundingBox.f + entity.boundingBox.c) / 2D - z) - 0.5D;
		// Types 1..4 accept entities rising faster than 0.1 that are not far below the centre.
		// Types 5..8 accept entities that are not rising and sit less than 0.7 above the centre.
		if (type < 5)
		{
			if (d > -0.5D && entity.motY > 0.10000000000000001D)
			{
				return true;
			}
		}
		else if (type > 4 && type < 9)
		{
			if (entity.motY < 0.10000000000000001D && d < 0.69999999999999996D)
			{
				return true;
			}
		}
		else if (type > 8)
		{
			// Wall plates need d2 below 0.4 and a height band. d must be above 0 for the lower
			// half facing up or the upper half facing down, and below 0.39 in the other two cases.
			if (!isTop && facingUp && d2 < 0.40000000000000002D && d > 0.0D
					|| isTop && facingUp && d2 < 0.40000000000000002D
					&& d < 0.39000000000000001D
					|| isTop && !facingUp && d2 < 0.40000000000000002D
					&& d > 0.0D || !isTop && !facingUp
					&& d2 < 0.40000000000000002D && d < 0.39000000000000001D)
			{
				if (type == 9)
				{
					// Accepts when d3 exceeds 0.149, or when it lies in (0, 0.3) with motX above
					// 0.05, so d3 = 0.1 needs motX > 0.05. Types 10 to 12 apply the same test on z
					// or on the negative side.
					if ((d3 <= 0.0D || d3 >= 0.29999999999999999D || entity.motX <= 0.050000000000000003D)
						&& d3 <= 0.14899999999999999D)
					{
						return false;
					}
				}
				else if (type == 10)
				{
					if ((d4 <= 0.0D || d4 >= 0.29999999999999999D || entity.motZ <= 0.050000000000000003D)
						&& d4 <= 0.14899999999999999D)
					{
						return false;
					}
				}
				else if (type == 11)
				{
					if ((d3 >= 0.0D || d3 <= -0.29999999999999999D || entity.motX >= -0.050000000000000003D)
						&& d3 >= -0.14899999999999999D)
					{
						return false;
					}
				}
				else if (type == 12
					&& ((d4 >= -0.0D || d4 <= -0.29999999999999999D || entity.motZ >= -0.050000000000000003D) && d4 >= -0.14899999999999999D))
				{
					return false;
				}

				return true;
			}
		}

		return false;
	}

	public void launchEntity(Entity entity)
	{
		// With AFPredstone at 1, a launch needs power at either half; any other value launches
		// without power.
		if (mod_PortalGun.AFPredstone != 1 || isPowered(x, y, z)
			|| isPowered(dualCoordX, dualCoordY, dualCoordZ))
		{
			// A grounded entity on a type above 4 is only cleared of onGround and lifted 0.1 here.
			// A later call can then take the launch branch.
			if (isSuitable(entity) && entity.onGround && type > 4)
			{
				entity.onGround = false;
				entity.setPosition(entity.locX, entity.locY + 0.10000000000000001D,
						entity.locZ);
			}
			else if (isSuitable(entity))
			{
				int i = 1;
				// Motion is set for every entity on the server, but on the client only for
				// non-players.
				if (!(entity instanceof EntityHuman) || !world.isStatic)
				{
					// Living entities get speed power and lift 0.5 per powerV, while others get
					// 0.33 per power and 0.36 per powerV. Types 1, 5 and 11 push +x; 2, 6 and 12
					// push +z; 3, 7 and 9 push -x; 4, 8 and 10 push -z.
					double d = 1.0D * power;
					double d1 = 0.5D;
					if (!(entity instanceof EntityLiving))
					{
						d = 0.33000000000000002D * power;
						d1 = 0.35999999999999999D;
					}
					if (type == 1 || type == 5 || type == 11)
					{
						entity.motX = d;
						entity.motZ = 0.0D;
					}
					else if (type == 2 || type == 6 || type == 12)
					{
						entity.motZ = d;
						entity.motX = 0.0D;
					}
					else if (type == 3 || type == 7 || type == 9)
					{
						entity.motX = -d;
						entity.motZ = 0.0D;
					}
					else if (type == 4 || type == 8 || type == 10)
					{
						entity.motZ = -d;
						entity.motX = 0.0D;
					}
					// For example, a living entity on type 5 with power 3 and powerV 3 is raised
					// 0.5 and gets motX 3 and motY 1.5. Types 1..4 get the same magnitude
					// downwards.
					if (type > 4)
					{
						entity.setPosition(entity.locX, entity.locY + 0.5D, entity.locZ);
						entity.motY = d1 * powerV;
					}
					else if (type < 5)
					{
						entity.motY = -d1 * powerV;
					}
					if (entity instanceof EntityHuman)
					{
						// Knee replacements in the boot slot prevent fall damage
						ItemStack itemstack = ((EntityHuman) entity).inventory.armor[0];
						if (itemstack != null
							&& itemstack.id == mod_PortalGun.KneeReplacement.id)
						{
							i = 0;
						}
						mod_PortalGun.playerAFPed();
					}
					world.makeSound(x + 0.5F, y + 0.5F, z + 0.5F,
							"portalgun.afp_launch", 0.5F, 1.0F);
				}
				if (entity instanceof Portal_EntityTurret && type > 4)
				{
					((Portal_EntityTurret) entity).launched = true;
				}
				if (entity instanceof EntityFallingSand)
				{
					((EntityFallingSand) entity).b = 0;
				}
				if (i != 0)
				{
					// The fall distance is set to -3 times motY, so motY 1.5 gives -4.5.
					entity.fallDistance = -(float) entity.motY * 3F;
				}
				launching = true;
				launchingTick = 0;
				world.notify(x, y, z);
				// After the launch, players are sent their position, a velocity packet and a mod
				// packet of type 11.
				if (entity instanceof EntityHuman)
				{
					EntityPlayer entityplayer = (EntityPlayer) entity;
					entityplayer.netServerHandler.a(entityplayer.locX,
							entityplayer.locY, entityplayer.locZ,
							entityplayer.yaw, entityplayer.pitch);
					entityplayer.netServerHandler
							.sendPacket(new Packet28EntityVelocity(
									entityplayer.id, entityplayer.motX,
									entityplayer.motY, entityplayer.motZ));
					Packet230ModLoader packet230modloader = new Packet230ModLoader();
					packet230modloader.packetType = 11;
					ModLoaderMp.SendPacketTo(
							mod_PortalGun.getInstance(),
							entityplayer,
							packet230modloader);
				}
				// The partner half is marked as launching too, so both halves report the launch.
				if (world.getTypeId(dualCoordX, dualCoordY, dualCoordZ) == mod_PortalGun.portalafpID)
				{
					Portal_TileEntityAFP afp = (Portal_TileEntityAFP) world
							.getTileEntity(dualCoordX, dualCoordY, dualCoordZ);
					afp.launching = true;
					afp.launchingTick = 0;
					world.notify(dualCoordX, dualCoordY, dualCoordZ);
				}
				else
				{
					world.applyPhysics(dualCoordX, dualCoordY, dualCoordZ,
							world.getTypeId(dualCoordX, dualCoordY, dualCoordZ));
				}
			}
		}
	}

	public void g_()
	{
		// The check runs before the increment, so the flag clears and the block is notified on the
		// 42nd tick, when launchingTick has reached 41.
		if (launching)
		{
			if (launchingTick > 40)
			{
				launching = false;
				launchingTick = 0;
				world.notify(x, y, z);
			}
			launchingTick++;
		}
	}

	public void setupType(int dualX, int dualY, int dualZ, int side, boolean top,
			boolean up, int dir)
	{
		dualCoordX = dualX;
		dualCoordY = dualY;
		dualCoordZ = dualZ;
		sidePlaced = side;
		isTop = top;
		// After side + 1, face 0 gives type dir, face 1 gives dir + 4 and faces 2..5 give dir + 8,
		// so face 3 with dir 2 gives type 10. Only wall types keep the up flag.
		side++;
		if (side == 1)
		{
			type = dir;
		}
		else if (side == 2)
		{
			type = dir + 4;
		}
		else if (side > 2)
		{
			facingUp = up;
			type = dir + 8;
		}
		setup = true;

		// setup is already true at this point, so f() returns a packet rather than null.
		ModLoaderMp.SendPacketToAll(
				mod_PortalGun.getInstance(),
				(Packet230ModLoader) f());
	}

	public Packet f()
	{
		if (!setup)
		{
			return null;
		}
		else
		{
			// Packs 13 ints as packet type 2, partner cell first and own cell last; a reader must
			// take them in this order.
			int[] ai = new int[] { dualCoordX, dualCoordY, dualCoordZ, sidePlaced, power,
					powerV, type, isTop ? 1 : 0, facingUp ? 1 : 0,
					launching ? 1 : 0, x, y, z };
			Packet230ModLoader packet230modloader = new Packet230ModLoader();
			packet230modloader.k = true;
			packet230modloader.modId = mod_PortalGun.getInstance().getId();
			packet230modloader.packetType = 2;
			packet230modloader.dataInt = ai;
			return packet230modloader;
		}
	}

	public void b(NBTTagCompound nbttagcompound)
	{
		super.b(nbttagcompound);
		nbttagcompound.a("dualCoordX", dualCoordX);
		nbttagcompound.a("dualCoordY", dualCoordY);
		nbttagcompound.a("dualCoordZ", dualCoordZ);
		nbttagcompound.a("sidePlaced", sidePlaced);
		nbttagcompound.a("power", power);
		nbttagcompound.a("powerV", powerV);
		nbttagcompound.a("type", (byte) type);
		nbttagcompound.a("isTop", (byte) (isTop ? 1 : 0));
		nbttagcompound.a("facingUp", (byte) (facingUp ? 1 : 0));
		// launchingTick is not saved, so a plate reloaded mid-launch starts counting again from 0.
		nbttagcompound.a("launching", (byte) (launching ? 1 : 0));
		nbttagcompound.a("setup", (byte) (setup ? 1 : 0));
	}

	public void a(NBTTagCompound nbttagcompound)
	{
		super.a(nbttagcompound);
		dualCoordX = nbttagcompound.e("dualCoordX");
		dualCoordY = nbttagcompound.e("dualCoordY");
		dualCoordZ = nbttagcompound.e("dualCoordZ");
		sidePlaced = nbttagcompound.e("sidePlaced");
		power = nbttagcompound.e("power");
		powerV = nbttagcompound.e("powerV");
		type = nbttagcompound.c("type") & 0xff;
		isTop = nbttagcompound.c("isTop") == 1;
		facingUp = nbttagcompound.c("facingUp") == 1;
		launching = nbttagcompound.c("launching") == 1;
		setup = nbttagcompound.c("setup") == 1;
	}
}
