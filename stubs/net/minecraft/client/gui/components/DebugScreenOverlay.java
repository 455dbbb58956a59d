// Stand-in for the game.
package net.minecraft.client.gui.components;

public class DebugScreenOverlay
{
	public boolean showDebugScreen;

	public boolean m_294516_() { return showDebugScreen; }
}
