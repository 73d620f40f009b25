/* Plain stand-in for the game server's Spade tool. */
package net.minecraft.server;

public class ItemSpade extends Item
{
	protected ItemSpade(int i)
	{
		super(i);
		maxStackSize = 1;
		d(250);
	}
}
