// Stand-in for the game.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelData;

public class ServerLevel extends Level
{
	private final long seed;

	public ServerLevel(LevelData levelData, long seed)
	{
		super(levelData);
		this.seed = seed;
	}

	public long m_7328_() { return seed; }
	public void m_8615_(long dayTime) { m_6106_().dayTime = dayTime; }
}
