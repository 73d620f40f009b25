/*
 * Runs a small creature that loops a series of sound clips while it is switched on and turns back
 * into an item when it breaks. Its on flag lives in datawatcher slot 17 and the index of the next
 * clip in slot 16. setOn, switchOnOffState, the tick method m_ and the NBT load all go through
 * those two slots. A pickaxe toggles it through a(EntityHuman), and damageEntity uses
 * mod_PortalGun.isRadioInvincible to decide whether a hit breaks it.
 */
package net.minecraft.server;

public class Portal_EntityRadio extends EntityLiving implements IAnimal
{
	/**
	 * Ticks left before the next clip. It starts at 0, so the first tick after switching on plays
	 * a clip at once.
	 */
	private int tickCounter;
	private int currentSound;

	float width;

	public Portal_EntityRadio(World world)
	{
		super(world);
		this.health = 1;
		this.width = 0.5F;
		this.K = 0.0F;
		this.tickCounter = 0;
		this.currentSound = 1;
		this.datawatcher.watch(16, this.currentSound);
		this.datawatcher.watch(17, (byte) 1);
		this.texture = "/portalgun/radio.png";
		this.b(0.4F, 0.4F);
		this.bK = true;
	}

	public Portal_EntityRadio(World world, double d, double d1, double d2, int i)
	{
		this(world);
		// i counts quarter turns, so i = 1 gives yaw 90 - 180 = -90.
		yaw = i * 90 - 180;
		setPosition(d, d1, d2);
	}

	public float t()
	{
		return 0.4F;
	}

	protected void burn(int i)
	{
		// Clearing fireTicks instead of adding to them leaves the radio unlit.
		this.fireTicks = 0;
	}

	public void a(Entity entity, float f, float f1)
	{
	}

	public void dropAsItem()
	{
		if (!this.world.isStatic)
		{
			float f = 0.7F;
			// Each offset falls in 0.15..0.85 (nextFloat() * 0.7 plus 0.3 * 0.5), which keeps the
			// dropped item inside the radio's block.
			double d = (this.world.random.nextFloat() * f) + (1.0F - f) * 0.5D;
			double d1 = (this.world.random.nextFloat() * f) + (1.0F - f) * 0.5D;
			double d2 = (this.world.random.nextFloat() * f) + (1.0F - f) * 0.5D;
			EntityItem entityitem = new EntityItem(this.world, this.locX + d, this.locY + d1, this.locZ + d2, new ItemStack(mod_PortalGun.PortalRadio, 1));
			entityitem.pickupDelay = 10;
			this.world.addEntity(entityitem);
		}
	}

	public boolean damageEntity(Entity entity, int i)
	{
		// The hit is always reported as handled. With the setting at 1, only a player holding a
		// pickaxe breaks the radio; any other setting lets any damage break it and drop the item.
		if (mod_PortalGun.isRadioInvincible == 1)
		{
			// Only a pickaxe can break an invincible radio
			if (entity instanceof EntityHuman)
			{
				ItemStack itemstack = ((EntityHuman) entity).G();

				if (itemstack != null
					&& itemstack.getItem() instanceof ItemPickaxe)
				{
					this.die();
					this.af();
					this.dropAsItem();
				}
			}
		}
		else
		{
			this.die();
			this.af();
			this.dropAsItem();
		}

		return true;
	}

	public boolean a(EntityHuman entityhuman)
	{
		ItemStack itemstack = entityhuman.G();

		// Returns true only after toggling, when the stack from G() is a pickaxe; any other
		// interaction is left unhandled.
		if (itemstack != null && itemstack.getItem() instanceof ItemPickaxe)
		{
			switchOnOffState();
			entityhuman.w();
			return true;
		}

		return false;
	}

	public boolean getOn()
	{
		return (this.datawatcher.a(17) & 1) != 0;
	}

	public void setOn(boolean flag)
	{
		if (flag)
		{
			this.datawatcher.watch(17, (byte) 1);
		}
		else
		{
			this.datawatcher.watch(17, (byte) 0);
		}
	}

	public void switchOnOffState()
	{
		if (getOn())
		{
			// Switching off also rewinds to clip 1 and zeroes tickCounter, so the next switch-on
			// restarts the loop at once.
			currentSound = 1;
			tickCounter = 0;
			this.datawatcher.watch(16, currentSound);
			this.datawatcher.watch(17, (byte) 0);
		}
		else
		{
			this.datawatcher.watch(17, (byte) 1);
		}
	}

	public void m_()
	{
		super.m_();
		// Refilling air every tick keeps the radio from drowning.
		airTicks = maxAirTicks;
		pitch = 0.0F;
		if (getOn())
		{
			tickCounter--;
			if (tickCounter < 1)
			{
				// Play the next loop segment, cycling through 22 sounds
				this.currentSound = datawatcher.b(16);
				tickCounter = 20;
				this.world.makeSound(this,
						(new StringBuilder()).append(
								"portalgun.radioloop.radioloop").append(
								currentSound).append("a").toString(), 0.4F,
						1.0F);
				currentSound++;
				// The index runs 1..22, so after clip 22 plays it wraps to 1. Slot 16 then names
				// the clip for the segment 20 ticks later.
				if (currentSound == 23)
				{
					currentSound = 1;
				}
				this.datawatcher.watch(16, currentSound);
			}
		}
	}

	protected void attackEntity(Entity entity, float f)
	{
	}

	protected void b()
	{
		super.b();
		this.datawatcher.a(16, Integer.valueOf(this.currentSound));
		this.datawatcher.a(17, Byte.valueOf((byte) 1));
	}

	protected boolean canDespawn()
	{
		return false;
	}

	protected boolean h_()
	{
		return false;
	}

	protected void c_()
	{
	}

	public boolean l_()
	{
		return true;
	}

	public boolean d_()
	{
		return false;
	}

	public void b(EntityHuman entityhuman)
	{
	}

	protected float getBlockPathWeight(int i, int j, int k)
	{
		return 1.0F;
	}

	protected String h()
	{
		return null;
	}

	protected String i()
	{
		return null;
	}

	public void a(Entity entity, int i, double d, double d1)
	{
	}

	public void die()
	{
		super.die();
	}

	public void b(NBTTagCompound nbttagcompound)
	{
		super.b(nbttagcompound);
		nbttagcompound.a("renderYawOffset", this.K);
		// tickCounter is not saved, so a loaded radio that is on plays its stored clip on its
		// first tick.
		nbttagcompound.a("currentSound", (short) currentSound);
		nbttagcompound.a("isOn", getOn());
	}

	public void a(NBTTagCompound nbttagcompound)
	{
		super.a(nbttagcompound);
		this.K = nbttagcompound.g("renderYawOffset");
		currentSound = nbttagcompound.d("currentSound");
		// m_ takes the clip index from slot 16, not from the field, so the loaded value must be
		// written there.
		this.datawatcher.watch(16, currentSound);
		setOn(nbttagcompound.m("isOn"));
	}
}
