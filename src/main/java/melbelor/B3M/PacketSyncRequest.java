package melbelor.B3M;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;

/**
 * Client to server, on a client level's load: the server answers the sender with PacketSync.
 */
public class PacketSyncRequest
{
	/**
	 * Carries no data; only its arrival matters.
	 */
	public static void encode(PacketSyncRequest packet, FriendlyByteBuf buf) {}

	public static PacketSyncRequest decode(FriendlyByteBuf buf)
	{
		return new PacketSyncRequest();
	}

	public static void handle(PacketSyncRequest packet, CustomPayloadEvent.Context context)
	{
		// Answers only the sender. With no worldData the reply carries the settings' values.
		PacketDispatcher.sendPacketToPlayer(new PacketSync(B3M_Core.getTimeMultiplier(), B3M_Core.getLatitude(), B3M_Core.getLongitudeOffset()), context.getSender());
	}
}
