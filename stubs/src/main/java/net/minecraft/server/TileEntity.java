/* Plain stand-in for the game server's tile entity: position, tick, description packet, NBT. */
package net.minecraft.server;

public class TileEntity
{
	public World world;
	public int x;
	public int y;
	public int z;

	/** Ticks. */
	public void g_()
	{
	}

	/** The packet that describes it to clients, if any. */
	public Packet f()
	{
		return null;
	}

	public void a(NBTTagCompound nbttagcompound)
	{
		x = nbttagcompound.e("x");
		y = nbttagcompound.e("y");
		z = nbttagcompound.e("z");
	}

	public void b(NBTTagCompound nbttagcompound)
	{
		nbttagcompound.a("x", x);
		nbttagcompound.a("y", y);
		nbttagcompound.a("z", z);
	}
}
