/*
 * Serialises the int multiplier and the two float angles in declaration order. On receipt, handle
 * swaps in a new B3M_WorldData, so code holding the old object keeps the old values while later
 * getters read the new ones.
 */
package melbelor.B3M;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;

/**
 * Server to client: the world's time multiplier, latitude and longitude offset.
 */
public class PacketSync
{
	private final int timeMultiplier;
	private final float latitude, longitudeOffset;

	public PacketSync(int timeMultiplier, float latitude, float longitudeOffset)
	{
		this.timeMultiplier = timeMultiplier;
		this.latitude = latitude;
		this.longitudeOffset = longitudeOffset;
	}

	public static void encode(PacketSync packet, FriendlyByteBuf buf)
	{
		buf.writeInt(packet.timeMultiplier);
		buf.writeFloat(packet.latitude);
		buf.writeFloat(packet.longitudeOffset);
	}

	public static PacketSync decode(FriendlyByteBuf buf)
	{
		// Arguments are evaluated left to right, so the reads follow encode's write order.
		return new PacketSync(buf.readInt(), buf.readFloat(), buf.readFloat());
	}

	public static void handle(PacketSync packet, CustomPayloadEvent.Context context)
	{
		B3M_Core.worldData = new B3M_WorldData(packet.timeMultiplier, packet.latitude, packet.longitudeOffset);
	}
}
