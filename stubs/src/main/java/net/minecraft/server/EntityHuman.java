/* Plain stand-in for the game server's player: name, inventory, chat lines and statistics. */
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class EntityHuman extends EntityLiving
{
	public String name;
	public InventoryPlayer inventory = new InventoryPlayer();
	public final List<String> chat = new ArrayList<String>();
	public final Map<Statistic, Integer> stats = new LinkedHashMap<Statistic, Integer>();

	public EntityHuman(World world, String s)
	{
		super(world);
		name = s;
		health = 20;
		b(0.6F, 1.8F);
	}

	public float t()
	{
		return 1.62F;
	}

	protected boolean canDespawn()
	{
		return false;
	}

	/** Ticks, then walks into the live entities beside it. */
	public void m_()
	{
		super.m_();
		for (Object object : world.b(this, boundingBox.b(1.0D, 0.0D, 1.0D)))
		{
			if (object instanceof EntityLiving && !((Entity) object).dead)
			{
				((EntityLiving) object).b(this);
			}
		}
	}

	/** The held stack. */
	public ItemStack G()
	{
		return inventory.getItemInHand();
	}

	/** Sends a chat line. */
	public void a(String s)
	{
		chat.add(s);
	}

	public void a(Statistic statistic)
	{
		a(statistic, 1);
	}

	public void a(Statistic statistic, int i)
	{
		stats.merge(statistic, i, Integer::sum);
	}

	/** Swings the arm. */
	public void w()
	{
		world.makeSound(this, "swing", 0.0F, 1.0F);
	}

	public String toString()
	{
		return super.toString() + " " + name + " health " + health;
	}
}
