package net.minecraft.server;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

/** Every tile entity and entity of the mod loads back what it saved. */
class SaveLoadTest extends ServerHarness
{
	/** The compound's values by name, nested compounds included. */
	static Map<String, Object> values(NBTTagCompound nbttagcompound) throws Exception
	{
		Field field = NBTTagCompound.class.getDeclaredField("map");
		field.setAccessible(true);
		Map<String, Object> values = new TreeMap<String, Object>();
		for (Map.Entry<String, Object> entry : ((Map<String, Object>) field.get(nbttagcompound)).entrySet())
		{
			Object value = entry.getValue();
			values.put(entry.getKey(), value instanceof NBTTagCompound ? values((NBTTagCompound) value) : value);
		}
		return values;
	}

	/** Saves, loads into a fresh object, saves that again, and compares. */
	void assertRoundTrip(Consumer<NBTTagCompound> save, Consumer<NBTTagCompound> load, Consumer<NBTTagCompound> saveLoaded) throws Exception
	{
		NBTTagCompound first = new NBTTagCompound();
		save.accept(first);
		load.accept(first);
		NBTTagCompound second = new NBTTagCompound();
		saveLoaded.accept(second);
		assertEquals(values(first), values(second));
		assertFalse(values(first).isEmpty());
	}

	void assertRoundTrip(TileEntity saved, TileEntity loaded) throws Exception
	{
		assertRoundTrip(saved::b, loaded::a, loaded::b);
	}

	void assertRoundTrip(Entity saved, Entity loaded) throws Exception
	{
		assertRoundTrip(saved::b, loaded::a, loaded::b);
	}

	@Test
	void tileEntitiesAndEntitiesLoadWhatTheySaved() throws Exception
	{
		wall();
		run("give 3000", "look 0 0", "use", "tick 3", "give 204", "useon 0 63 -3 1", "give 257", "click 0 64 -3",
				"give 3003", "useon 2 63 0 1", "give 203", "useon 1 64 5 2");
		assertRoundTrip(tile(0, 64, 4), new Portal_TileEntityPortal());
		assertRoundTrip(tile(0, 64, -3), new Portal_TileEntityPortalSpawner());
		assertRoundTrip(tile(2, 64, 0), new Portal_TileEntityAFP());
		assertRoundTrip(tile(1, 64, 4), new Portal_TileEntityHEPC());
		Portal_EntityTurret turret = new Portal_EntityTurret(world, 1.5D, 64.0D, 1.5D, 2, true, false);
		assertRoundTrip(turret, new Portal_EntityTurret(world));
		Portal_EntityRadio radio = new Portal_EntityRadio(world, 1.5D, 64.0D, 1.5D, 1);
		radio.switchOnOffState();
		assertRoundTrip(radio, new Portal_EntityRadio(world));
		Portal_EntityAPG stand = new Portal_EntityAPG(world, 1.5D, 64.0D, 1.5D, 3);
		stand.setHasGun(true);
		assertRoundTrip(stand, new Portal_EntityAPG(world));
		assertRoundTrip(new Portal_EntityPellet(world, 0, 64, -4, 0.0D, 0.0D, 0.27D), new Portal_EntityPellet(world));
		assertRoundTrip(new Portal_EntityPortalBall(world, player, 2, new ItemStack(3000, 1, 0)), new Portal_EntityPortalBall(world, player, 1, new ItemStack(3000, 1, 0)));
		world.setTypeId(3, 64, 3, mod_PortalGun.portalcubeID);
		assertRoundTrip(new Portal_EntityFallingCube(world, 3, 64, 3, mod_PortalGun.portalcubeID), new Portal_EntityFallingCube(world));
	}
}
