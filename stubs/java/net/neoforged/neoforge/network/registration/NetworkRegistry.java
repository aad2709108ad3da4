// Stand-in for the game (NeoForge): every registered payload type with its codec, handler and direction.
package net.neoforged.neoforge.network.registration;

import java.util.LinkedHashMap;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class NetworkRegistry {

	public record Registration<T extends CustomPacketPayload>(CustomPacketPayload.Type<T> type,
			StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler, PacketFlow flow) {

		@SuppressWarnings("unchecked")
		public void encode(ByteBuf buffer, CustomPacketPayload payload) {
			codec.encode(buffer, (T) payload);
		}

		public void handle(ByteBuf buffer, IPayloadContext context) {
			handler.handle(codec.decode(buffer), context);
		}
	}

	private static final Map<Identifier, Registration<?>> PAYLOADS = new LinkedHashMap<>();

	static void register(Registration<?> registration) {
		// A second registration under the same id replaces the first, so each type keeps a single
		// direction; NeoForge also offers playBidirectional, which lets one type be sent either
		// way.
		PAYLOADS.put(registration.type().id(), registration);
	}

	public static Map<Identifier, Registration<?>> payloads() {
		return PAYLOADS;
	}

	/** As in NeoForge, a type not registered for this direction may not be sent. */
	public static Registration<?> checkPacket(CustomPacketPayload payload, PacketFlow flow) {
		Registration<?> registration = PAYLOADS.get(payload.type().id());
		if (registration == null || registration.flow() != flow)
			throw new UnsupportedOperationException("Payload " + payload.type().id() + " may not be sent " + flow);
		return registration;
	}
}
