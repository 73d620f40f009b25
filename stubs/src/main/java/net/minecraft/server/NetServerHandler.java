/* Plain stand-in for the game server's player connection: keeps the packets sent to the player. */
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

public class NetServerHandler
{
	private final EntityPlayer player;
	public final List<Packet> sent = new ArrayList<Packet>();

	public NetServerHandler(EntityPlayer entityplayer)
	{
		player = entityplayer;
	}

	/** Moves the player. */
	public void a(double d, double d1, double d2, float f, float f1)
	{
		player.setPositionRotation(d, d1, d2, f, f1);
	}

	public void sendPacket(Packet packet)
	{
		sent.add(packet);
	}
}
