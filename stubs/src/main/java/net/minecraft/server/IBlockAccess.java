/* Plain stand-in for the game server's read-only block view. */
package net.minecraft.server;

public interface IBlockAccess
{
	int getTypeId(int i, int j, int k);

	int getData(int i, int j, int k);

	TileEntity getTileEntity(int i, int j, int k);
}
