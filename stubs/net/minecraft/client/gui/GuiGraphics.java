// Stand-in for the game.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;

public class GuiGraphics
{
	public final List<String> drawn = new ArrayList<>();
	private final PoseStack pose = new PoseStack();

	public PoseStack m_280168_() { return pose; }

	/**
	 * Records the text and its scaled position instead of drawing; the colour is ignored.
	 */
	public int m_280488_(Font font, String text, int x, int y, int colour)
	{
		drawn.add(String.format("%s at %.1f, %.1f", text, x * pose.scale(), y * pose.scale()));
		return x + font.m_92895_(text);
	}

	public void m_280509_(int x1, int y1, int x2, int y2, int colour)
	{
		float s = pose.scale();
		drawn.add(String.format("fill %.1f, %.1f to %.1f, %.1f", x1 * s, y1 * s, x2 * s, y2 * s));
	}
}
