// Stand-in for the game.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.LevelData;

public class Level
{
	public static final ResourceKey<Level> f_46428_ = new ResourceKey<>(new ResourceLocation("minecraft", "overworld"));
	private final LevelData levelData;
	public int skyLight = 15, blockLight;
	public float rain, thunder;

	public Level(LevelData levelData) { this.levelData = levelData; }
	public LevelData m_6106_() { return levelData; }
	public ChunkSource m_7726_() { return new ChunkSource(); }
	public int m_45517_(LightLayer layer, BlockPos pos) { return layer == LightLayer.SKY ? skyLight : blockLight; }
	/**
	 * Both ignore partialTick; the game blends old and new levels, and multiplies thunder by rain.
	 */
	public float m_46722_(float partialTick) { return rain; }
	public float m_46661_(float partialTick) { return thunder; }

	// The chunk source, which here is also its light engine.
	public class ChunkSource
	{
		public ChunkSource m_7827_() { return this; }
		public int m_75831_(BlockPos pos, int darken) { return Math.max(skyLight - darken, blockLight); }
	}
}
