/* Plain stand-in for the game server's player inventory: 36 slots, 4 armour slots and the held slot. */
package net.minecraft.server;

public class InventoryPlayer
{
	public ItemStack[] items = new ItemStack[36];
	public ItemStack[] armor = new ItemStack[4];
	public int itemInHandIndex;

	public ItemStack getItemInHand()
	{
		return itemInHandIndex < 9 ? items[itemInHandIndex] : null;
	}

	/** Adds the stack to like stacks, then to empty slots; true when all of it fits. */
	public boolean pickup(ItemStack itemstack)
	{
		for (int i = 0; i < items.length && itemstack.count > 0; i++)
		{
			ItemStack slot = items[i];
			if (slot != null && slot.id == itemstack.id && slot.getData() == itemstack.getData())
			{
				int n = Math.min(itemstack.count, slot.getItem().maxStackSize - slot.count);
				slot.count += Math.max(n, 0);
				itemstack.count -= Math.max(n, 0);
			}
		}
		for (int i = 0; i < items.length && itemstack.count > 0; i++)
		{
			if (items[i] == null)
			{
				items[i] = new ItemStack(itemstack.id, itemstack.count, itemstack.getData());
				itemstack.count = 0;
			}
		}
		return itemstack.count == 0;
	}
}
