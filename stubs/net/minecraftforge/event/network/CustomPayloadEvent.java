// Stand-in for Forge.
package net.minecraftforge.event.network;

import net.minecraft.server.level.ServerPlayer;

public class CustomPayloadEvent
{
	/**
	 * Forge's context also offers work queueing and a handled flag, absent here.
	 */
	public record Context(ServerPlayer getSender) {}
}
