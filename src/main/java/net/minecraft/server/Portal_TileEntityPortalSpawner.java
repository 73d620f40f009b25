package net.minecraft.server;

/**
 * A spawner plate's state. type follows the portal's numbering: 5 ceiling, 6 floor (1..4 and
 * 7..10 once paired, by direction), 11..14 walls. When powered, the superior plate (or an unpaired
 * one) opens a portal of its colour over itself and its pair; portalPlaced keeps it from opening
 * again until the power goes off.
 */
public class Portal_TileEntityPortalSpawner extends TileEntity
{
	public int type;
	public int colour;
	public boolean hasPair;
	public int pairX;
	public int pairY;
	public int pairZ;
	public boolean superior;
	public boolean active;
	public boolean portalPlaced;
	public boolean canDrop;

	public Portal_TileEntityPortalSpawner()
	{
		type = 0;
		colour = 1;
		hasPair = false;
		superior = true;
		active = false;
		portalPlaced = false;
		canDrop = false;
	}

	public String getInvName()
	{
		return "Portal Spawner";
	}

	/** Face 0 is a ceiling plate, 1 a floor plate, 2..5 wall plates. */
	public void setup(int i)
	{
		type = i == 0 ? 5 : i == 1 ? 6 : i + 9;
	}

	/**
	 * md 0..3 is the direction of a floor or ceiling pair: z+1, x-1, z-1, x+1, which is a
	 * portal's yawDir 2, 3, 4, 1.
	 */
	public void pair(Portal_TileEntityPortalSpawner other, boolean isSuperior, int md)
	{
		hasPair = true;
		pairX = other.x;
		pairY = other.y;
		pairZ = other.z;
		superior = isSuperior;
		if (type == 5 || type == 6)
		{
			type = (type == 5 ? 0 : 6) + (md == 3 ? 1 : md + 2);
		}
	}

	/** Switches blue and orange, on the pair too, and names the new colour. */
	public String switchColour()
	{
		colour = 3 - colour;
		TileEntity tileentity = world.getTileEntity(pairX, pairY, pairZ);
		if (hasPair && tileentity instanceof Portal_TileEntityPortalSpawner)
		{
			((Portal_TileEntityPortalSpawner) tileentity).colour = colour;
		}
		return colour == 1 ? "Blue" : "Orange";
	}

	public void updateState(int i, int j, int k)
	{
		if (world.getTileEntity(i, j, k) != this)
		{
			return;
		}
		if (!world.isBlockIndirectlyPowered(i, j, k))
		{
			portalPlaced = false;
			active = false;
		}
		else if (superior && !portalPlaced && !active)
		{
			active = true;
			portalPlaced = true;
			TileEntity tileentity = hasPair ? world.getTileEntity(pairX, pairY, pairZ) : null;
			Portal_TileEntityPortalSpawner other = tileentity instanceof Portal_TileEntityPortalSpawner ? (Portal_TileEntityPortalSpawner) tileentity : null;
			int side = type < 6 ? 0 : type < 11 ? 1 : type - 9;
			int yawDir = type < 6 ? type : type - 6;
			Portal_BlockPortal.PBSideHit = side;
			Portal_TileEntityPortal portal = openPortal(this, side, other != null && side < 2, false, yawDir);
			if (other != null)
			{
				other.active = true;
				other.portalPlaced = true;
				openPortal(other, side, side < 2, true, yawDir);
			}
			portal.findPair(world);
		}
	}

	/** Opens a portal of this plate's colour over the given plate, which the portal keeps. */
	private Portal_TileEntityPortal openPortal(Portal_TileEntityPortalSpawner spawner, int side, boolean dual, boolean top, int yawDir)
	{
		world.setTypeId(spawner.x, spawner.y, spawner.z, mod_PortalGun.portalblockID);
		Portal_TileEntityPortal portal = (Portal_TileEntityPortal) world.getTileEntity(spawner.x, spawner.y, spawner.z);
		portal.setupType(colour, side, dual ? yawDir : 0, dual, top, spawner, "def");
		return portal;
	}

	/** Packet type 5; the int order is the packet layout. */
	public Packet f()
	{
		int[] ai = new int[] { type, colour, hasPair ? 1 : 0, pairX, pairY, pairZ, superior ? 1 : 0, active ? 1 : 0, x, y, z };
		Packet230ModLoader packet230modloader = new Packet230ModLoader();
		packet230modloader.k = true;
		packet230modloader.modId = mod_PortalGun.getInstance().getId();
		packet230modloader.packetType = 5;
		packet230modloader.dataInt = ai;
		return packet230modloader;
	}

	public void b(NBTTagCompound nbttagcompound)
	{
		super.b(nbttagcompound);
		nbttagcompound.a("type", (byte) type);
		nbttagcompound.a("colour", (byte) colour);
		nbttagcompound.a("hasPair", (byte) (hasPair ? 1 : 0));
		nbttagcompound.a("pairX", pairX);
		nbttagcompound.a("pairY", pairY);
		nbttagcompound.a("pairZ", pairZ);
		nbttagcompound.a("superior", (byte) (superior ? 1 : 0));
		nbttagcompound.a("active", (byte) (active ? 1 : 0));
		nbttagcompound.a("portalPlaced", (byte) (portalPlaced ? 1 : 0));
		nbttagcompound.a("canDrop", (byte) (canDrop ? 1 : 0));
	}

	public void a(NBTTagCompound nbttagcompound)
	{
		super.a(nbttagcompound);
		type = nbttagcompound.c("type");
		colour = nbttagcompound.c("colour");
		hasPair = nbttagcompound.c("hasPair") == 1;
		pairX = nbttagcompound.e("pairX");
		pairY = nbttagcompound.e("pairY");
		pairZ = nbttagcompound.e("pairZ");
		superior = nbttagcompound.c("superior") == 1;
		active = nbttagcompound.c("active") == 1;
		portalPlaced = nbttagcompound.c("portalPlaced") == 1;
		canDrop = nbttagcompound.c("canDrop") == 1;
	}
}
