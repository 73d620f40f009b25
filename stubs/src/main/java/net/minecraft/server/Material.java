/* Plain stand-in for the game server's block materials: only the ones the mod names. */
package net.minecraft.server;

public class Material
{
	public static final Material AIR = new Material(false);
	public static final Material STONE = new Material(true);
	public static final Material EARTH = new Material(true);
	public static final Material ORE = new Material(true);
	public static final Material ORIENTABLE = new Material(false);
	public static final Material WATER = new Material(false);
	public static final Material LAVA = new Material(false);

	private final boolean solid;

	public Material(boolean flag)
	{
		solid = flag;
	}

	public boolean isSolid()
	{
		return solid;
	}
}
