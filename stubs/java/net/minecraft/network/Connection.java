// Stand-in for the game (Minecraft): one client's connection to the integrated server. Payloads are encoded
// with their registered codec, queued as bytes, and decoded and handled when the server pumps the queues.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.CompletableFuture;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public class Connection {

	private final IntegratedServer server;
	private final ServerPlayer player;
	private final Minecraft client;
	private final Queue<ByteBuf> toServer = new ArrayDeque<>();
	private final Queue<ByteBuf> toClient = new ArrayDeque<>();
	private Component disconnectReason;

	public Connection(IntegratedServer server, ServerPlayer player, Minecraft client) {
		this.server = server;
		this.player = player;
		this.client = client;
	}

	public Minecraft client() {
		return client;
	}

	/**
	 * Payloads move only when deliver() is called, on the calling thread, unlike the game's
	 * Connection, which writes them to a netty channel.
	 */
	public void send(CustomPacketPayload payload, PacketFlow flow) {
		NetworkRegistry.Registration<?> registration = NetworkRegistry.checkPacket(payload, flow);
		if (disconnectReason != null)
			return;
		ByteBuf buffer = Unpooled.buffer();
		ByteBufCodecs.STRING_UTF8.encode(buffer, payload.type().id().toString());
		registration.encode(buffer, payload);
		(flow == PacketFlow.CLIENTBOUND ? toClient : toServer).add(buffer);
	}

	/** Handles what is queued in both directions; tells whether there was anything. */
	public boolean deliver() {
		boolean delivered = false;
		ByteBuf buffer;
		while ((buffer = toServer.poll()) != null) {
			handle(buffer, PacketFlow.SERVERBOUND);
			delivered = true;
		}
		while ((buffer = toClient.poll()) != null) {
			ByteBuf received = buffer;
			client.runAsCurrent(() -> handle(received, PacketFlow.CLIENTBOUND));
			delivered = true;
		}
		return delivered;
	}

	private void handle(ByteBuf buffer, PacketFlow flow) {
		Identifier id = Identifier.parse(ByteBufCodecs.STRING_UTF8.decode(buffer));
		NetworkRegistry.payloads().get(id).handle(buffer, new IPayloadContext() {
			@Override
			public Player player() {
				return flow == PacketFlow.SERVERBOUND ? player : client.player;
			}

			@Override
			public CompletableFuture<Void> enqueueWork(Runnable task) {
				return CompletableFuture.runAsync(task, flow == PacketFlow.SERVERBOUND ? server::execute : client::execute);
			}

			@Override
			public void disconnect(Component reason) {
				// Here a disconnect only records the reason and drops queued payloads, so later
				// sends vanish; in NeoForge it ends the player's connection.
				disconnectReason = reason;
				toServer.clear();
				toClient.clear();
			}
		});
	}
}
