/* Plain stand-in for the game server's 16 by 16 chunk of a world. */
package net.minecraft.server;

public class Chunk
{
	private final World world;
	public final int x;
	public final int z;

	public Chunk(World world, int i, int j)
	{
		this.world = world;
		x = i;
		z = j;
	}

	/** Puts a tile entity at chunk offsets i, k. */
	public void a(int i, int j, int k, TileEntity tileentity)
	{
		world.setTileEntity(x * 16 + i, j, z * 16 + k, tileentity);
	}
}
