/*
 * Holds the mod's block and item ids, settings, render and texture numbers, statistics and the
 * shared portalInfo map. Building the one instance stores it for getInstance, creates each block
 * and item from the id fields, and registers them, the tile entity classes and the entity classes
 * with the loader. The tile entities call getInstance for their packets' mod id, use portalInfo to
 * find a portal's pair, and send updatePortalsStatus after findPair; setNewCheckpoint keeps the
 * last checkpoint in three static ints.
 */
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

/**
 * The mod's main class, loaded by the mod loader. Its public static ints and floats are the
 * settings; ids and settings are read when the instance is made, which creates and registers the
 * blocks, items, tile entities and entities.
 */
public class mod_PortalGun extends BaseModMp
{
	/**
	 * Block ids, used as each block's own id: openPortal writes portalblockID into the world, and
	 * the tests place and compare blocks by these numbers, such as 204 for a spawner plate.
	 */
	public static int portalblockID = 200;
	public static int portalgridID = 201;
	public static int portalheptID = 202;
	public static int portalhepcID = 203;
	public static int portalspawnerID = 204;
	public static int portalafpID = 205;
	public static int portalcubeID = 206;
	public static int portalcheckpointID = 207;
	public static int portalsignID = 208;
	public static int portalgunblueID = 3000;
	public static int portalgunorangeID = 3001;
	public static int portalapgID = 3002;
	public static int portalafpitemID = 3003;
	public static int portalfizzleritemID = 3004;
	public static int portalturretID = 3005;
	public static int portalradioID = 3006;
	public static int kneereplacementID = 3007;
	public static int heelspringID = 3008;

	// Settings
	public static int gunMode = 1;
	public static int swingArm = 1;
	/**
	 * RulesTest changes these fields mid-test and expects the next action to follow them: gridMode
	 * 2 makes a grid clear the inventory, unportalbleMode 0 lets listed ids take portals,
	 * throughGlass 0 refuses shots through glass, and dualPortals 0 gives single floor portals.
	 */
	public static int gridMode = 1;
	public static int gridBox = 1;
	public static int hepMode = 1;
	public static int turretMode = 1;
	public static int turretRange = 16;
	public static int turretDrops = 1;
	public static int turretHurts = 2;
	public static int turretShootsGlass = 1;
	public static float turretExplosionMag = 1.5F;
	public static int dualPortals = 1;
	public static int throughGlass = 1;
	public static int AFPredstone = 0;
	public static int spawnerPower = 1;
	public static int unportalbleMode = 1;
	/**
	 * Empty, so no block is refused for its id until ids are listed; with stone listed and
	 * unportalbleMode 1, a shot at a stone wall is refused.
	 */
	public static int[] unportalbleID = {};
	public static int enableCheckpoints = 1;
	public static int isRadioInvincible = 0;
	public static int serenadeWhenSeen = 1;
	public static int serenadeRange = 16;
	public static int autoKillAPG = 1;

	// Render types and texture numbers the blocks return
	public static int PortalRenderNum = 40;
	public static int PortalRenderGrid = 41;
	public static int PortalRenderHEP = 42;
	public static int PortalRenderSpawner = 43;
	public static int PortalRenderAFP = 44;
	public static int PortalRenderCheckpoint = 45;
	public static int PortalRenderSign = 46;
	public static int PortalSpawnerID = 240;
	public static int PortalAFPBottom = 241;
	public static int PortalWeightedCube = 242;
	public static int PortalCompanionCube = 243;
	public static int PortalCheckpointID = 244;
	public static int PortalSignTick = 245;
	public static int PortalSignCross = 246;

	public static Block PortalBlock;
	public static Block PortalGrid;
	public static Block PortalHEPT;
	public static Block PortalHEPC;
	public static Block PortalSpawner;
	public static Block PortalAFP;
	public static Block PortalCube;
	public static Block PortalCheckpoint;
	public static Block PortalSign;
	public static Item PortalGunBlue;
	public static Item PortalGunOrange;
	public static Item PortalAPG;
	public static Item PortalAFPItem;
	public static Item PortalFizzlerItem;
	public static Item PortalTurret;
	public static Item PortalRadio;
	public static Item KneeReplacement;
	public static Item PortalHeelSpring;

	/**
	 * Per-player statistics; the tests read the counts from player.stats, for example
	 * portal_timesMEG reaching 2 after a player crosses a grid twice carrying a gun.
	 */
	public static final Statistic portal_turretAim = new Statistic(5242880, "portal.turretAim");
	public static final Statistic portal_turretPKills = new Statistic(5242881, "portal.turretPKills");
	public static final Statistic portal_turretKilled = new Statistic(5242882, "portal.turretKilled");
	public static final Statistic portal_timesMEG = new Statistic(5242883, "portal.timesMEG");
	public static final Statistic portal_hepMKills = new Statistic(5242884, "portal.hepMKills");
	public static final Statistic portal_hepKill = new Statistic(5242885, "portal.hepKill");
	public static final Statistic portal_getComp = new Statistic(5242886, "portal.getComp");
	public static final Statistic portal_clearInventory = new Statistic(5242887, "portal.clearInventory");

	/**
	 * Portal state by owner + colour + suffix: "X", "Y" and "Z" hold the newest portal's cell,
	 * "S" whether it stands.
	 */
	public static Map<String, Object> portalInfo = new HashMap<String, Object>();

	/**
	 * Set as the constructor's first step, before any block or item is built; until the mod is
	 * constructed it is null, and the packet builders' getInstance().getId() calls would throw.
	 */
	private static mod_PortalGun instance;

	public mod_PortalGun()
	{
		instance = this;
		PortalBlock = new Portal_BlockPortal(portalblockID, 0).a("PortalBlock");
		PortalGrid = new Portal_BlockGrid(portalgridID, 0).a("PortalGrid");
		PortalHEPT = new Portal_BlockHEPT(portalheptID, 0).a("PortalHEPT");
		PortalHEPC = new Portal_BlockHEPC(portalhepcID, 0).a("PortalHEPC");
		PortalSpawner = new Portal_BlockPortalSpawner(portalspawnerID, PortalSpawnerID).a("PortalSpawner");
		PortalAFP = new Portal_BlockAFP(portalafpID, PortalAFPBottom).a("PortalAFP");
		PortalCube = new Portal_BlockCube(portalcubeID, PortalWeightedCube);
		PortalCheckpoint = new Portal_BlockCheckpoint(portalcheckpointID, PortalCheckpointID).a("PortalCheckpoint");
		PortalSign = new Portal_BlockSign(portalsignID, PortalSignCross).a("PortalSign");
		// The Item constructor adds 256 to its argument, so subtracting it here leaves each item
		// with the id in its field: the blue gun's id is 3000, which is what give 3000 hands out
		// and what the gun stand test compares against.
		PortalGunBlue = new Portal_ItemPortalGunBlue(portalgunblueID - 256).a("PortalGunBlue");
		PortalGunOrange = new Portal_ItemPortalGunOrange(portalgunorangeID - 256).a("PortalGunOrange");
		PortalAPG = new Portal_ItemAPG(portalapgID - 256).a("PortalAPG");
		PortalAFPItem = new Portal_ItemAFP(portalafpitemID - 256).a("PortalAFPItem");
		PortalFizzlerItem = new Portal_ItemGrid(portalfizzleritemID - 256).a("PortalFizzlerItem");
		PortalTurret = new Portal_ItemTurret(portalturretID - 256).a("PortalTurret");
		PortalRadio = new Portal_ItemRadio(portalradioID - 256).a("PortalRadio");
		// A plain Item, one per stack; RulesTest expects a grid in gridMode 2 to keep a
		// KneeReplacement while it clears stone.
		KneeReplacement = new Item(kneereplacementID - 256).a("KneeReplacement");
		KneeReplacement.maxStackSize = 1;
		PortalHeelSpring = new Item(heelspringID - 256).a("PortalHeelSpring");
		PortalHeelSpring.maxStackSize = 1;

		Block[] blocks = { PortalBlock, PortalGrid, PortalHEPT, PortalHEPC, PortalSpawner, PortalAFP, PortalCube, PortalCheckpoint, PortalSign };
		for (Block block : blocks)
		{
			ModLoader.RegisterBlock(block);
		}
		ModLoader.RegisterTileEntity(Portal_TileEntityPortal.class, "Portal");
		ModLoader.RegisterTileEntity(Portal_TileEntityPortalSpawner.class, "PortalSpawner");
		ModLoader.RegisterTileEntity(Portal_TileEntityAFP.class, "PortalAFP");
		ModLoader.RegisterTileEntity(Portal_TileEntityHEPC.class, "PortalHEPC");
		ModLoader.RegisterEntityID(Portal_EntityPortalBall.class, "PortalBall", 200);
		ModLoader.RegisterEntityID(Portal_EntityPellet.class, "PortalPellet", 201);
		ModLoader.RegisterEntityID(Portal_EntityBullet.class, "PortalBullet", 202);
		ModLoader.RegisterEntityID(Portal_EntityTurret.class, "PortalTurret", 203);
		ModLoader.RegisterEntityID(Portal_EntityRadio.class, "PortalRadio", 204);
		ModLoader.RegisterEntityID(Portal_EntityAPG.class, "PortalAPG", 205);
		ModLoader.RegisterEntityID(Portal_EntityFallingCube.class, "PortalFallingCube", 206);
	}

	public static mod_PortalGun getInstance()
	{
		return instance;
	}

	/** The int stored under the key, or 0. */
	public static int getMapInt(String s)
	{
		// A missing key or a non-Integer value, such as a Boolean S entry, reads as 0. findPair
		// reads X, Y and Z only after S is TRUE, so a 0 from an empty map is not taken as a cell
		// there.
		Object object = portalInfo.get(s);
		return object instanceof Integer ? ((Integer) object).intValue() : 0;
	}

	/**
	 * Packet type 1: the owner, then whether the owner's blue and orange portals stand (1 or 0).
	 */
	public static Packet230ModLoader updatePortalsStatus(String s)
	{
		Packet230ModLoader packet230modloader = new Packet230ModLoader();
		packet230modloader.modId = getInstance().getId();
		packet230modloader.packetType = 1;
		packet230modloader.dataString = new String[] { s };
		// Boolean.TRUE.equals treats a missing S like false, so an owner with no portals gets [0,
		// 0]; for owner def right after blue is broken with orange standing it is [0, 1], as
		// PortalJobsTest expects.
		packet230modloader.dataInt = new int[] { Boolean.TRUE.equals(portalInfo.get(s + "1S")) ? 1 : 0, Boolean.TRUE.equals(portalInfo.get(s + "2S")) ? 1 : 0 };
		return packet230modloader;
	}

	/** The checkpoint plate a player last stood on. */
	public static int checkpointX;
	public static int checkpointY;
	public static int checkpointZ;

	public static void setNewCheckpoint(int i, int j, int k, boolean flag)
	{
		// The fields are static, so one checkpoint is shared by every player and each call
		// replaces it. RulesTest expects checkpointZ to stay unchanged when enableCheckpoints is
		// 0, while the plate still takes data 2.
		checkpointX = i;
		checkpointY = j;
		checkpointZ = k;
	}

	/** A faith plate launched a player; the client plays the effect from packet 11. */
	public static void playerAFPed()
	{
	}
}
