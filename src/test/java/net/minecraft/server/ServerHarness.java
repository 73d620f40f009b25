package net.minecraft.server;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** Starts the mod in the stand-in server, as main does, and runs console lines against it. */
abstract class ServerHarness
{
	MinecraftServer server;
	World world;
	EntityPlayer player;

	@BeforeEach
	void start() throws Exception
	{
		mod_PortalGun.portalInfo.clear();
		server = new MinecraftServer(new Properties());
		world = server.world;
		player = server.player;
	}

	@AfterEach
	void resetSettings() throws Exception
	{
		ModLoader.loadMod(server, "mod_PortalGun", defaults());
	}

	static Properties defaults()
	{
		Properties properties = new Properties();
		String[][] values = { { "gridMode", "1" }, { "hepMode", "1" }, { "throughGlass", "1" }, { "AFPredstone", "0" },
				{ "unportalbleMode", "1" }, { "unportalbleID", "" }, { "turretMode", "1" }, { "isRadioInvincible", "0" }, { "autoKillAPG", "1" },
				{ "dualPortals", "1" }, { "spawnerPower", "1" }, { "enableCheckpoints", "1" } };
		for (String[] value : values)
		{
			properties.setProperty(value[0], value[1]);
		}
		return properties;
	}

	/** Runs console lines and returns what they printed. */
	String run(String... lines)
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(bytes, true);
		for (String line : lines)
		{
			server.run(line.split(" "), out);
		}
		return bytes.toString();
	}

	int id(int i, int j, int k)
	{
		return world.getTypeId(i, j, k);
	}

	<T> T tile(int i, int j, int k)
	{
		return (T) world.getTileEntity(i, j, k);
	}

	<T extends Entity> T only(Class<T> type)
	{
		T found = null;
		for (Object entity : world.entityList)
		{
			if (type.isInstance(entity))
			{
				found = type.cast(entity);
			}
		}
		return found;
	}

	/** A two-high stone wall across x -2..2 at z 5. */
	void wall()
	{
		for (int i = -2; i <= 2; i++)
		{
			world.setTypeId(i, 64, 5, Block.STONE.id);
			world.setTypeId(i, 65, 5, Block.STONE.id);
		}
	}
}
