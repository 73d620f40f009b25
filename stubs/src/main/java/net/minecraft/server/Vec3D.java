/* Plain stand-in for the game server's 3D vector. */
package net.minecraft.server;

public class Vec3D
{
	public double a;
	public double b;
	public double c;

	private Vec3D(double d, double d1, double d2)
	{
		a = d;
		b = d1;
		c = d2;
	}

	public static Vec3D create(double d, double d1, double d2)
	{
		return new Vec3D(d, d1, d2);
	}

	/** Distance to another point. */
	public double a(Vec3D vec3d)
	{
		double d = vec3d.a - a;
		double d1 = vec3d.b - b;
		double d2 = vec3d.c - c;
		return Math.sqrt(d * d + d1 * d1 + d2 * d2);
	}
}
