// Stand-in for the game.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

/**
 * Wraps a ByteBuf rather than extending it, as the game's class does.
 */
public class FriendlyByteBuf
{
	private final ByteBuf source;

	public FriendlyByteBuf(ByteBuf source) { this.source = source; }
	public void writeInt(int value) { source.writeInt(value); }
	public int readInt() { return source.readInt(); }
	public void writeFloat(float value) { source.writeFloat(value); }
	public float readFloat() { return source.readFloat(); }
}
