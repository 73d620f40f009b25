/* Plain stand-in for the game server's block with a tile entity. */
package net.minecraft.server;

public abstract class BlockContainer extends Block
{
	protected BlockContainer(int i, int j, Material material)
	{
		super(i, j, material);
	}

	protected abstract TileEntity a_();

	public void c(World world, int i, int j, int k)
	{
		super.c(world, i, j, k);
		world.setTileEntity(i, j, k, a_());
	}

	public void remove(World world, int i, int j, int k)
	{
		super.remove(world, i, j, k);
		world.removeTileEntity(i, j, k);
	}
}
