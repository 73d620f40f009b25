/* Plain stand-in for the game server's block item: places its block as a player does. */
package net.minecraft.server;

public class ItemBlock extends Item
{
	private final int blockId;

	public ItemBlock(int i)
	{
		super(i);
		blockId = i + 256;
	}

	public boolean a(ItemStack itemstack, EntityHuman entityhuman, World world, int i, int j, int k, int l)
	{
		if (world.getTypeId(i, j, k) == Block.SNOW.id)
		{
			l = 0;
		}
		else
		{
			j += l == 0 ? -1 : l == 1 ? 1 : 0;
			k += l == 2 ? -1 : l == 3 ? 1 : 0;
			i += l == 4 ? -1 : l == 5 ? 1 : 0;
		}
		if (itemstack.count == 0 || !world.a(blockId, i, j, k, false, l)
				|| !world.setTypeIdAndData(i, j, k, blockId, itemstack.getData()))
		{
			return false;
		}
		if (world.getTypeId(i, j, k) == blockId)
		{
			Block.byId[blockId].postPlace(world, i, j, k, l);
		}
		// Unlike the game's block item, no step sound is played for the placement here.
		itemstack.count--;
		return true;
	}
}
