/* Plain stand-in for the game server's Pickaxe tool. */
package net.minecraft.server;

public class ItemPickaxe extends Item
{
	protected ItemPickaxe(int i)
	{
		super(i);
		maxStackSize = 1;
		d(250);
	}
}
