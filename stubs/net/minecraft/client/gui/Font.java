// Stand-in for the game.
package net.minecraft.client.gui;

public class Font
{
	/**
	 * Fixed 6 per character here; the game's glyph widths vary.
	 */
	public int m_92895_(String text) { return text.replaceAll("§.", "").length() * 6; }
}
