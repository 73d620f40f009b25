/* Plain stand-in for the game server's nether dimension. */
package net.minecraft.server;

public class WorldProviderHell extends WorldProvider
{
}
