/* Plain stand-in for the game server's creature: a target it turns to and attacks. */
package net.minecraft.server;

public abstract class EntityCreature extends EntityLiving
{
	public Entity target;
	/** Has attacked this tick. */
	protected boolean e;

	public EntityCreature(World world)
	{
		super(world);
	}

	protected Entity findTarget()
	{
		return null;
	}

	protected void c_()
	{
		e = false;
		if (target == null || target.dead)
		{
			target = findTarget();
		}
		if (target != null)
		{
			a(target, 30.0F, 30.0F);
			a(target, f(target));
		}
	}

	/** Attacks the entity at distance f. */
	protected void a(Entity entity, float f)
	{
	}

	/** How much it likes the cell. */
	protected float a(int i, int j, int k)
	{
		return 0.0F;
	}
}
