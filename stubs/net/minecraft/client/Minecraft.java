// Stand-in for the game.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.DebugScreenOverlay;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class Minecraft
{
	private static final Minecraft instance = new Minecraft();
	private final Window window = new Window();
	private final DebugScreenOverlay debugOverlay = new DebugScreenOverlay();
	/**
	 * Plain fields set by tests; the game derives pausing and reduced debug info from its own
	 * state.
	 */
	public boolean reducedDebugInfo, enforceUnicode, paused;
	public Entity cameraEntity;
	public MinecraftServer singleplayerServer;
	public Level f_91073_;
	public Font f_91062_ = new Font();
	public Options f_91066_ = new Options();

	public static Minecraft m_91087_() { return instance; }
	public Window m_91268_() { return window; }
	public DebugScreenOverlay m_293199_() { return debugOverlay; }
	public boolean m_91299_() { return reducedDebugInfo; }
	public boolean m_91390_() { return enforceUnicode; }
	public boolean m_91104_() { return paused; }
	public Entity m_91288_() { return cameraEntity; }
	public MinecraftServer m_91092_() { return singleplayerServer; }
}
