/* Plain stand-in for the game server's network packet. */
package net.minecraft.server;

public abstract class Packet
{
}
