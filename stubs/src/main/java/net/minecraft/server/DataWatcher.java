/* Plain stand-in for the game server's entity data watcher: values in numbered slots. */
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

public class DataWatcher
{
	private final Map<Integer, Object> values = new HashMap<Integer, Object>();

	/** Registers a slot. */
	public void a(int i, Object object)
	{
		if (values.containsKey(i))
		{
			throw new IllegalArgumentException("Duplicate id value for " + i + "!");
		}
		values.put(i, object);
	}

	public byte a(int i)
	{
		return ((Byte) values.get(i)).byteValue();
	}

	public int b(int i)
	{
		return ((Integer) values.get(i)).intValue();
	}

	public void watch(int i, Object object)
	{
		if (!values.containsKey(i))
		{
			throw new IllegalArgumentException("Unregistered id value " + i);
		}
		values.put(i, object);
	}
}
