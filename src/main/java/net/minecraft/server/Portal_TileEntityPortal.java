package net.minecraft.server;

/**
 * One cell of a portal. type is 1..4 for a dual ceiling portal by yawDir and 5 for a single one,
 * 6 for a single floor portal and 7..10 for a dual one, and 11..14 for wall faces 2..5. The pair
 * is the newest portal of the other colour with the same owner; the dual cell is the other half
 * of a floor or ceiling portal.
 */
public class Portal_TileEntityPortal extends TileEntity
{
	public boolean pairSpawned;
	public int pairCoordX;
	public int pairCoordY;
	public int pairCoordZ;
	public String owner;
	public int colour;
	public int type;
	public int sidePlaced;
	public boolean isTop;
	public boolean isDual;
	public int dualCoordX;
	public int dualCoordY;
	public int dualCoordZ;
	public boolean onSpawner;
	public Portal_TileEntityPortalSpawner teSpawner;

	public Portal_TileEntityPortal()
	{
		pairSpawned = false;
		owner = "def";
		colour = 1;
		type = 0;
		sidePlaced = 0;
		isTop = false;
		isDual = false;
		onSpawner = false;
		teSpawner = null;
	}

	public String getInvName()
	{
		return "Portal";
	}

	/** The portalInfo key for this portal's owner and colour, e.g. "def1X". */
	public String getMapString(String s)
	{
		return owner + colour + s;
	}

	public boolean isPowered(int i, int j, int k)
	{
		return world.isBlockIndirectlyPowered(i, j, k);
	}

	/**
	 * Sets colour, face and owner; a floor or ceiling portal with dual set takes its type and the
	 * other half's cell from yawDir (1 x+1, 2 z+1, 3 x-1, 4 z-1, seen from the bottom half).
	 */
	public void setupType(int colour, int side, int yawDir, boolean dual, boolean top, Portal_TileEntityPortalSpawner spawner, String owner)
	{
		this.colour = colour;
		sidePlaced = side;
		isDual = dual;
		isTop = top;
		this.owner = owner;
		onSpawner = spawner != null;
		teSpawner = spawner;
		if (side == 0)
		{
			type = dual ? yawDir : 5;
		}
		else if (side == 1)
		{
			type = dual ? yawDir + 6 : 6;
		}
		else
		{
			type = side + 9;
		}
		int step = top ? -1 : 1;
		dualCoordX = x + (yawDir == 1 ? step : yawDir == 3 ? -step : 0);
		dualCoordY = y;
		dualCoordZ = z + (yawDir == 2 ? step : yawDir == 4 ? -step : 0);
		ModLoaderMp.SendPacketToAll(mod_PortalGun.getInstance(), (Packet230ModLoader) f());
	}

	/**
	 * Closes the owner's older portal of this colour, records this one in portalInfo, and links
	 * it both ways with the owner's standing portal of the other colour.
	 */
	public void findPair(World world)
	{
		if (Boolean.TRUE.equals(mod_PortalGun.portalInfo.get(getMapString("S"))))
		{
			int i = mod_PortalGun.getMapInt(getMapString("X"));
			int j = mod_PortalGun.getMapInt(getMapString("Y"));
			int k = mod_PortalGun.getMapInt(getMapString("Z"));
			TileEntity tileentity = world.getTileEntity(i, j, k);
			if (tileentity instanceof Portal_TileEntityPortal && Math.abs(i - x) + Math.abs(j - y) + Math.abs(k - z) > 1)
			{
				Portal_TileEntityPortal old = (Portal_TileEntityPortal) tileentity;
				if (old.owner.equals(owner) && old.colour == colour)
				{
					world.setTypeId(i, j, k, 0);
				}
			}
		}
		mod_PortalGun.portalInfo.put(getMapString("X"), x);
		mod_PortalGun.portalInfo.put(getMapString("Y"), y);
		mod_PortalGun.portalInfo.put(getMapString("Z"), z);
		mod_PortalGun.portalInfo.put(getMapString("S"), true);

		String s = owner + (3 - colour);
		if (Boolean.TRUE.equals(mod_PortalGun.portalInfo.get(s + "S")))
		{
			TileEntity tileentity = world.getTileEntity(mod_PortalGun.getMapInt(s + "X"), mod_PortalGun.getMapInt(s + "Y"), mod_PortalGun.getMapInt(s + "Z"));
			if (tileentity instanceof Portal_TileEntityPortal && ((Portal_TileEntityPortal) tileentity).owner.equals(owner))
			{
				Portal_TileEntityPortal pair = (Portal_TileEntityPortal) tileentity;
				pairSpawned = true;
				pairCoordX = pair.x;
				pairCoordY = pair.y;
				pairCoordZ = pair.z;
				pair.pairSpawned = true;
				pair.pairCoordX = x;
				pair.pairCoordY = y;
				pair.pairCoordZ = z;
				world.notify(pair.x, pair.y, pair.z);
			}
		}
		world.notify(x, y, z);
		ModLoaderMp.SendPacketToAll(mod_PortalGun.getInstance(), mod_PortalGun.updatePortalsStatus(owner));
	}

	/** Packet type 4; the int order is the packet layout. */
	public Packet f()
	{
		int[] ai = new int[] { colour, type, isTop ? 1 : 0, isDual ? 1 : 0, dualCoordX, dualCoordY, dualCoordZ,
				pairSpawned ? 1 : 0, pairCoordX, pairCoordY, pairCoordZ, x, y, z };
		Packet230ModLoader packet230modloader = new Packet230ModLoader();
		packet230modloader.k = true;
		packet230modloader.modId = mod_PortalGun.getInstance().getId();
		packet230modloader.packetType = 4;
		packet230modloader.dataInt = ai;
		packet230modloader.dataString = new String[] { owner };
		return packet230modloader;
	}

	public void b(NBTTagCompound nbttagcompound)
	{
		super.b(nbttagcompound);
		nbttagcompound.a("pairSpawned", (byte) (pairSpawned ? 1 : 0));
		nbttagcompound.a("pairCoordX", pairCoordX);
		nbttagcompound.a("pairCoordY", pairCoordY);
		nbttagcompound.a("pairCoordZ", pairCoordZ);
		nbttagcompound.a("colour", (byte) colour);
		nbttagcompound.a("type", (byte) type);
		nbttagcompound.a("sidePlaced", (byte) sidePlaced);
		nbttagcompound.a("isTop", (byte) (isTop ? 1 : 0));
		nbttagcompound.a("isDual", (byte) (isDual ? 1 : 0));
		nbttagcompound.a("dualCoordX", dualCoordX);
		nbttagcompound.a("dualCoordY", dualCoordY);
		nbttagcompound.a("dualCoordZ", dualCoordZ);
		nbttagcompound.a("onSpawner", (byte) (onSpawner ? 1 : 0));
		NBTTagCompound nbttagcompound1 = new NBTTagCompound();
		if (teSpawner != null)
		{
			teSpawner.b(nbttagcompound1);
		}
		nbttagcompound.a("teSpawner", nbttagcompound1);
		nbttagcompound.a("owner", owner);
	}

	public void a(NBTTagCompound nbttagcompound)
	{
		super.a(nbttagcompound);
		pairSpawned = nbttagcompound.c("pairSpawned") == 1;
		pairCoordX = nbttagcompound.e("pairCoordX");
		pairCoordY = nbttagcompound.e("pairCoordY");
		pairCoordZ = nbttagcompound.e("pairCoordZ");
		colour = nbttagcompound.c("colour");
		type = nbttagcompound.c("type");
		sidePlaced = nbttagcompound.c("sidePlaced");
		isTop = nbttagcompound.c("isTop") == 1;
		isDual = nbttagcompound.c("isDual") == 1;
		dualCoordX = nbttagcompound.e("dualCoordX");
		dualCoordY = nbttagcompound.e("dualCoordY");
		dualCoordZ = nbttagcompound.e("dualCoordZ");
		onSpawner = nbttagcompound.c("onSpawner") == 1;
		teSpawner = null;
		if (onSpawner)
		{
			teSpawner = new Portal_TileEntityPortalSpawner();
			teSpawner.a(nbttagcompound.k("teSpawner"));
		}
		owner = nbttagcompound.getString("owner");
	}
}
