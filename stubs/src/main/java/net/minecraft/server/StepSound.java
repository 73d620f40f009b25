/* Plain stand-in for the game server's block step sound. */
package net.minecraft.server;

public class StepSound
{
	public final String name;

	public StepSound(String s)
	{
		name = s;
	}
}
