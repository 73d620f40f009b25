/*
 * Plain stand-in for the mod loader: loads a mod by class name after setting its public static
 * settings from the given properties, and keeps what the mod registers.
 */
package net.minecraft.server;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

public class ModLoader
{
	public static final Map<String, Class<?>> tileEntities = new LinkedHashMap<String, Class<?>>();
	public static final Map<Integer, Class<?>> entities = new LinkedHashMap<Integer, Class<?>>();
	private static MinecraftServer server;

	public static MinecraftServer getMinecraftServerInstance()
	{
		return server;
	}

	public static BaseModMp loadMod(MinecraftServer minecraftserver, String s, Properties properties) throws Exception
	{
		server = minecraftserver;
		Class<?> mod = Class.forName(ModLoader.class.getPackageName() + "." + s);
		for (String key : properties.stringPropertyNames())
		{
			Field field = mod.getField(key);
			String value = properties.getProperty(key).trim();
			if (!Modifier.isStatic(field.getModifiers()))
			{
				throw new IllegalArgumentException(key + " is not a setting");
			}
			else if (field.getType() == int.class)
			{
				field.setInt(null, Integer.parseInt(value));
			}
			else if (field.getType() == float.class)
			{
				field.setFloat(null, Float.parseFloat(value));
			}
			else if (field.getType() == int[].class)
			{
				String[] parts = value.isEmpty() ? new String[0] : value.split(",");
				int[] ids = new int[parts.length];
				for (int i = 0; i < parts.length; i++)
				{
					ids[i] = Integer.parseInt(parts[i].trim());
				}
				field.set(null, ids);
			}
			else
			{
				throw new IllegalArgumentException(key + " is not a setting");
			}
		}
		return (BaseModMp) mod.getConstructor().newInstance();
	}

	/** The block and its item already stand in the id tables; nothing more is kept here. */
	public static void RegisterBlock(Block block)
	{
	}

	public static void RegisterTileEntity(Class<? extends TileEntity> class1, String s)
	{
		tileEntities.put(s, class1);
	}

	public static void RegisterEntityID(Class<? extends Entity> class1, String s, int i)
	{
		entities.put(i, class1);
	}
}
