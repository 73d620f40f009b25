package net.minecraft.server;

/**
 * Places a turret on top of the block clicked, facing the player's quarter turn. Data 0 is a
 * normal turret, 1 a different one and 2 a defective one.
 */
public class Portal_ItemTurret extends Item
{
	public Portal_ItemTurret(int i)
	{
		super(i);
		maxStackSize = 1;
		d(0);
		a(true);
	}

	public boolean a(ItemStack itemstack, EntityHuman entityhuman,
			World world, int i, int j, int k, int l)
	{
		if (l != 1 || world.p(i, j + 1, k) || world.p(i, j + 2, k))
		{
			return false;
		}
		int dir = MathHelper.floor(entityhuman.yaw * 4F / 360F + 0.5D) & 3;
		if (!world.isStatic)
		{
			world.addEntity(new Portal_EntityTurret(world, i + 0.5D, j + 1, k + 0.5D, dir,
					itemstack.getData() == 1, itemstack.getData() == 2));
		}
		itemstack.count--;
		return true;
	}
}
