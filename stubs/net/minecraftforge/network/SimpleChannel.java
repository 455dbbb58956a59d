// Stand-in for Forge.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;

public class SimpleChannel
{
	private final List<MessageBuilder<?>> messages = new ArrayList<>();

	public <T> MessageBuilder<T> messageBuilder(Class<T> type) { return new MessageBuilder<>(type); }

	/**
	 * Unlike Forge, this sends nothing over a network: it encodes, decodes and runs the handler at
	 * once, on the calling thread.
	 */
	@SuppressWarnings("unchecked")
	public <T> void send(T message, PacketDistributor.PacketTarget target)
	{
		int id = 0;
		while(messages.get(id).type != message.getClass())
			id++;
		FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
		buffer.writeInt(id);
		((MessageBuilder<T>) messages.get(id)).encoder.accept(message, buffer);
		MessageBuilder<Object> received = (MessageBuilder<Object>) messages.get(buffer.readInt());
		received.consumer.accept(received.decoder.apply(buffer), new CustomPayloadEvent.Context(target.sender()));
	}

	public class MessageBuilder<T>
	{
		private final Class<T> type;
		private BiConsumer<T, FriendlyByteBuf> encoder;
		private Function<FriendlyByteBuf, T> decoder;
		private BiConsumer<T, CustomPayloadEvent.Context> consumer;

		private MessageBuilder(Class<T> type) { this.type = type; }
		public MessageBuilder<T> encoder(BiConsumer<T, FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }
		public MessageBuilder<T> decoder(Function<FriendlyByteBuf, T> decoder) { this.decoder = decoder; return this; }
		public MessageBuilder<T> consumerMainThread(BiConsumer<T, CustomPayloadEvent.Context> consumer) { this.consumer = consumer; return this; }
		public void add() { messages.add(this); }
	}
}
