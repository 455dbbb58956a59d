/*
 * Builds one Forge network channel named with ModInfo.modId and "main_channel" at protocol version
 * 0, and registers the two message types that travel over it. The channel is created when the
 * class loads, but init() must run before either type is sent, since PacketDispatcher uses this
 * same channel.
 */
package melbelor.B3M;

import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.SimpleChannel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PacketHandler
{
	private static Logger logger = LogManager.getLogger("B3M PacketHandler");

	private static final String NETTY_PROTOCOL_VERSION = "0";
	protected static final SimpleChannel channel;

	static
	{
		channel = ChannelBuilder.named(new ResourceLocation(ModInfo.modId, "main_channel")).networkProtocolVersion(0).simpleChannel();
	}

	public static void init()
	{
		// Each type supplies its own encode, decode and handle methods.
		registerMessage(PacketSyncRequest.class, PacketSyncRequest::encode, PacketSyncRequest::decode, PacketSyncRequest::handle);
		registerMessage(PacketSync.class, PacketSync::encode, PacketSync::decode, PacketSync::handle);
	}

	private static <T> void registerMessage(Class<T> type, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder, BiConsumer<T, CustomPayloadEvent.Context> consumer)
	{
		// consumerMainThread runs each received message's handler on the main game thread rather
		// than the network thread.
		channel.messageBuilder(type).encoder(encoder).decoder(decoder).consumerMainThread(consumer).add();
	}
}
