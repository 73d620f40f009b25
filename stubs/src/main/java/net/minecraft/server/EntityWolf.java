/* Plain stand-in for the game server's wolf, tame or not. */
package net.minecraft.server;

public class EntityWolf extends EntityAnimal
{
	public EntityWolf(World world)
	{
		super(world);
		b(0.8F, 0.8F);
	}

	protected void b()
	{
		datawatcher.a(16, Byte.valueOf((byte) 0));
	}

	public boolean isTamed()
	{
		return (datawatcher.a(16) & 4) != 0;
	}
}
