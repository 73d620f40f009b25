/* Plain stand-in for the game server: its worlds. */
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

public class MinecraftServer
{
	public final List<World> worlds = new ArrayList<World>();
}
