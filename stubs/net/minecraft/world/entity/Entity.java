// Stand-in for the game.
package net.minecraft.world.entity;

import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.AABB;

public class Entity
{
	public float yaw, pitch;
	public double x, z;
	/**
	 * The box is independent of x and z here, unlike the game's.
	 */
	public final AABB box = new AABB();

	public float m_146908_() { return yaw; }
	public float m_146909_() { return pitch; }
	public double m_20185_() { return x; }
	public double m_20189_() { return z; }
	public AABB m_20191_() { return box; }

	public Direction m_6350_()
	{
		return new Direction[] { Direction.SOUTH, Direction.WEST, Direction.NORTH, Direction.EAST }[Mth.m_14107_(yaw / 90.0D + 0.5D) & 3];
	}
}
