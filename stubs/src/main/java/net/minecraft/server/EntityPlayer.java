/* Plain stand-in for the game server's connected player. */
package net.minecraft.server;

public class EntityPlayer extends EntityHuman
{
	public NetServerHandler netServerHandler = new NetServerHandler(this);

	public EntityPlayer(World world, String s)
	{
		super(world, s);
	}
}
