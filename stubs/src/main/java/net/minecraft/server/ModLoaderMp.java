/* Plain stand-in for the multiplayer mod loader: sends mod packets through the players' connections. */
package net.minecraft.server;

public class ModLoaderMp
{
	public static void SendPacketToAll(BaseModMp basemodmp, Packet230ModLoader packet230modloader)
	{
		for (World world : ModLoader.getMinecraftServerInstance().worlds)
		{
			for (EntityHuman entityhuman : world.players)
			{
				SendPacketTo(basemodmp, (EntityPlayer) entityhuman, packet230modloader);
			}
		}
	}

	public static void SendPacketTo(BaseModMp basemodmp, EntityPlayer entityplayer, Packet230ModLoader packet230modloader)
	{
		packet230modloader.modId = basemodmp.getId();
		entityplayer.netServerHandler.sendPacket(packet230modloader);
	}
}
