/* Plain stand-in for the game server's Monster kind of creature. */
package net.minecraft.server;

public abstract class EntityMonster extends EntityCreature
{
	public EntityMonster(World world)
	{
		super(world);
	}
}
