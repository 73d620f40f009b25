/* Plain stand-in for the game server's item stack: id, count and data (damage). */
package net.minecraft.server;

public class ItemStack
{
	public int id;
	public int count;
	private int damage;

	public ItemStack(Block block, int i)
	{
		this(block.id, i, 0);
	}

	public ItemStack(Item item, int i)
	{
		this(item.id, i, 0);
	}

	public ItemStack(Item item, int i, int j)
	{
		this(item.id, i, j);
	}

	public ItemStack(int i, int j, int k)
	{
		id = i;
		count = j;
		damage = k;
	}

	public Item getItem()
	{
		return Item.byId[id];
	}

	public int getData()
	{
		return damage;
	}

	/** Wears the stack by i; a worn-out stack is used up. */
	public void damage(int i, Entity entity)
	{
		int max = getItem().getMaxDurability();
		if (max > 0)
		{
			damage += i;
			if (damage > max)
			{
				count--;
				damage = 0;
			}
		}
	}

	public String toString()
	{
		return count + "x" + id + ":" + damage;
	}
}
