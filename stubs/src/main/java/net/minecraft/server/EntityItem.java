/* Plain stand-in for the game server's dropped item: falls, and is picked up by a player who touches it. */
package net.minecraft.server;

public class EntityItem extends Entity
{
	public ItemStack itemStack;
	public int pickupDelay;
	/** Age in ticks; the item is gone at 6000. */
	public int b;

	public EntityItem(World world, double d, double d1, double d2, ItemStack itemstack)
	{
		super(world);
		b(0.25F, 0.25F);
		setPosition(d, d1, d2);
		itemStack = itemstack;
	}

	protected void b()
	{
	}

	public void m_()
	{
		super.m_();
		if (pickupDelay > 0)
		{
			pickupDelay--;
		}
		if (++b >= 6000)
		{
			die();
		}
		motY -= 0.04D;
		move(motX, motY, motZ);
		motX *= 0.5D;
		motZ *= 0.5D;
		for (Object object : world.b(this, boundingBox.b(1.0D, 0.5D, 1.0D)))
		{
			if (pickupDelay == 0 && !dead && object instanceof EntityHuman && ((EntityHuman) object).inventory.pickup(itemStack))
			{
				die();
			}
		}
	}

	protected void b(NBTTagCompound nbttagcompound)
	{
		nbttagcompound.a("id", (short) itemStack.id);
		nbttagcompound.a("Count", (byte) itemStack.count);
		nbttagcompound.a("Damage", (short) itemStack.getData());
	}

	protected void a(NBTTagCompound nbttagcompound)
	{
		itemStack = new ItemStack(nbttagcompound.d("id"), nbttagcompound.c("Count"), nbttagcompound.d("Damage"));
	}

	public String toString()
	{
		return super.toString() + " " + itemStack;
	}
}
