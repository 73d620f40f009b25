/* Plain stand-in for the game server's marker of passive creatures. */
package net.minecraft.server;

public interface IAnimal
{
}
