/*
 * Spawns a Portal_EntityAPG at the centre of the target cell when world.p holds for the cell below
 * and not for the cell above. It refuses when an existing one lies within 0.2 of that point.
 */
package net.minecraft.server;

import java.util.Random;

public class Portal_ItemAPG extends Item
{
	protected Random rand;

	public Portal_ItemAPG(int i)
	{
		super(i);
		maxStackSize = 1;
		rand = new Random();
		d(0);
		a(true);
	}

	public int getIconFromDamage(int i)
	{
		return textureId;
	}

	public boolean a(ItemStack itemstack, EntityHuman entityhuman,
			World world, int i, int j, int k, int l)
	{
		if (l == 0)
		{
			j--;
		}
		else if (l == 1)
		{
			if (world.getTypeId(i, j, k) != Block.SNOW.id)
			{
				j++;
			}
		}
		else if (l == 2)
		{
			k--;
		}
		else if (l == 3)
		{
			k++;
		}
		else if (l == 4)
		{
			i--;
		}
		else if (l == 5)
		{
			i++;
		}
		if (world.p(i, j - 1, k))
		{
			// Rounds yaw to a quarter turn, so yaw 90 gives floor(1 + 0.5) & 3 = 1.
			int dir = MathHelper
					.floor(entityhuman.yaw * 4F / 360F + 0.5D) & 3;

			// Refuse to place on top of an existing one
			for (int index = 0; index < world.entityList.size(); index++)
			{
				Entity entity = (Entity) (world.entityList.get(index));
				if (!(entity instanceof Portal_EntityAPG)
					|| entity.f(i + 0.5D, j, k + 0.5D) >= 0.2D)
				{
					continue;
				}
				return false;
			}

			if (!world.p(i, j + 1, k))
			{
				if (!world.isStatic)
				{
					world.addEntity(new Portal_EntityAPG(world, i + 0.5D, j,
							k + 0.5D, dir));
				}
				// The stack shrinks on both sides, but only the server adds the entity.
				itemstack.count--;
				return true;
			}
		}

		return false;
	}
}
