// Stand-in for the game.
package net.minecraft.world.level.storage;

public class LevelData
{
	public long dayTime;

	public long m_6792_() { return dayTime; }
}
