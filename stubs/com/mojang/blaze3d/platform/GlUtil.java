// Stand-in for the game.
package com.mojang.blaze3d.platform;

public class GlUtil
{
	public static String m_84821_() { return "Stand-in renderer"; }
}
