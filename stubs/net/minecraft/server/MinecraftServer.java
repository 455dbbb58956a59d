// Stand-in for the game.
package net.minecraft.server;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer
{
	private final ServerLevel overworld;

	public MinecraftServer(ServerLevel overworld) { this.overworld = overworld; }
	public ServerLevel m_129880_(ResourceKey<Level> key) { return key == Level.f_46428_ ? overworld : null; }

	/**
	 * Advances only the overworld's day time, by one, between the START and END posts.
	 */
	public void tick()
	{
		MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, overworld));
		overworld.m_8615_(overworld.m_6106_().m_6792_() + 1);
		MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, overworld));
	}
}
