/* Plain stand-in for the game server's item: the id table and the use hooks a player's clicks call. */
package net.minecraft.server;

public class Item
{
	public static final Item[] byId = new Item[32000];
	public static final Item IRON_SPADE = new ItemSpade(0).a("shovelIron");
	public static final Item IRON_PICKAXE = new ItemPickaxe(1).a("pickaxeIron");
	public static final Item REDSTONE = new Item(75).a("redstone");

	public final int id;
	public int maxStackSize = 64;
	public int textureId;
	public String name;
	private int durability;
	private boolean hasSubtypes;

	protected Item(int i)
	{
		id = 256 + i;
		byId[id] = this;
	}

	public Item a(String s)
	{
		name = s;
		return this;
	}

	/** Sets the icon. */
	public Item b(int i)
	{
		textureId = i;
		return this;
	}

	/** Sets the durability. */
	protected Item d(int i)
	{
		durability = i;
		return this;
	}

	/** Has subtypes by data. */
	protected Item a(boolean flag)
	{
		hasSubtypes = flag;
		return this;
	}

	public int getMaxDurability()
	{
		return hasSubtypes ? 0 : durability;
	}

	/** Used on the face l of a block. */
	public boolean a(ItemStack itemstack, EntityHuman entityhuman, World world, int i, int j, int k, int l)
	{
		return false;
	}

	/** Used in the air. */
	public ItemStack a(ItemStack itemstack, World world, EntityHuman entityhuman)
	{
		return itemstack;
	}
}
