// Stand-in for the game.
package net.minecraft.world.phys;

public class AABB
{
	public double f_82289_;
}
