/*
 * Works like the other gun: in gun mode 1 it plays its own sound, spawns a Portal_EntityPortalBall
 * tagged 2 on the server, counts the use and may swing the arm.
 */
package net.minecraft.server;

public class Portal_ItemPortalGunOrange extends Item
{
	public Portal_ItemPortalGunOrange(int i)
	{
		super(i);
		maxStackSize = 1;
		d(0);
		a(true);
	}

	public ItemStack a(ItemStack itemstack, World world,
			EntityHuman entityhuman)
	{
		if (mod_PortalGun.gunMode == 1)
		{
			world.makeSound(entityhuman, "portalgun.portalgun_shoot_red", 1.0F,
					1.0F);

			if (!world.isStatic)
			{
				world.addEntity(new Portal_EntityPortalBall(world, entityhuman,
						2, itemstack));
			}
			entityhuman.a(StatisticList.E[id], 1);
			if (mod_PortalGun.swingArm == 1)
			{
				entityhuman.w();
			}
		}
		return itemstack;
	}

}
