/*
 * Drives each block, item and entity of the mod with console commands passed to run, then checks
 * cells, tile entity fields, entities, statistics and the printed sounds, chat and packets. The
 * assertions expect wall() to stand blocks at z 5, so a blue shot looking along z opens its portal
 * at (0, 64, 4).
 */
package net.minecraft.server;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** One test for each job of the mod, through the console as a player does it. */
class PortalJobsTest extends ServerHarness
{
	@Test
	void blueGunOpensPortalOnWallAndOrangeOnFloor()
	{
		wall();
		run("give 3000", "look 0 0", "use", "tick 3");
		Portal_TileEntityPortal blue = tile(0, 64, 4);
		assertEquals(mod_PortalGun.portalblockID, id(0, 65, 4));
		// Type 11 is side + 9 in setupType, so the ball hit face 2; the wall portal fills (0, 64,
		// 4) and the cell above it.
		assertEquals(11, blue.type);
		String out = run("give 3001", "look 0 90", "use", "tick 2");
		Portal_TileEntityPortal orange = tile(0, 64, 0);
		assertEquals(2, orange.colour);
		// A shot straight down makes a dual floor portal: type 8 is yawDir 2 + 6, and yawDir 2
		// puts the dual cell at z + 1, so (0, 64, 1) holds a portal block too.
		assertEquals(8, orange.type);
		assertEquals(mod_PortalGun.portalblockID, id(0, 64, 1));
		assertTrue(out.contains("portalgun.portal_open"));
	}

	@Test
	void portalsOfOneOwnerPairAndUnlinkWhenOneGoes()
	{
		wall();
		run("give 3000", "look 0 0", "use", "tick 3", "give 3001", "look 0 90", "use", "tick 2");
		Portal_TileEntityPortal blue = tile(0, 64, 4);
		Portal_TileEntityPortal orange = tile(0, 64, 0);
		assertTrue(blue.pairSpawned && orange.pairSpawned);
		assertEquals(4, orange.pairCoordZ);
		String out = run("break 0 64 4");
		// Breaking blue clears orange's link and leaves def1S false; the status packet for owner
		// def carries [0, 1], blue gone and orange standing.
		assertFalse(orange.pairSpawned);
		assertEquals(false, mod_PortalGun.portalInfo.get("def1S"));
		assertTrue(out.contains("type 1 ints [0, 1]"));
	}

	@Test
	void portalClosesWithItsBackingAndDualPart()
	{
		wall();
		run("give 3000", "look 0 0", "use", "tick 3", "give 3001", "look 0 90", "use", "tick 2");
		// Breaking the block behind the wall portal takes both its cells; breaking the floor under
		// orange takes its dual cell too.
		String out = run("break 0 64 5");
		assertEquals(0, id(0, 64, 4));
		assertEquals(0, id(0, 65, 4));
		assertTrue(out.contains("portalgun.portal_close"));
		run("break 0 63 0");
		assertEquals(0, id(0, 64, 0));
		assertEquals(0, id(0, 64, 1));
	}

	@Test
	void spawnerPlatePairsCyclesColourAndOpensPortalWhenPowered()
	{
		run("give 204", "useon 0 63 0 1");
		Portal_TileEntityPortalSpawner spawner = tile(0, 64, 0);
		Portal_TileEntityPortalSpawner other = tile(0, 64, 1);
		// Using the plate on the top of (0, 63, 0) also fills (0, 64, 1); only the clicked plate
		// is superior, so only it answers power in updateState.
		assertTrue(spawner.superior && spawner.hasPair && !other.superior);
		String out = run("give 257", "click 0 64 0");
		assertTrue(out.contains("chat: Portal Spawner now set to Orange"));
		// Power opens a dual floor portal over both plates. Pairing toward z + 1 is md 0, which
		// made type 6 + 2 = 8, so yawDir is 2; the portal keeps the plate object itself as
		// teSpawner.
		run("set -1 64 0 76", "tick 2");
		assertEquals(mod_PortalGun.portalblockID, id(0, 64, 0));
		assertEquals(mod_PortalGun.portalblockID, id(0, 64, 1));
		Portal_TileEntityPortal portal = tile(0, 64, 0);
		assertEquals(2, portal.colour);
		assertSame(spawner, portal.teSpawner);
	}

	@Test
	void gridClosesPortalsOfAPlayerWalkingThrough()
	{
		wall();
		run("give 3000", "look 0 0", "use", "tick 3");
		// Stepping into the grid at (0, 64, 2) with a blue gun closes that owner's blue portal,
		// plays the power-up sound and counts one timesMEG.
		String out = run("give 3004", "useon 0 63 2 1", "give 3000", "tp 0 64 2", "tick 1");
		assertEquals(mod_PortalGun.portalgridID, id(0, 64, 2));
		assertEquals(0, id(0, 64, 4));
		assertTrue(out.contains("portalgun.portalgun_powerup"));
		assertEquals(1, player.stats.get(mod_PortalGun.portal_timesMEG));
		run("give 3001 4", "look 0 90", "tp 5 64 5", "use", "tick 3");
		assertEquals(mod_PortalGun.portalblockID, id(5, 64, 5));
		run("tp 0 64 2", "tick 1");
		assertEquals(0, id(5, 64, 5));
		assertEquals(2, player.stats.get(mod_PortalGun.portal_timesMEG));
	}

	@Test
	void faithPlateLaunchesAndToolsChangeItsPower()
	{
		run("give 3003", "look 0 0", "useon 0 63 2 1");
		assertEquals(mod_PortalGun.portalafpID, id(0, 64, 2));
		String out = run("give 257", "click 0 64 2", "give 256", "click 0 64 2");
		assertTrue(out.contains("chat:"), out);
		out = run("tp 0 64 2", "tick 2");
		assertTrue(out.contains("portalgun.afp_launch"), out);
		assertTrue(player.motY > 0.0D);
	}

	@Test
	void poweredLauncherFiresAPelletTheCatcherCatches()
	{
		wall();
		world.setTypeId(0, 64, -5, Block.STONE.id);
		run("tp 3 64 0", "give 203", "useon 0 64 5 2", "give 208", "useon 0 64 5 3", "give 202", "useon 0 64 -5 3");
		assertEquals(mod_PortalGun.portalhepcID, id(0, 64, 4));
		// Power beside the launcher at (0, 64, -4) fires a pellet within 16 ticks; within 60 more
		// the catcher at (0, 64, 4) has taken it, its data is above 5, it powers (0, 64, 3), and
		// the sign behind it at (0, 64, 6) goes above 5 as well.
		run("set 1 64 -4 76", "tick 16");
		assertNotNull(only(Portal_EntityPellet.class));
		run("tick 60");
		assertNull(only(Portal_EntityPellet.class));
		assertTrue(world.getData(0, 64, 4) > 5);
		assertTrue(world.isBlockIndirectlyPowered(0, 64, 3));
		assertTrue(world.getData(0, 64, 6) > 5);
		run("break 0 64 4");
		assertTrue(world.getData(0, 64, 6) <= 5);
	}

	@Test
	void cubeFallsAndARoseMakesItACompanion()
	{
		// The cube set at y 66 falls to y 64; two clicks with item 38 raise its data, use up the
		// held stack and count portal_getComp once.
		run("set 0 66 0 206", "tick 40");
		assertEquals(0, id(0, 66, 0));
		assertEquals(mod_PortalGun.portalcubeID, id(0, 64, 0));
		run("give 38", "click 0 64 0", "click 0 64 0");
		assertTrue(world.getData(0, 64, 0) > 0);
		assertNull(player.G());
		assertEquals(1, player.stats.get(mod_PortalGun.portal_getComp));
	}

	@Test
	void checkpointSetWhenSteppedOnAndPowers()
	{
		run("give 207 1", "useon 0 63 2 1", "tp 0 64 2", "tick 1");
		assertEquals(2, mod_PortalGun.checkpointZ);
		assertEquals(2, world.getData(0, 64, 2));
		assertTrue(world.isBlockIndirectlyPowered(0, 62, 2) || world.isBlockIndirectlyPowered(0, 65, 2));
	}

	@Test
	void signShowsTickWhenPowered()
	{
		wall();
		run("give 208", "useon 0 64 5 2");
		assertTrue(world.getData(0, 64, 4) <= 5);
		run("set 0 64 6 76", "tick 5");
		assertTrue(world.getData(0, 64, 4) > 5);
		run("break 0 64 6", "tick 5");
		assertTrue(world.getData(0, 64, 4) <= 5);
	}

	@Test
	void gunStandTakesAGunFiresWhenPoweredAndDropsWhenBroken()
	{
		wall();
		run("give 3002", "look 0 0", "useon 0 63 0 1", "tp 3 64 0");
		Portal_EntityAPG stand = only(Portal_EntityAPG.class);
		run("give 3000", "interact " + stand.id);
		assertTrue(stand.getHasGun());
		run("set 1 63 0 76", "tick 25");
		assertTrue(only(Portal_EntityPortalBall.class) != null || id(0, 64, 4) == mod_PortalGun.portalblockID);
		// Walking into the stand hands its gun to the player, and 81 ticks later the empty stand
		// is dead.
		run("tp 0 64 0", "tick 1");
		assertEquals(mod_PortalGun.PortalGunBlue.id, player.G().id);
		run("tick 81");
		assertTrue(stand.dead);
		run("give 3002", "useon 0 63 -3 1");
		stand = only(Portal_EntityAPG.class);
		run("give 257", "attack " + stand.id + " 1", "tick 1");
		assertTrue(stand.dead);
		assertNotNull(only(EntityItem.class));
	}

	@Test
	void turretSeesAPlayerFiresAndDropsItsItem()
	{
		run("give 3005", "look 180 0", "useon 0 63 5 1", "tp 0 64 0", "tick 40");
		Portal_EntityTurret turret = only(Portal_EntityTurret.class);
		assertTrue(player.health < 20 || only(Portal_EntityBullet.class) != null);
		assertTrue(player.stats.containsKey(mod_PortalGun.portal_turretAim));
		// After the attack the turret plays turret.shoot within 19 ticks and is dead on the 20th.
		run("give 257", "attack " + turret.id + " 5");
		assertTrue(run("tick 19").contains("turret.shoot"));
		run("tick 1");
		assertTrue(turret.dead);
	}

	@Test
	void turretKnockedOverByAFallIsKilled()
	{
		// ItemTurret needs both cells above the clicked block free, so the turret stands on a
		// two-block pillar; breaking the pillar lets it fall, and it dies and leaves one item 3005
		// with data 0.
		run("tp 20 64 20", "give 3005", "set 8 64 5 1", "set 8 65 5 1", "useon 8 65 5 1", "break 8 65 5", "break 8 64 5", "tick 40");
		assertNull(only(Portal_EntityTurret.class));
		assertTrue(run("entities").contains("1x3005:0"));
	}

	@Test
	void radioSwitchesAndDropsWhenHit()
	{
		run("give 3006", "useon 0 63 2 1");
		Portal_EntityRadio radio = only(Portal_EntityRadio.class);
		boolean on = radio.getOn();
		run("give 257", "interact " + radio.id);
		assertNotEquals(on, radio.getOn());
		run("attack " + radio.id + " 1");
		assertTrue(radio.dead);
		assertEquals(mod_PortalGun.portalradioID, only(EntityItem.class).itemStack.id);
	}
}
