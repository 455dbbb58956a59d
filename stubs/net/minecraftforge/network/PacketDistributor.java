// Stand-in for Forge.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T>
{
	public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();
	public static final PacketDistributor<Void> ALL = new PacketDistributor<>(), SERVER = new PacketDistributor<>();
	public static ServerPlayer connectedPlayer = new ServerPlayer();

	/**
	 * No packet leaves here; the target only names the sender the local handler sees.
	 */
	public PacketTarget with(T player) { return new PacketTarget(null); }
	public PacketTarget noArg() { return new PacketTarget(this == SERVER ? connectedPlayer : null); }

	public record PacketTarget(ServerPlayer sender) {}
}
