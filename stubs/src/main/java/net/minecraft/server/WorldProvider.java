/* Plain stand-in for the game server's dimension of a world; the plain one is the overworld. */
package net.minecraft.server;

public class WorldProvider
{
}
