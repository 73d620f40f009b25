/* Plain stand-in for the game server's NBT compound: typed values by name. */
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound
{
	private final Map<String, Object> map = new HashMap<String, Object>();

	public void a(String s, byte b)
	{
		map.put(s, b);
	}

	public void a(String s, short value)
	{
		map.put(s, value);
	}

	public void a(String s, int i)
	{
		map.put(s, i);
	}

	public void a(String s, float f)
	{
		map.put(s, f);
	}

	public void a(String s, double d)
	{
		map.put(s, d);
	}

	public void a(String s, boolean flag)
	{
		a(s, (byte) (flag ? 1 : 0));
	}

	public void a(String s, String s1)
	{
		map.put(s, s1);
	}

	public void a(String s, NBTTagCompound nbttagcompound)
	{
		map.put(s, nbttagcompound);
	}

	/**
	 * A key stored with another type gives the default here, while the game's compound casts the
	 * stored tag and throws a ClassCastException.
	 */
	private <T> T get(String s, Class<T> type, T t)
	{
		Object object = map.get(s);
		return type.isInstance(object) ? type.cast(object) : t;
	}

	public byte c(String s)
	{
		return get(s, Byte.class, (byte) 0);
	}

	public short d(String s)
	{
		return get(s, Short.class, (short) 0);
	}

	public int e(String s)
	{
		return get(s, Integer.class, 0);
	}

	public float g(String s)
	{
		return get(s, Float.class, 0.0F);
	}

	public double h(String s)
	{
		return get(s, Double.class, 0.0D);
	}

	public String getString(String s)
	{
		return get(s, String.class, "");
	}

	public boolean m(String s)
	{
		return c(s) != 0;
	}

	public NBTTagCompound k(String s)
	{
		return get(s, NBTTagCompound.class, new NBTTagCompound());
	}
}
