// Stand-in for the game (NeoForge): registers a mod's payload types, each for one direction.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {

	/** The version and optional flags are not checked here: every side runs the same mod. */
	public PayloadRegistrar versioned(String version) {
		return this;
	}

	public PayloadRegistrar optional() {
		return this;
	}

	public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
			StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
		NetworkRegistry.register(new NetworkRegistry.Registration<>(type, codec, handler, PacketFlow.CLIENTBOUND));
		return this;
	}

	public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
			StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
		NetworkRegistry.register(new NetworkRegistry.Registration<>(type, codec, handler, PacketFlow.SERVERBOUND));
		return this;
	}
}
