/*
 * Fakes a single-player session for the mod: start gives a server overworld and a client level one
 * shared LevelData, registers the server, builds B3M_Core and posts a load for each level. frame
 * posts one debug-overlay event for the mod's handlers to fill and returns it. main ticks the
 * server, then prints the day time and both frames.
 */
package host;

import java.util.ArrayList;
import java.util.List;

import melbelor.B3M.B3M_Core;
import melbelor.B3M.ModInfo;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelData;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.common.ForgeI18n;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.server.ServerLifecycleHooks;
import com.mojang.blaze3d.platform.GlUtil;

/**
 * Plays the host: a client with an integrated server, the mod constructed as Forge would, then
 * ticks and frames. Arguments: day time, ticks, and optionally the language code.
 */
public class Example
{
	/**
	 * Order matters here: the server must be registered before B3M_Core is built and the overworld
	 * load is posted, because onLevelLoad compares the level against ServerLifecycleHooks'
	 * overworld; without a server, worldData stays null.
	 */
	public static MinecraftServer start(long dayTime, String language)
	{
		Minecraft mc = Minecraft.m_91087_();
		mc.f_91066_.f_92075_ = language;
		mc.cameraEntity = new Entity();
		mc.cameraEntity.box.f_82289_ = 64D;
		ModList.get().mods.clear();
		// Exactly three ids, which the right F3 column turns into the loaded-mod count.
		ModList.get().mods.addAll(List.of("minecraft", "forge", ModInfo.modId));
		LevelData levelData = new LevelData();
		levelData.dayTime = dayTime;
		ServerLevel overworld = new ServerLevel(levelData, 8675309L);
		MinecraftServer server = new MinecraftServer(overworld);
		ServerLifecycleHooks.currentServer = mc.singleplayerServer = server;
		// Clears handlers left by a previous start, so an older B3M_Core does not also rewind the
		// day time on each tick.
		MinecraftForge.EVENT_BUS.listeners.clear();
		new B3M_Core();
		MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(overworld));
		// The client level shares the server's LevelData, so both see every day-time change
		// without any packet.
		mc.f_91073_ = new Level(levelData);
		// A load for a level that is not a ServerLevel makes onLevelLoad send a PacketSyncRequest.
		MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(mc.f_91073_));
		return server;
	}

	/**
	 * One frame's DebugText event: the game's lines with F3 on, empty lists with it off.
	 */
	public static CustomizeGuiOverlayEvent.DebugText frame(boolean debugScreen)
	{
		Minecraft.m_91087_().m_293199_().showDebugScreen = debugScreen;
		ArrayList<String> left = new ArrayList<>(), right = new ArrayList<>();
		if(debugScreen)
		{
			left.addAll(List.of("Minecraft 1.20.4 (1.20.4/forge)", "XYZ: 0.500 / 64.00000 / 0.500", "Chunk-relative: 0 64 0",
					"Facing: south (Towards positive Z) (0.0 / 0.0)", "Client Light: 15 (15 sky, 0 block)",
					"Local Difficulty: 2.25 // 0.00 (Day 0)", "Sounds: 0/247 + 0/8 (Mood 0%)"));
			right.addAll(List.of("Java: 17 64bit", ForgeI18n.parseMessage("fml.menu.loadingmods", ModList.get().size()), GlUtil.m_84821_()));
		}
		// A new GuiGraphics for each frame, so its drawn list holds only this frame's output.
		CustomizeGuiOverlayEvent.DebugText event = new CustomizeGuiOverlayEvent.DebugText(new GuiGraphics(), left, right);
		MinecraftForge.EVENT_BUS.post(event);
		return event;
	}

	public static void main(String[] args)
	{
		// args[0] is the starting day time and args[1] the tick count; the language defaults to
		// en_us.
		MinecraftServer server = start(Long.parseLong(args[0]), args.length > 2 ? args[2] : "en_us");
		LevelData levelData = server.m_129880_(Level.f_46428_).m_6106_();
		System.out.println("Day time before: " + levelData.m_6792_());
		for(int i = Integer.parseInt(args[1]); i > 0; i--)
			server.tick();
		System.out.println("Day time after: " + levelData.m_6792_());
		for(boolean debugScreen : new boolean[] { true, false })
		{
			CustomizeGuiOverlayEvent.DebugText event = frame(debugScreen);
			System.out.println("\n== F3 " + (debugScreen ? "on" : "off") + "\nLeft: " + event.getLeft() + "\nRight: " + event.getRight() + "\nDrawn:");
			event.getGuiGraphics().drawn.forEach(System.out::println);
		}
	}
}
