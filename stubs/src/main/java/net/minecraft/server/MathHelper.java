/* Plain stand-in for the game server's math helpers. */
package net.minecraft.server;

public class MathHelper
{
	public static float sin(float f)
	{
		return (float) Math.sin(f);
	}

	public static float cos(float f)
	{
		return (float) Math.cos(f);
	}

	public static float c(float f)
	{
		return (float) Math.sqrt(f);
	}

	public static float a(double d)
	{
		return (float) Math.sqrt(d);
	}

	public static int floor(double d)
	{
		return (int) Math.floor(d);
	}

	/** Floor of a float. */
	public static int d(float f)
	{
		return (int) Math.floor(f);
	}
}
