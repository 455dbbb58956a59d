// Stand-in for the game.
package com.mojang.blaze3d.platform;

public class Window
{
	/**
	 * Fixed size and scale; the game's window follows the real screen.
	 */
	public int width = 1920, height = 1080;
	public double guiScale = 2;

	public double m_85449_() { return guiScale; }
	public int m_85445_() { return (int) Math.ceil(width / guiScale); }
	public int m_85441_() { return width; }
	public int m_85442_() { return height; }
}
