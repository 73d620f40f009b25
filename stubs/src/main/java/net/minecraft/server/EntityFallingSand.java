/* Plain stand-in for the game server's falling block: falls, and sets its block where it lands. */
package net.minecraft.server;

public class EntityFallingSand extends Entity
{
	public int a;
	/** Ticks fallen. */
	public int b;

	public EntityFallingSand(World world, double d, double d1, double d2, int i)
	{
		super(world);
		a = i;
		aI = true;
		b(0.98F, 0.98F);
		setPosition(d, d1 - 0.49D, d2);
	}

	protected void b()
	{
	}

	public boolean l_()
	{
		return !dead;
	}

	public void m_()
	{
		super.m_();
		b++;
		motY -= 0.04D;
		move(motX, motY, motZ);
		motX *= 0.98D;
		motY *= 0.98D;
		motZ *= 0.98D;
		if (onGround && !dead)
		{
			die();
			int i = MathHelper.floor(locX);
			int j = MathHelper.floor(locY);
			int k = MathHelper.floor(locZ);
			if (!world.isStatic && !world.setTypeId(i, j, k, a))
			{
				Block.byId[a].g(world, i, j, k, 0);
			}
		}
	}

	protected void b(NBTTagCompound nbttagcompound)
	{
		nbttagcompound.a("Tile", (byte) a);
	}

	protected void a(NBTTagCompound nbttagcompound)
	{
		a = nbttagcompound.c("Tile") & 255;
	}
}
