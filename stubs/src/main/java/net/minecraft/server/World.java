/*
 * Plain stand-in for the game server's world: blocks and data in memory (x and z -128..127, y
 * 0..127), tile entities, entities, scheduled block ticks, power, ray traces, and the sounds made.
 */
package net.minecraft.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class World implements IBlockAccess
{
	private static final int[][] SIDES = { { 0, -1, 0 }, { 0, 1, 0 }, { 0, 0, -1 }, { 0, 0, 1 }, { -1, 0, 0 }, { 1, 0, 0 } };

	private final byte[] ids = new byte[256 * 256 * 128];
	private final byte[] data = new byte[256 * 256 * 128];
	private final Map<Integer, TileEntity> tileEntities = new HashMap<Integer, TileEntity>();
	private final List<long[]> scheduled = new ArrayList<long[]>();
	private long time;
	public final Random random = new Random(1L);
	public boolean isStatic;
	public final List entityList = new ArrayList();
	public final List<EntityHuman> players = new ArrayList<EntityHuman>();
	/** Tile entities that tick. */
	public final List c = new ArrayList();
	public WorldProvider worldProvider = new WorldProvider();
	/** Sounds, records and explosions, in order. */
	public final List<String> sounds = new ArrayList<String>();

	private static int index(int i, int j, int k)
	{
		if (i < -128 || i > 127 || k < -128 || k > 127 || j < 0 || j > 127)
		{
			return -1;
		}
		return ((i + 128) * 256 + k + 128) * 128 + j;
	}

	public int getTypeId(int i, int j, int k)
	{
		int n = index(i, j, k);
		return n < 0 ? 0 : ids[n] & 255;
	}

	public int getData(int i, int j, int k)
	{
		int n = index(i, j, k);
		return n < 0 ? 0 : data[n] & 15;
	}

	public Material getMaterial(int i, int j, int k)
	{
		Block block = Block.byId[getTypeId(i, j, k)];
		return block == null ? Material.AIR : block.material;
	}

	/** Solid full cube. */
	public boolean p(int i, int j, int k)
	{
		Block block = Block.byId[getTypeId(i, j, k)];
		return block != null && block.material.isSolid() && block.b();
	}

	/** Whether the area is loaded. */
	public boolean a(int i, int j, int k, int l, int i1, int j1)
	{
		return index(i, Math.max(j, 0), k) >= 0 && index(l, Math.min(i1, 127), j1) >= 0;
	}

	public boolean setTypeId(int i, int j, int k, int l)
	{
		return setTypeIdAndData(i, j, k, l, 0);
	}

	public boolean setTypeIdAndData(int i, int j, int k, int l, int i1)
	{
		int n = index(i, j, k);
		int old = getTypeId(i, j, k);
		if (n < 0 || old == l && getData(i, j, k) == i1)
		{
			return false;
		}
		ids[n] = (byte) l;
		if (old != 0 && Block.byId[old] != null)
		{
			Block.byId[old].remove(this, i, j, k);
		}
		data[n] = (byte) i1;
		if (l != 0 && Block.byId[l] != null)
		{
			Block.byId[l].c(this, i, j, k);
		}
		notify(i, j, k);
		applyPhysics(i, j, k, l);
		return true;
	}

	public void setData(int i, int j, int k, int l)
	{
		if (index(i, j, k) >= 0 && getData(i, j, k) != l)
		{
			setRawData(i, j, k, l);
			notify(i, j, k);
			applyPhysics(i, j, k, getTypeId(i, j, k));
		}
	}

	/** Sets the data and tells no one. */
	public void setRawData(int i, int j, int k, int l)
	{
		int n = index(i, j, k);
		if (n >= 0)
		{
			data[n] = (byte) l;
		}
	}

	/** Tells the six neighbours that block l changed. */
	public void applyPhysics(int i, int j, int k, int l)
	{
		for (int[] side : SIDES)
		{
			Block block = Block.byId[getTypeId(i + side[0], j + side[1], k + side[2])];
			if (block != null)
			{
				block.doPhysics(this, i + side[0], j + side[1], k + side[2], l);
			}
		}
	}

	/** Sends the tile entity at the cell to the players. */
	public void notify(int i, int j, int k)
	{
		TileEntity tileentity = getTileEntity(i, j, k);
		Packet packet = tileentity == null ? null : tileentity.f();
		if (packet == null)
		{
			return;
		}
		for (EntityHuman entityhuman : players)
		{
			((EntityPlayer) entityhuman).netServerHandler.sendPacket(packet);
		}
	}

	/** Marks an area as changed for saving; the stand-in does not save. */
	public void b(int i, int j, int k, int l, int i1, int j1)
	{
	}

	/** Schedules a tick of block l after i1 ticks. */
	public void c(int i, int j, int k, int l, int i1)
	{
		for (long[] entry : scheduled)
		{
			if (entry[0] == i && entry[1] == j && entry[2] == k && entry[3] == l)
			{
				return;
			}
		}
		scheduled.add(new long[] { i, j, k, l, time + i1 });
	}

	public long getTime()
	{
		return time;
	}

	/** Runs the due block ticks, the entities and the tile entities. */
	public void tick()
	{
		time++;
		List<long[]> due = new ArrayList<long[]>();
		for (Iterator<long[]> iterator = scheduled.iterator(); iterator.hasNext();)
		{
			long[] entry = iterator.next();
			if (entry[4] <= time)
			{
				due.add(entry);
				iterator.remove();
			}
		}
		for (long[] entry : due)
		{
			int i = (int) entry[0];
			int j = (int) entry[1];
			int k = (int) entry[2];
			if (getTypeId(i, j, k) == entry[3])
			{
				Block.byId[(int) entry[3]].a(this, i, j, k, random);
			}
		}
		for (Object object : new ArrayList(entityList))
		{
			Entity entity = (Entity) object;
			if (!entity.dead)
			{
				entity.m_();
			}
		}
		entityList.removeIf(entity -> ((Entity) entity).dead);
		players.removeIf(entity -> entity.dead);
		for (Object object : new ArrayList(c))
		{
			if (c.contains(object))
			{
				((TileEntity) object).g_();
			}
		}
	}

	public TileEntity getTileEntity(int i, int j, int k)
	{
		return tileEntities.get(index(i, j, k));
	}

	public void setTileEntity(int i, int j, int k, TileEntity tileentity)
	{
		TileEntity old = tileEntities.put(index(i, j, k), tileentity);
		if (old != null && old != tileentity)
		{
			c.remove(old);
		}
		tileentity.world = this;
		tileentity.x = i;
		tileentity.y = j;
		tileentity.z = k;
		if (!c.contains(tileentity))
		{
			c.add(tileentity);
		}
	}

	public void removeTileEntity(int i, int j, int k)
	{
		c.remove(tileEntities.remove(index(i, j, k)));
	}

	public Chunk getChunkAt(int i, int j)
	{
		return new Chunk(this, i, j);
	}

	public boolean addEntity(Entity entity)
	{
		entity.world = this;
		entityList.add(entity);
		if (entity instanceof EntityHuman)
		{
			players.add((EntityHuman) entity);
		}
		return true;
	}

	/** Entities other than the one given whose boxes meet the box. */
	public List b(Entity entity, AxisAlignedBB axisalignedbb)
	{
		List list = new ArrayList();
		for (Object object : entityList)
		{
			if (object != entity && ((Entity) object).boundingBox.intersects(axisalignedbb))
			{
				list.add(object);
			}
		}
		return list;
	}

	/** Whether a live entity that blocks placing stands in the box. */
	public boolean containsEntity(AxisAlignedBB axisalignedbb)
	{
		for (Object object : entityList)
		{
			Entity entity = (Entity) object;
			if (!entity.dead && entity.aI && entity.boundingBox.intersects(axisalignedbb))
			{
				return true;
			}
		}
		return false;
	}

	/** The collision boxes of the blocks in the box. */
	public List<AxisAlignedBB> getCubes(AxisAlignedBB axisalignedbb)
	{
		List<AxisAlignedBB> list = new ArrayList<AxisAlignedBB>();
		for (int i = MathHelper.floor(axisalignedbb.a); i <= MathHelper.floor(axisalignedbb.d); i++)
		{
			for (int j = MathHelper.floor(axisalignedbb.b) - 1; j <= MathHelper.floor(axisalignedbb.e); j++)
			{
				for (int k = MathHelper.floor(axisalignedbb.c); k <= MathHelper.floor(axisalignedbb.f); k++)
				{
					Block block = Block.byId[getTypeId(i, j, k)];
					AxisAlignedBB box = block == null ? null : block.e(this, i, j, k);
					if (box != null && box.intersects(axisalignedbb))
					{
						list.add(box);
					}
				}
			}
		}
		return list;
	}

	/** Whether block l may be placed at the cell from face i1; flag skips the entity test. */
	public boolean a(int i, int j, int k, int l, boolean flag, int i1)
	{
		Block old = Block.byId[getTypeId(j, k, l)];
		Block block = Block.byId[i];
		if (block == null)
		{
			return false;
		}
		AxisAlignedBB axisalignedbb = flag ? null : block.e(this, j, k, l);
		if (axisalignedbb != null && containsEntity(axisalignedbb))
		{
			return false;
		}
		if (old != null && old.material != Material.WATER && old.material != Material.LAVA && old != Block.FIRE && old != Block.SNOW)
		{
			return false;
		}
		return block.canPlace(this, j, k, l, i1);
	}

	/** The first block hit on the segment, walking cell by cell. */
	public MovingObjectPosition a(Vec3D vec3d, Vec3D vec3d1)
	{
		double[] from = { vec3d.a, vec3d.b, vec3d.c };
		double[] dir = { vec3d1.a - vec3d.a, vec3d1.b - vec3d.b, vec3d1.c - vec3d.c };
		int[] cell = { MathHelper.floor(from[0]), MathHelper.floor(from[1]), MathHelper.floor(from[2]) };
		double[] next = new double[3];
		double[] delta = new double[3];
		for (int n = 0; n < 3; n++)
		{
			delta[n] = dir[n] == 0.0D ? Double.MAX_VALUE : 1.0D / Math.abs(dir[n]);
			next[n] = dir[n] == 0.0D ? Double.MAX_VALUE : (dir[n] > 0 ? cell[n] + 1 - from[n] : from[n] - cell[n]) * delta[n];
		}
		for (int steps = 0; steps < 1000; steps++)
		{
			int id = getTypeId(cell[0], cell[1], cell[2]);
			Block block = Block.byId[id];
			if (id > 0 && block != null && block.a(getData(cell[0], cell[1], cell[2]), false))
			{
				MovingObjectPosition hit = block.a(this, cell[0], cell[1], cell[2], vec3d, vec3d1);
				if (hit != null)
				{
					return hit;
				}
			}
			int axis = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
			if (next[axis] > 1.0D)
			{
				return null;
			}
			cell[axis] += dir[axis] > 0 ? 1 : -1;
			next[axis] += delta[axis];
		}
		return null;
	}

	/** Whether a neighbour powers the cell, directly or through a solid block. */
	public boolean isBlockIndirectlyPowered(int i, int j, int k)
	{
		for (int l = 0; l < 6; l++)
		{
			int x = i + SIDES[l][0];
			int y = j + SIDES[l][1];
			int z = k + SIDES[l][2];
			Block block = Block.byId[getTypeId(x, y, z)];
			if (p(x, y, z) ? isBlockPowered(x, y, z) : block != null && block.a(this, x, y, z, l))
			{
				return true;
			}
		}
		return false;
	}

	private boolean isBlockPowered(int i, int j, int k)
	{
		for (int l = 0; l < 6; l++)
		{
			Block block = Block.byId[getTypeId(i + SIDES[l][0], j + SIDES[l][1], k + SIDES[l][2])];
			if (block != null && block.d(this, i + SIDES[l][0], j + SIDES[l][1], k + SIDES[l][2], l))
			{
				return true;
			}
		}
		return false;
	}

	/** The nearest player within d (any distance when d is negative). */
	public EntityHuman findNearbyPlayer(Entity entity, double d)
	{
		EntityHuman nearest = null;
		for (EntityHuman entityhuman : players)
		{
			double d1 = entityhuman.e(entity.locX, entity.locY, entity.locZ);
			if ((d < 0.0D || d1 < d * d) && (nearest == null || d1 < nearest.e(entity.locX, entity.locY, entity.locZ)))
			{
				nearest = entityhuman;
			}
		}
		return nearest;
	}

	public void makeSound(Entity entity, String s, float f, float f1)
	{
		if (s != null)
		{
			sounds.add(s + " at entity " + entity.id);
		}
	}

	public void makeSound(double d, double d1, double d2, String s, float f, float f1)
	{
		sounds.add(String.format("%s at %.1f %.1f %.1f", s, d, d1, d2));
	}

	/** Plays a record at the cell, or stops it when s is null. */
	public void a(String s, int i, int j, int k)
	{
		sounds.add((s == null ? "record stopped" : "record " + s) + " at " + i + " " + j + " " + k);
	}

	/** A particle; the stand-in draws nothing. */
	public void a(String s, double d, double d1, double d2, double d3, double d4, double d5)
	{
	}

	/** An explosion of power f: hurts the entities near it. */
	public void a(Entity entity, double d, double d1, double d2, float f)
	{
		sounds.add(String.format("random.explode power %.1f at %.1f %.1f %.1f", f, d, d1, d2));
		for (Object object : new ArrayList(entityList))
		{
			Entity other = (Entity) object;
			double d3 = other.f(d, d1, d2) / (f * 2.0F);
			if (other != entity && d3 <= 1.0D)
			{
				other.damageEntity(entity, (int) ((1.0D - d3) * 8.0D * f + 1.0D));
			}
		}
	}
}
