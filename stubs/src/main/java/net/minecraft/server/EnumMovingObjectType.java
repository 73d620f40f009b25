/* Plain stand-in for the game server's ray trace result kind. */
package net.minecraft.server;

public enum EnumMovingObjectType
{
	TILE, ENTITY
}
