// Stand-in for the game (NeoForge): sends a payload from the running client to the server.
package net.neoforged.neoforge.client.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public class ClientPacketDistributor {

	public static void sendToServer(CustomPacketPayload payload) {
		Minecraft.getInstance().getConnection().send(payload, PacketFlow.SERVERBOUND);
	}
}
