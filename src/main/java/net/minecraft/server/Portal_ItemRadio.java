package net.minecraft.server;

/** Places a radio on top of the block clicked, facing the player's quarter turn. */
public class Portal_ItemRadio extends Item
{
	public Portal_ItemRadio(int i)
	{
		super(i);
		maxStackSize = 1;
	}

	public boolean a(ItemStack itemstack, EntityHuman entityhuman,
			World world, int i, int j, int k, int l)
	{
		if (l != 1 || world.p(i, j + 1, k))
		{
			return false;
		}
		int dir = MathHelper.floor(entityhuman.yaw * 4F / 360F + 0.5D) & 3;
		if (!world.isStatic)
		{
			world.addEntity(new Portal_EntityRadio(world, i + 0.5D, j + 1, k + 0.5D, dir));
		}
		itemstack.count--;
		return true;
	}
}
