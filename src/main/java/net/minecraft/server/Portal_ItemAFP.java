/*
 * Places a two-block plate from an item. The clicked cell is shifted off the clicked face and a
 * partner cell is chosen beside it, above it or below it. Both cells get block portalafpID, and
 * their tile entities are pointed at each other through setupType. Nothing is placed and false is
 * returned unless world.a accepts both cells.
 */
package net.minecraft.server;

import java.util.Random;

public class Portal_ItemAFP extends Item
{
	protected Random rand;

	public Portal_ItemAFP(int i)
	{
		super(i);
		maxStackSize = 1;
	}

	public boolean a(ItemStack itemstack, EntityHuman entityhuman,
			World world, int i, int j, int k, int l)
	{
		// Offset the target position by the clicked face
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

		if (world.a(mod_PortalGun.portalafpID, i, j, k, true, l))
		{
			// Gives 1..4. For example, yaw 0 gives floor(2 - 0.5) = 1, then 1 & 3 = 1, plus 1 = 2,
			// which puts the second half at k + 1.
			int dir = (MathHelper
					.floor((entityhuman.yaw + 180F) * 4F / 360F - 0.5D) & 3) + 1;

			if (l < 2)
			{
				// Floor or ceiling: the second half goes in the facing direction
				int i1 = i;
				int k1 = k;
				// dir 1 to 4 maps in turn to x + 1, z + 1, x - 1 and z - 1 for the partner cell.
				if (dir == 1)
				{
					i1 = i + 1;
				}
				else if (dir == 2)
				{
					k1 = k + 1;
				}
				else if (dir == 3)
				{
					i1 = i - 1;
				}
				else if (dir == 4)
				{
					k1 = k - 1;
				}

				if (world.a(mod_PortalGun.portalafpID, i1, j, k1, true, l))
				{
					world.setTypeId(i, j, k, mod_PortalGun.portalafpID);
					Portal_TileEntityAFP tileEntity = (Portal_TileEntityAFP) world
							.getTileEntity(i, j, k);
					// When no tile entity appears, the block is reset to 0 so no half is left
					// without partner data. The first half is passed top = false, the second top =
					// true.
					if (tileEntity != null)
					{
						tileEntity.setupType(i1, j, k1, l, false, false, dir);
					}
					else
					{
						world.setTypeId(i, j, k, 0);
					}

					world.setTypeId(i1, j, k1, mod_PortalGun.portalafpID);
					tileEntity = (Portal_TileEntityAFP) world.getTileEntity(i1,
							j, k1);
					if (tileEntity != null)
					{
						tileEntity.setupType(i, j, k, l, true, false, dir);
					}
					else
					{
						world.setTypeId(i1, j, k1, 0);
					}

					itemstack.count--;

					return true;
				}
			}
			else
			{
				// Wall: the second half goes above or below depending on pitch
				int j1;
				// A pitch below zero puts the partner above, and that test is also passed as the
				// up flag, which setupType keeps only for wall types 9..12.
				if (entityhuman.pitch < 0.0F)
				{
					j1 = j + 1;
				}
				else
				{
					j1 = j - 1;
				}
				if (world.a(mod_PortalGun.portalafpID, i, j1, k, true, l))
				{
					world.setTypeId(i, j, k, mod_PortalGun.portalafpID);
					((Portal_TileEntityAFP) world.getTileEntity(i, j, k))
							.setupType(i, j1, k, l, false,
									entityhuman.pitch < 0.0F, dir);

					world.setTypeId(i, j1, k, mod_PortalGun.portalafpID);
					((Portal_TileEntityAFP) world.getTileEntity(i, j1, k))
							.setupType(i, j, k, l, true,
									entityhuman.pitch < 0.0F, dir);

					itemstack.count--;

					return true;
				}
			}
		}

		return false;
	}
}
