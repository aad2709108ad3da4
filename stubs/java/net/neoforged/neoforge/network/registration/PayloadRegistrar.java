// Stand-in for the game (NeoForge): registers a mod's payload types, each for one direction.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {

	private final String version;
	private final boolean optional;

	public PayloadRegistrar(String version, boolean optional) {
		this.version = version;
		this.optional = optional;
	}

	public PayloadRegistrar versioned(String version) {
		return new PayloadRegistrar(version, optional);
	}

	public PayloadRegistrar optional() {
		return new PayloadRegistrar(version, true);
	}

	public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
			StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
		NetworkRegistry.register(new NetworkRegistry.Registration<>(type, codec, handler, PacketFlow.CLIENTBOUND, version, optional));
		return this;
	}

	public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
			StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
		NetworkRegistry.register(new NetworkRegistry.Registration<>(type, codec, handler, PacketFlow.SERVERBOUND, version, optional));
		return this;
	}
}
