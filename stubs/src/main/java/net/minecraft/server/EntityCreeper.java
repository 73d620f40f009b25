/* Plain stand-in for the game server's creeper. */
package net.minecraft.server;

public class EntityCreeper extends EntityMonster
{
	public EntityCreeper(World world)
	{
		super(world);
		b(0.6F, 1.8F);
	}
}
