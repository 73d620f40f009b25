/* Plain stand-in for the game server's Animal kind of creature. */
package net.minecraft.server;

public abstract class EntityAnimal extends EntityCreature
{
	public EntityAnimal(World world)
	{
		super(world);
	}
}
