/*
 * Stores one origin coordinate for a catcher block, sends it to clients together with the block's
 * own position, and keeps it across saves.
 */
package net.minecraft.server;

public class Portal_TileEntityHEPC extends TileEntity
{
	public int hepOriginX;
	public int hepOriginY;
	public int hepOriginZ;

	public Portal_TileEntityHEPC()
	{
		hepOriginX = 0;
		hepOriginY = 0;
		hepOriginZ = 0;
	}

	public String getInvName()
	{
		return "High Energy Pellet Catcher";
	}

	public Packet f()
	{
		// Packet type 3 carries origin x, y and z, then the block's own x, y and z.
		int[] ai = new int[] { hepOriginX, hepOriginY, hepOriginZ, x, y, z };
		Packet230ModLoader packet230modloader = new Packet230ModLoader();
		packet230modloader.k = true;
		packet230modloader.modId = mod_PortalGun.getInstance().getId();
		packet230modloader.packetType = 3;
		packet230modloader.dataInt = ai;
		return packet230modloader;
	}

	public void b(NBTTagCompound nbttagcompound)
	{
		super.b(nbttagcompound);
		// The coordinates are stored as shorts, so only values from -32768 to 32767 survive a save
		// and reload.
		nbttagcompound.a("hepOriginX", (short) hepOriginX);
		nbttagcompound.a("hepOriginY", (short) hepOriginY);
		nbttagcompound.a("hepOriginZ", (short) hepOriginZ);
	}

	public void a(NBTTagCompound nbttagcompound)
	{
		super.a(nbttagcompound);
		hepOriginX = nbttagcompound.d("hepOriginX");
		hepOriginY = nbttagcompound.d("hepOriginY");
		hepOriginZ = nbttagcompound.d("hepOriginZ");
	}
}
