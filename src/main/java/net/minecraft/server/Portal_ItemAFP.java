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

	/**
	 * Places a two-block plate, with each half's tile entity pointing at the other. One item is
	 * used only when both positions accept the block.
	 */
	public boolean a(ItemStack itemstack, EntityHuman entityhuman,
			World world, int j, int k, int l, int i1)
	{
		// Offset the target position by the clicked face
		if (i1 == 0)
		{
			k--;
		}
		else if (i1 == 1)
		{
			// On snow the plate goes into the snow's own position instead of above it.
			if (world.getTypeId(j, k, l) != Block.SNOW.id)
			{
				k++;
			}
		}
		else if (i1 == 2)
		{
			l--;
		}
		else if (i1 == 3)
		{
			l++;
		}
		else if (i1 == 4)
		{
			j--;
		}
		else if (i1 == 5)
		{
			j++;
		}

		if (world.a(mod_PortalGun.portalafpID, j, k, l, true, i1))
		{
			// Gives 1..4. For example, yaw 0 gives floor(2 - 0.5) = 1, then 1 & 3 = 1, plus 1 = 2,
			// which puts the second half at l + 1.
			int dir = (MathHelper
					.floor((entityhuman.yaw + 180F) * 4F / 360F - 0.5D) & 3) + 1;

			if (i1 < 2)
			{
				// Floor or ceiling: the second half goes in the facing direction
				int j1 = j;
				int k1 = l;
				if (dir == 1)
				{
					j1 = j + 1;
				}
				else if (dir == 2)
				{
					k1 = l + 1;
				}
				else if (dir == 3)
				{
					j1 = j - 1;
				}
				else if (dir == 4)
				{
					k1 = l - 1;
				}

				if (world.a(mod_PortalGun.portalafpID, j1, k, k1, true, i1))
				{
					world.setTypeId(j, k, l, mod_PortalGun.portalafpID);
					Portal_TileEntityAFP tileEntity = (Portal_TileEntityAFP) world
							.getTileEntity(j, k, l);
					if (tileEntity != null)
					{
						tileEntity.setupType(j1, k, k1, i1, false, false, dir);
					}
					else
					{
						// With no tile entity created, the block is removed again so no half is
						// left unconfigured.
						world.setTypeId(j, k, l, 0);
					}

					world.setTypeId(j1, k, k1, mod_PortalGun.portalafpID);
					tileEntity = (Portal_TileEntityAFP) world.getTileEntity(j1,
							k, k1);
					if (tileEntity != null)
					{
						tileEntity.setupType(j, k, l, i1, true, false, dir);
					}
					else
					{
						world.setTypeId(j1, k, k1, 0);
					}

					itemstack.count--;

					return true;
				}
			}
			else
			{
				// Wall: the second half goes above or below depending on pitch
				int j2;
				if (entityhuman.pitch < 0.0F)
				{
					j2 = k + 1;
				}
				else
				{
					j2 = k - 1;
				}
				if (world.a(mod_PortalGun.portalafpID, j, j2, l, true, i1))
				{
					world.setTypeId(j, k, l, mod_PortalGun.portalafpID);
					((Portal_TileEntityAFP) world.getTileEntity(j, k, l))
							.setupType(j, j2, l, i1, false,
									entityhuman.pitch < 0.0F, dir);

					// The second half gets isTop true. Both halves share facingUp, so their type
					// and launch checks agree.
					world.setTypeId(j, j2, l, mod_PortalGun.portalafpID);
					((Portal_TileEntityAFP) world.getTileEntity(j, j2, l))
							.setupType(j, k, l, i1, true,
									entityhuman.pitch < 0.0F, dir);

					itemstack.count--;

					return true;
				}
			}
		}

		return false;
	}
}
