/* Plain stand-in for the game server's arrow. */
package net.minecraft.server;

public class EntityArrow extends Entity
{
	public EntityArrow(World world)
	{
		super(world);
		b(0.5F, 0.5F);
	}

	protected void b()
	{
	}

	public void m_()
	{
		super.m_();
		motY -= 0.05D;
		move(motX, motY, motZ);
	}

	protected void b(NBTTagCompound nbttagcompound)
	{
	}

	protected void a(NBTTagCompound nbttagcompound)
	{
	}
}
