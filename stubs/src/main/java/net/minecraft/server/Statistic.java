/* Plain stand-in for the game server's statistic or achievement. */
package net.minecraft.server;

public class Statistic
{
	public final int e;
	public final String name;

	public Statistic(int i, String s)
	{
		e = i;
		name = s;
	}

	public String toString()
	{
		return name;
	}
}
