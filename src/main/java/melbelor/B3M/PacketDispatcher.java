/*
 * Sends a packet through PacketHandler.channel to one player, to every player, or to the server,
 * picking the target with Forge's PacketDistributor. Being protected static, these are reachable
 * from this package and from subclasses.
 */
package melbelor.B3M;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

public class PacketDispatcher
{

	protected static <T> void sendPacketToPlayer(T packet, ServerPlayer player)
	{
		PacketHandler.channel.send(packet, PacketDistributor.PLAYER.with(player));
	}

	protected static <T> void sendPacketToAllPlayers(T packet)
	{
		PacketHandler.channel.send(packet, PacketDistributor.ALL.noArg());
	}

	protected static <T> void sendPacketToServer(T packet)
	{
		PacketHandler.channel.send(packet, PacketDistributor.SERVER.noArg());
	}
}
