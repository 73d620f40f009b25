/*
 * Plain stand-in for the game server's entity: position, motion, box, and a move that stops at
 * solid blocks and tells the blocks it touches.
 */
package net.minecraft.server;

import java.util.List;
import java.util.Random;

public abstract class Entity
{
	private static int entityCount;

	public int id = entityCount++;
	public World world;
	public double locX;
	public double locY;
	public double locZ;
	public double lastX;
	public double lastY;
	public double lastZ;
	public double motX;
	public double motY;
	public double motZ;
	public float yaw;
	public float pitch;
	public float lastYaw;
	public float lastPitch;
	public AxisAlignedBB boundingBox;
	public boolean onGround;
	public float fallDistance;
	public boolean dead;
	public float width = 0.6F;
	public float height = 1.8F;
	/** Render distance weight. */
	public double aH = 1.0D;
	/** Blocks placing where it stands. */
	public boolean aI;
	public int fireTicks;
	public boolean fireProof;
	public int airTicks = 300;
	public int maxAirTicks = 300;
	public int ticksLived;
	protected Random random = new Random();
	protected DataWatcher datawatcher = new DataWatcher();

	public Entity(World world)
	{
		this.world = world;
		datawatcher.a(0, Byte.valueOf((byte) 0));
		setPosition(0.0D, 0.0D, 0.0D);
		b();
	}

	protected abstract void b();

	protected abstract void b(NBTTagCompound nbttagcompound);

	protected abstract void a(NBTTagCompound nbttagcompound);

	/** Sets the size. */
	protected void b(float f, float f1)
	{
		width = f;
		height = f1;
		setPosition(locX, locY, locZ);
	}

	public void setPosition(double d, double d1, double d2)
	{
		locX = d;
		locY = d1;
		locZ = d2;
		float f = width / 2.0F;
		boundingBox = AxisAlignedBB.b(d - f, d1, d2 - f, d + f, d1 + height, d2 + f);
	}

	public void setPositionRotation(double d, double d1, double d2, float f, float f1)
	{
		lastX = locX = d;
		lastY = locY = d1;
		lastZ = locZ = d2;
		yaw = f;
		pitch = f1;
		setPosition(d, d1, d2);
	}

	public void m_()
	{
		R();
	}

	/** The base tick every entity runs. */
	public void R()
	{
		ticksLived++;
		lastX = locX;
		lastY = locY;
		lastZ = locZ;
		lastYaw = yaw;
		lastPitch = pitch;
		if (ae())
		{
			burn(4);
			fireTicks = 300;
		}
		if (fireTicks > 0)
		{
			if (fireTicks % 20 == 0)
			{
				damageEntity(null, 1);
			}
			fireTicks--;
		}
		if (f_())
		{
			fireTicks = 0;
		}
		datawatcher.watch(0, Byte.valueOf((byte) (fireTicks > 0 ? 1 : 0)));
		if (locY < -64.0D)
		{
			die();
		}
	}

	/** Moves by the given amounts, stopping at the collision boxes of blocks. */
	public void move(double d, double d1, double d2)
	{
		double d3 = d1;
		List<AxisAlignedBB> list = world.getCubes(boundingBox.a(d, d1, d2));
		for (AxisAlignedBB axisalignedbb : list)
		{
			d1 = axisalignedbb.clip(boundingBox, 1, d1);
		}
		boundingBox = boundingBox.c(0.0D, d1, 0.0D);
		for (AxisAlignedBB axisalignedbb : list)
		{
			d = axisalignedbb.clip(boundingBox, 0, d);
		}
		boundingBox = boundingBox.c(d, 0.0D, 0.0D);
		for (AxisAlignedBB axisalignedbb : list)
		{
			d2 = axisalignedbb.clip(boundingBox, 2, d2);
		}
		boundingBox = boundingBox.c(0.0D, 0.0D, d2);
		onGround = d3 != d1 && d3 < 0.0D;
		if (d3 != d1)
		{
			motY = 0.0D;
		}
		if (onGround)
		{
			if (fallDistance > 0.0F)
			{
				a(fallDistance);
			}
			fallDistance = 0.0F;
		}
		else if (d1 < 0.0D)
		{
			fallDistance -= d1;
		}
		locX = (boundingBox.a + boundingBox.d) / 2.0D;
		locY = boundingBox.b;
		locZ = (boundingBox.c + boundingBox.f) / 2.0D;
		if (onGround)
		{
			int i = MathHelper.floor(locX);
			int j = MathHelper.floor(locY - 0.2D);
			int k = MathHelper.floor(locZ);
			int l = world.getTypeId(i, j, k);
			if (l > 0 && Block.byId[l] != null)
			{
				Block.byId[l].b(world, i, j, k, this);
			}
		}
		for (int i = MathHelper.floor(boundingBox.a + 0.001D); i <= MathHelper.floor(boundingBox.d - 0.001D); i++)
		{
			for (int j = MathHelper.floor(boundingBox.b + 0.001D); j <= MathHelper.floor(boundingBox.e - 0.001D); j++)
			{
				for (int k = MathHelper.floor(boundingBox.c + 0.001D); k <= MathHelper.floor(boundingBox.f - 0.001D); k++)
				{
					int l = world.getTypeId(i, j, k);
					if (l > 0 && Block.byId[l] != null && !dead)
					{
						Block.byId[l].a(world, i, j, k, this);
					}
				}
			}
		}
	}

	/** Lands after falling f blocks. */
	protected void a(float f)
	{
	}

	public void die()
	{
		dead = true;
	}

	/** Alive. */
	public boolean T()
	{
		return !dead;
	}

	/** Squared distance to a point. */
	public double e(double d, double d1, double d2)
	{
		double d3 = locX - d;
		double d4 = locY - d1;
		double d5 = locZ - d2;
		return d3 * d3 + d4 * d4 + d5 * d5;
	}

	/** Distance to a point. */
	public double f(double d, double d1, double d2)
	{
		return Math.sqrt(e(d, d1, d2));
	}

	/** Distance to another entity. */
	public float f(Entity entity)
	{
		return (float) f(entity.locX, entity.locY, entity.locZ);
	}

	/** Can be hit by others. */
	public boolean l_()
	{
		return false;
	}

	/** Can be pushed. */
	public boolean d_()
	{
		return false;
	}

	/** In water. */
	public boolean f_()
	{
		return world.getMaterial(MathHelper.floor(locX), MathHelper.floor(locY + 0.1D), MathHelper.floor(locZ)) == Material.WATER;
	}

	/** In lava. */
	public boolean ae()
	{
		return world.getMaterial(MathHelper.floor(locX), MathHelper.floor(locY + 0.1D), MathHelper.floor(locZ)) == Material.LAVA;
	}

	/** Marks the entity as hit, so its motion is sent. */
	public void af()
	{
	}

	/** Knocked over: the host's kill. */
	public void Y()
	{
		die();
	}

	/** Flag i of watcher slot 0; flag 0 is burning. */
	public boolean d(int i)
	{
		return (datawatcher.a(0) & 1 << i) != 0;
	}

	protected void burn(int i)
	{
		if (!fireProof)
		{
			damageEntity(null, i);
		}
	}

	public float getShadowSize()
	{
		return 0.0F;
	}

	/** Eye height. */
	public float t()
	{
		return 0.0F;
	}

	public boolean damageEntity(Entity entity, int i)
	{
		af();
		return false;
	}

	/** Told that it killed a living entity. */
	public void onKillEntity(EntityLiving entityliving)
	{
	}

	public String toString()
	{
		return String.format("%d %s (%.2f, %.2f, %.2f)%s", id, getClass().getSimpleName(), locX, locY, locZ, dead ? " dead" : "");
	}
}
