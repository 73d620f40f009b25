/*
 * Places a grid block beside the clicked face and stores in its data which axis the player faced.
 * Each placement costs one point of item damage rather than the item itself.
 */
package net.minecraft.server;

public class Portal_ItemGrid extends Item
{
	public Portal_ItemGrid(int i)
	{
		super(i);
		d(9);
		maxStackSize = 1;
	}

	public boolean a(ItemStack itemstack, EntityHuman entityhuman,
			World world, int i, int j, int k, int l)
	{
		if (l == 0)
		{
			j--;
		}

		if (l == 1)
		{
			j++;
		}

		if (l == 2)
		{
			k--;
		}

		if (l == 3)
		{
			k++;
		}

		if (l == 4)
		{
			i--;
		}

		if (l == 5)
		{
			i++;
		}

		if (!world.a(mod_PortalGun.portalgridID, i, j, k, true, l))
		{
			return false;
		}

		// Block data holds the grid's orientation relative to the player
		int i1 = MathHelper.floor(entityhuman.yaw * 4F / 360F
				+ 0.5D) & 3;
		// Yaw 90 gives i1 = 1 and data 0, while yaw 0 or 180 gives data 1.
		if (i1 == 1 || i1 == 3)
		{
			world.setTypeIdAndData(i, j, k, mod_PortalGun.portalgridID, 0);
		}

		if (i1 == 0 || i1 == 2)
		{
			world.setTypeIdAndData(i, j, k, mod_PortalGun.portalgridID, 1);
		}

		itemstack.damage(1, entityhuman);

		return true;
	}
}
