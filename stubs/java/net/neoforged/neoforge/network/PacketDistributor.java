// Stand-in for the game (NeoForge): sends a payload from the server to one player's client.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor {

	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
		player.connection.send(payload, PacketFlow.CLIENTBOUND);
	}
}
