/*
 * Checks how the static settings in mod_PortalGun change each job: a test assigns a setting,
 * repeats a console action and compares the outcome, and each assignment holds for the rest of
 * that test, so the order of steps matters.
 */
package net.minecraft.server;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The rules and settings the jobs rest on. */
class RulesTest extends ServerHarness
{
	String shootBlueAtWall()
	{
		return run("give 3000", "look 0 0", "use", "tick 6");
	}

	@Test
	void ballIsRefusedByGridsUnportableBlocksAndGlassUnlessThroughGlass()
	{
		wall();
		// A grid in the shot's path at (0, 65, 2) refuses the ball, as does a stone wall listed in
		// unportalbleID while unportalbleMode is 1.
		world.setTypeId(0, 65, 2, mod_PortalGun.portalgridID);
		assertTrue(shootBlueAtWall().contains("portalgun.portal_invalid_surface"));
		assertEquals(0, id(0, 65, 4));

		world.setTypeId(0, 65, 2, 0);
		mod_PortalGun.unportalbleID = new int[] { Block.STONE.id };
		assertTrue(shootBlueAtWall().contains("portalgun.portal_invalid_surface"));
		mod_PortalGun.unportalbleMode = 0;
		shootBlueAtWall();
		assertEquals(mod_PortalGun.portalblockID, id(0, 65, 4));

		// With both wall cells cleared, glass in the path lets the ball through while throughGlass
		// is 1 and refuses it at 0.
		run("break 0 65 4", "break 0 64 4");
		world.setTypeId(0, 65, 2, Block.GLASS.id);
		shootBlueAtWall();
		assertEquals(mod_PortalGun.portalblockID, id(0, 65, 4));
		mod_PortalGun.throughGlass = 0;
		assertTrue(shootBlueAtWall().contains("portalgun.portal_invalid_surface"));
	}

	@Test
	void newPortalClosesTheOlderOneOfItsColourAndDualPortalsCanBeOff()
	{
		// With dualPortals 0 a floor portal is single, type 6, with nothing at z 1; a second blue
		// portal more than one cell away makes findPair close the first.
		mod_PortalGun.dualPortals = 0;
		run("give 3000", "look 0 90", "use", "tick 2");
		Portal_TileEntityPortal first = tile(0, 64, 0);
		assertEquals(6, first.type);
		assertEquals(0, id(0, 64, 1));
		run("tp 4 64 4", "use", "tick 2");
		assertEquals(0, id(0, 64, 0));
		assertEquals(mod_PortalGun.portalblockID, id(4, 64, 4));
	}

	@Test
	void spawnerPortalClosesWhenPowerGoesAndAnotherColourIsRefused()
	{
		run("give 204", "useon 0 63 0 1", "set -1 64 0 76", "tick 2");
		assertEquals(mod_PortalGun.portalblockID, id(0, 64, 0));
		// Losing power turns the cell back into the plate, inactive; a gun click on it is not
		// handled, and breaking both plates drops a single item 204.
		run("break -1 64 0", "tick 2");
		assertEquals(mod_PortalGun.portalspawnerID, id(0, 64, 0));
		Portal_TileEntityPortalSpawner spawner = tile(0, 64, 0);
		assertFalse(spawner.active);
		assertTrue(run("give 3000", "click 0 64 0").contains("not handled"));
		run("break 0 64 0", "tick 1", "break 0 64 1", "tick 1");
		assertEquals(1, world.entityList.stream().filter(entity -> entity.toString().endsWith("x204:0")).count());

		wall();
		// A wall plate placed on face 2 leaves plates at (0, 65, 4) and (0, 64, 4); power at (1,
		// 64, 4) opens the portal on the lower one.
		run("give 204", "useon 0 65 5 2", "tick 1", "set 1 64 4 76", "tick 1");
		assertEquals(mod_PortalGun.portalblockID, id(0, 64, 4));
		run("break 1 64 4", "tick 2");
		assertEquals(mod_PortalGun.portalspawnerID, id(0, 64, 4));
		assertEquals(mod_PortalGun.portalspawnerID, id(0, 65, 4));
	}

	@Test
	void gridModeTwoClearsTheInventoryAndFizzlesThrownItems()
	{
		run("give 3004", "useon 0 63 2 1");
		player.inventory.items[5] = new ItemStack(Block.STONE, 1);
		player.inventory.items[6] = new ItemStack(mod_PortalGun.KneeReplacement, 1);
		run("tp 0 64 2", "tick 1");
		assertNotNull(player.inventory.items[5]);
		// gridMode 2 removes the stone but keeps the KneeReplacement and counts
		// portal_clearInventory; an item lying over the grid dies on the next tick.
		mod_PortalGun.gridMode = 2;
		run("tp 0 64 2", "tick 1");
		assertNull(player.inventory.items[5]);
		assertNotNull(player.inventory.items[6]);
		assertTrue(player.stats.containsKey(mod_PortalGun.portal_clearInventory));
		EntityItem item = new EntityItem(world, 0.5D, 64.2D, 2.5D, new ItemStack(Block.STONE, 1));
		world.addEntity(item);
		run("tp 5 64 5", "tick 1");
		assertTrue(item.dead);
	}

	@Test
	void faithPlateNeedsPowerWhenAFPredstoneIsSet()
	{
		mod_PortalGun.AFPredstone = 1;
		run("give 3003", "look 0 0", "useon 0 63 2 1", "tp 0 64 2", "tick 3");
		assertTrue(player.motY <= 0.0D);
		run("set -1 64 2 76", "tp 0 64 2", "tick 3");
		assertTrue(player.motY > 0.0D || player.locY > 65.0D);

		// A side plate facing +x takes power through the block behind it.
		run("set -1 64 -3 1", "set -1 65 -3 1", "set -2 64 -3 1", "set -3 64 -3 76", "look 90 -10", "give 3003", "useon -1 64 -3 5");
		assertEquals(11, ((Portal_TileEntityAFP) tile(0, 64, -3)).type);
		player.setPosition(0.3D, 64.0D, -2.5D);
		player.motY = player.motZ = 0.0D;
		run("tick 3");
		assertTrue(player.motX > 1.0D);
	}

	@Test
	void pelletInLaunchModeThrowsALivingEntityAlongItsFlight()
	{
		// hepMode 3 makes a pellet flying toward negative z throw the player it meets the same
		// way.
		mod_PortalGun.hepMode = 3;
		Portal_EntityPellet pellet = new Portal_EntityPellet(world, 0, 64, 4, 0.0D, 0.0D, -0.27D);
		pellet.setPosition(0.5D, 64.3D, 1.2D);
		world.addEntity(pellet);
		run("tick 3");
		assertTrue(player.motZ < -0.5D);
	}

	@Test
	void turretModeTwoSparesPlayers()
	{
		mod_PortalGun.turretMode = 2;
		run("give 3005", "look 180 0", "useon 0 63 5 1", "tp 0 64 0", "tick 40");
		assertEquals(20, player.health);
		assertNull(only(Portal_EntityBullet.class));
	}

	@Test
	void invincibleRadioIsNotDropped()
	{
		mod_PortalGun.isRadioInvincible = 1;
		run("give 3006", "useon 0 63 2 1");
		Portal_EntityRadio radio = only(Portal_EntityRadio.class);
		run("give 3000", "attack " + radio.id + " 1");
		assertFalse(radio.dead);
	}

	@Test
	void checkpointsCanBeTurnedOff()
	{
		mod_PortalGun.checkpointZ = 0;
		mod_PortalGun.enableCheckpoints = 0;
		run("give 207 1", "useon 0 63 2 1", "tp 0 64 2", "tick 1");
		assertEquals(0, mod_PortalGun.checkpointZ);
		assertEquals(2, world.getData(0, 64, 2));
	}

	@Test
	void unknownConsoleLineGivesUsage()
	{
		assertTrue(run("fly 1").contains("usage:"));
		assertTrue(run("tp a b c").contains("usage:"));
		run("set 5 64 5 4", "break 5 64 5");
		assertEquals(0, id(5, 64, 5));
	}
}
