// Stand-in for Forge.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import net.minecraft.client.gui.GuiGraphics;

public class CustomizeGuiOverlayEvent
{
	private final GuiGraphics guiGraphics;

	public CustomizeGuiOverlayEvent(GuiGraphics guiGraphics) { this.guiGraphics = guiGraphics; }
	public GuiGraphics getGuiGraphics() { return guiGraphics; }

	public static class DebugText extends CustomizeGuiOverlayEvent
	{
		private final ArrayList<String> left, right;

		public DebugText(GuiGraphics guiGraphics, ArrayList<String> left, ArrayList<String> right)
		{
			super(guiGraphics);
			this.left = left;
			this.right = right;
		}

		public ArrayList<String> getLeft() { return left; }
		public ArrayList<String> getRight() { return right; }
	}
}
