/* Plain stand-in for the game server's ray trace result: a block with face and hit point, or an entity. */
package net.minecraft.server;

public class MovingObjectPosition
{
	public EnumMovingObjectType type;
	public int b;
	public int c;
	public int d;
	public int face;
	public Vec3D f;
	public Entity entity;

	public MovingObjectPosition(int i, int j, int k, int l, Vec3D vec3d)
	{
		type = EnumMovingObjectType.TILE;
		b = i;
		c = j;
		d = k;
		face = l;
		f = Vec3D.create(vec3d.a, vec3d.b, vec3d.c);
	}

	public MovingObjectPosition(Entity entity)
	{
		type = EnumMovingObjectType.ENTITY;
		this.entity = entity;
		f = Vec3D.create(entity.locX, entity.locY, entity.locZ);
	}
}
