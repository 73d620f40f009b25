/*
 * Plain stand-in for the game server's block: the id table, the host blocks the mod names, bounds,
 * and the hooks the mod's blocks override, each doing what the world asks of it.
 */
package net.minecraft.server;

import java.util.Random;

public class Block
{
	public static final Block[] byId = new Block[256];
	/** Light opacity by id; 255 is opaque. */
	public static final int[] q = new int[256];
	public static final StepSound h = new StepSound("stone");

	public static final Block STONE = new Block(1, 1, Material.STONE);
	public static final Block WATER = new Block(8, 205, Material.WATER).liquid();
	public static final Block STATIONARY_WATER = new Block(9, 205, Material.WATER).liquid();
	public static final Block LAVA = new Block(10, 237, Material.LAVA).liquid();
	public static final Block STATIONARY_LAVA = new Block(11, 237, Material.LAVA).liquid();
	public static final Block SAND = new Block(12, 18, Material.EARTH);
	public static final Block GRAVEL = new Block(13, 19, Material.EARTH);
	public static final Block LEAVES = new Block(18, 52, Material.EARTH).clear();
	public static final Block GLASS = new Block(20, 49, Material.STONE).clear();
	public static final Block PISTON_STICKY = new Block(29, 106, Material.STONE);
	public static final Block PISTON = new Block(33, 107, Material.STONE);
	public static final Block PISTON_EXTENSION = new Block(34, 107, Material.STONE);
	public static final Block PISTON_MOVING = new Block(36, 107, Material.STONE);
	public static final Block RED_ROSE = new Block(38, 12, Material.ORIENTABLE).clear();
	public static final Block FIRE = new Block(51, 31, Material.ORIENTABLE).clear();
	public static final Block WOODEN_DOOR = new Block(64, 97, Material.ORIENTABLE).clear();
	public static final Block IRON_DOOR_BLOCK = new Block(71, 98, Material.ORIENTABLE).clear();
	/** The host's one power block: always on, powering every side. */
	public static final Block REDSTONE_TORCH_ON = new Block(76, 99, Material.ORIENTABLE)
	{
		public boolean isPowerSource()
		{
			return true;
		}

		public boolean a(IBlockAccess iblockaccess, int i, int j, int k, int l)
		{
			return true;
		}

		public boolean d(World world, int i, int j, int k, int l)
		{
			return true;
		}

		/** Placed: tells the neighbours of each neighbour too, so power reaches through solid blocks. */
		public void c(World world, int i, int j, int k)
		{
			for (int l = -1; l <= 1; l += 2)
			{
				world.applyPhysics(i + l, j, k, id);
				world.applyPhysics(i, j + l, k, id);
				world.applyPhysics(i, j, k + l, id);
			}
		}

		public void remove(World world, int i, int j, int k)
		{
			c(world, i, j, k);
		}
	}.clear();
	public static final Block SNOW = new Block(78, 66, Material.ORIENTABLE).clear();
	public static final Block ICE = new Block(79, 67, Material.STONE).clear();

	public final int id;
	public int textureId;
	public final Material material;
	public StepSound stepSound;
	public String name;
	public float strength;
	protected double minX;
	protected double minY;
	protected double minZ;
	protected double maxX;
	protected double maxY;
	protected double maxZ;

	protected Block(int i, int j, Material material)
	{
		id = i;
		textureId = j;
		this.material = material;
		byId[i] = this;
		q[i] = 255;
		a(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
		new ItemBlock(i - 256);
	}

	Block liquid()
	{
		q[id] = 3;
		return this;
	}

	Block clear()
	{
		q[id] = 0;
		return this;
	}

	protected Block a(StepSound stepsound)
	{
		stepSound = stepsound;
		return this;
	}

	public Block a(String s)
	{
		name = s;
		return this;
	}

	protected Block c(float f)
	{
		strength = f;
		return this;
	}

	/** Sets the bounds. */
	public void a(float f, float f1, float f2, float f3, float f4, float f5)
	{
		minX = f;
		minY = f1;
		minZ = f2;
		maxX = f3;
		maxY = f4;
		maxZ = f5;
	}

	/** Updates the bounds for the block at a position. */
	public void a(IBlockAccess iblockaccess, int i, int j, int k)
	{
	}

	/** Opaque full cube. */
	public boolean a()
	{
		return q[id] == 255;
	}

	/** Renders as a normal cube. */
	public boolean b()
	{
		return a();
	}

	/** Collision box, or null for none. */
	public AxisAlignedBB e(World world, int i, int j, int k)
	{
		if (material == Material.WATER || material == Material.LAVA || this == RED_ROSE || this == FIRE || this == SNOW || this == REDSTONE_TORCH_ON)
		{
			return null;
		}
		return AxisAlignedBB.b(i + minX, j + minY, k + minZ, i + maxX, j + maxY, k + maxZ);
	}

	/** Whether a ray may hit the block. */
	public boolean a(int i, boolean flag)
	{
		return material != Material.WATER && material != Material.LAVA || flag;
	}

	/** Ray trace through the block's bounds. */
	public MovingObjectPosition a(World world, int i, int j, int k, Vec3D vec3d, Vec3D vec3d1)
	{
		a((IBlockAccess) world, i, j, k);
		MovingObjectPosition hit = AxisAlignedBB.b(i + minX, j + minY, k + minZ, i + maxX, j + maxY, k + maxZ).a(vec3d, vec3d1);
		return hit == null ? null : new MovingObjectPosition(i, j, k, hit.face, hit.f);
	}

	public int getRenderType()
	{
		return 0;
	}

	public int a(int i, int j)
	{
		return textureId;
	}

	public int getBlockTexture(IBlockAccess iblockaccess, int i, int j, int k, int l)
	{
		return a(l, iblockaccess.getData(i, j, k));
	}

	public int c()
	{
		return 10;
	}

	public boolean canPlace(World world, int i, int j, int k)
	{
		int l = world.getTypeId(i, j, k);
		return l == 0 || byId[l] == null || byId[l].material == Material.WATER || byId[l].material == Material.LAVA || l == FIRE.id || l == SNOW.id;
	}

	public boolean canPlace(World world, int i, int j, int k, int l)
	{
		return canPlace(world, i, j, k);
	}

	public void c(World world, int i, int j, int k)
	{
	}

	public void remove(World world, int i, int j, int k)
	{
	}

	public void doPhysics(World world, int i, int j, int k, int l)
	{
	}

	public void a(World world, int i, int j, int k, Random random)
	{
	}

	public void postPlace(World world, int i, int j, int k, int l)
	{
	}

	public void postBreak(World world, int i, int j, int k, int l)
	{
	}

	public boolean interact(World world, int i, int j, int k, EntityHuman entityhuman)
	{
		return false;
	}

	/** An entity's box is inside the cell. */
	public void a(World world, int i, int j, int k, Entity entity)
	{
	}

	/** An entity walks on the block. */
	public void b(World world, int i, int j, int k, Entity entity)
	{
	}

	public boolean isPowerSource()
	{
		return false;
	}

	/** Powers the neighbour on side l. */
	public boolean a(IBlockAccess iblockaccess, int i, int j, int k, int l)
	{
		return false;
	}

	/** Powers the neighbour on side l through a solid block. */
	public boolean d(World world, int i, int j, int k, int l)
	{
		return false;
	}

	public int a(Random random)
	{
		return 1;
	}

	public int a(int i, Random random)
	{
		return id;
	}

	protected int a_(int i)
	{
		return 0;
	}

	/** Drops the block's items where it stood. */
	public void g(World world, int i, int j, int k, int l)
	{
		dropNaturally(world, i, j, k, l, 1.0F);
	}

	public void dropNaturally(World world, int i, int j, int k, int l, float f)
	{
		int count = a(world.random);
		for (int n = 0; n < count; n++)
		{
			if (world.random.nextFloat() <= f)
			{
				int item = a(l, world.random);
				if (item > 0)
				{
					a(world, i, j, k, new ItemStack(item, 1, a_(l)));
				}
			}
		}
	}

	/** Spawns a stack as an item in the cell. */
	public void a(World world, int i, int j, int k, ItemStack itemstack)
	{
		if (!world.isStatic)
		{
			EntityItem entityitem = new EntityItem(world, i + 0.5D, j + 0.5D, k + 0.5D, itemstack);
			entityitem.pickupDelay = 10;
			world.addEntity(entityitem);
		}
	}
}
