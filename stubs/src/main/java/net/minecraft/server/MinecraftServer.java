/*
 * Plain stand-in for the game server: its worlds, and the start. main has the mod loader load
 * mod_PortalGun (settings from -Dportalgun.NAME=VALUE), makes a stone floor at y 63 with one player
 * on it, and reads one action a line from standard input, printing the chat lines, sounds and
 * packets that come of it.
 */
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class MinecraftServer
{
	private static final String USAGE = "usage: give ID [DATA] | look YAW PITCH | tp X Y Z | use | useon X Y Z FACE | click X Y Z"
			+ " | set X Y Z ID [DATA] | break X Y Z | tick [N] | block X Y Z | entities | interact N | attack N DAMAGE | quit";

	public final List<World> worlds = new ArrayList<World>();
	public final World world = new World();
	public final EntityPlayer player = new EntityPlayer(world, "player");

	public MinecraftServer(Properties properties) throws Exception
	{
		worlds.add(world);
		ModLoader.loadMod(this, "mod_PortalGun", properties);
		// The game's server loads or generates its worlds' terrain; this one only lays stone at y
		// 63 for x and z from -32 to 31, after the mod has been loaded.
		for (int i = -32; i < 32; i++)
		{
			for (int k = -32; k < 32; k++)
			{
				world.setTypeId(i, 63, k, Block.STONE.id);
			}
		}
		player.setPosition(0.5D, 64.0D, 0.5D);
		world.addEntity(player);
	}

	public static void main(String[] args) throws Exception
	{
		Properties properties = new Properties();
		for (String key : System.getProperties().stringPropertyNames())
		{
			if (key.startsWith("portalgun."))
			{
				properties.setProperty(key.substring(10), System.getProperty(key));
			}
		}
		MinecraftServer server = new MinecraftServer(properties);
		BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
		System.out.println("Portal gun server ready; player at 0.5 64 0.5 on a stone floor at y 63. " + USAGE);
		for (String line; (line = reader.readLine()) != null && !line.trim().equals("quit");)
		{
			if (!line.isBlank())
			{
				server.run(line.trim().split("\\s+"), System.out);
			}
		}
	}

	/** Does one action and prints what came of it. */
	public void run(String[] a, PrintStream out)
	{
		try
		{
			int[] n = new int[a.length];
			for (int i = 1; i < a.length; i++)
			{
				n[i] = a[0].equals("look") ? 0 : Integer.parseInt(a[i]);
			}
			ItemStack held = player.G();
			if (a[0].equals("give") && a.length >= 2)
			{
				player.inventory.items[player.inventory.itemInHandIndex] = new ItemStack(n[1], 1, a.length > 2 ? n[2] : 0);
			}
			else if (a[0].equals("look") && a.length == 3)
			{
				player.yaw = Float.parseFloat(a[1]);
				player.pitch = Float.parseFloat(a[2]);
			}
			else if (a[0].equals("tp") && a.length == 4)
			{
				player.setPosition(n[1] + 0.5D, n[2], n[3] + 0.5D);
			}
			else if (a[0].equals("use") && a.length == 1 && held != null)
			{
				setHeld(held.getItem().a(held, world, player));
			}
			else if (a[0].equals("useon") && a.length == 5 && held != null)
			{
				out.println(held.getItem().a(held, player, world, n[1], n[2], n[3], n[4]) ? "used" : "not used");
				setHeld(held);
			}
			else if (a[0].equals("click") && a.length == 4 && Block.byId[world.getTypeId(n[1], n[2], n[3])] != null)
			{
				out.println(Block.byId[world.getTypeId(n[1], n[2], n[3])].interact(world, n[1], n[2], n[3], player) ? "handled" : "not handled");
				setHeld(player.G());
			}
			else if (a[0].equals("set") && (a.length == 5 || a.length == 6))
			{
				world.setTypeIdAndData(n[1], n[2], n[3], n[4], a.length > 5 ? n[5] : 0);
			}
			else if (a[0].equals("break") && a.length == 4)
			{
				int id = world.getTypeId(n[1], n[2], n[3]);
				int data = world.getData(n[1], n[2], n[3]);
				if (id > 0 && world.setTypeId(n[1], n[2], n[3], 0) && Block.byId[id] != null)
				{
					Block.byId[id].postBreak(world, n[1], n[2], n[3], data);
					Block.byId[id].g(world, n[1], n[2], n[3], data);
				}
			}
			else if (a[0].equals("tick") && a.length <= 2)
			{
				// The game's server ticks its worlds on its own loop; here time stands still
				// between commands, so scheduled block ticks, entities and tile entities wait
				// until a tick command runs them.
				for (int i = 0; i < (a.length > 1 ? n[1] : 1); i++)
				{
					world.tick();
				}
			}
			else if (a[0].equals("block") && a.length == 4)
			{
				TileEntity tileentity = world.getTileEntity(n[1], n[2], n[3]);
				out.println("block " + world.getTypeId(n[1], n[2], n[3]) + ":" + world.getData(n[1], n[2], n[3])
						+ (tileentity == null ? "" : " " + tileentity.f()));
			}
			else if (a[0].equals("entities") && a.length == 1)
			{
				for (Object entity : world.entityList)
				{
					out.println(entity);
				}
			}
			else if (a[0].equals("interact") && a.length == 2 && entity(n[1]) instanceof EntityLiving)
			{
				out.println(((EntityLiving) entity(n[1])).a(player) ? "handled" : "not handled");
			}
			else if (a[0].equals("attack") && a.length == 3 && entity(n[1]) != null)
			{
				out.println(entity(n[1]).damageEntity(player, n[2]) ? "hurt" : "not hurt");
			}
			else
			{
				out.println(USAGE);
			}
		}
		catch (NumberFormatException e)
		{
			out.println(USAGE);
		}
		report(out);
	}

	private void setHeld(ItemStack itemstack)
	{
		player.inventory.items[player.inventory.itemInHandIndex] = itemstack == null || itemstack.count <= 0 ? null : itemstack;
	}

	private Entity entity(int i)
	{
		for (Object object : world.entityList)
		{
			if (((Entity) object).id == i)
			{
				return (Entity) object;
			}
		}
		return null;
	}

	private void report(PrintStream out)
	{
		for (String s : player.chat)
		{
			out.println("chat: " + s);
		}
		for (String s : world.sounds)
		{
			out.println("sound: " + s);
		}
		for (Packet packet : player.netServerHandler.sent)
		{
			out.println("packet: " + packet);
		}
		player.chat.clear();
		world.sounds.clear();
		player.netServerHandler.sent.clear();
		out.println("held: " + player.G() + ", stats: " + player.stats);
	}
}
