/* Plain stand-in for the game server's entity velocity packet, motion in 1/8000 units. */
package net.minecraft.server;

public class Packet28EntityVelocity extends Packet
{
	public int a;
	public int b;
	public int c;
	public int d;

	public Packet28EntityVelocity(int i, double d0, double d1, double d2)
	{
		a = i;
		b = (int) (d0 * 8000.0D);
		c = (int) (d1 * 8000.0D);
		d = (int) (d2 * 8000.0D);
	}

	public String toString()
	{
		return "Packet28EntityVelocity entity " + a + " motion " + b + " " + c + " " + d;
	}
}
