// Stand-in for the game.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;

public class PoseStack
{
	private final ArrayDeque<Float> scales = new ArrayDeque<>();
	private float scale = 1F;

	public void m_85836_() { scales.push(scale); }
	/**
	 * Keeps only x; the game's pose stack scales all three axes.
	 */
	public void m_85841_(float x, float y, float z) { scale *= x; }
	public void m_85849_() { scale = scales.pop(); }
	public float scale() { return scale; }
}
