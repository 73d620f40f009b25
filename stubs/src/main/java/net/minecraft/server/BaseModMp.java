/* Plain stand-in for the mod loader's base class of a multiplayer mod. */
package net.minecraft.server;

public abstract class BaseModMp
{
	public int getId()
	{
		return getClass().getSimpleName().hashCode();
	}
}
