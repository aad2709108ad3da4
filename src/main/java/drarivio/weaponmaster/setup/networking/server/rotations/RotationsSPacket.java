/*
 * Client-to-server payload holding a player's rotation values as one comma-separated string, sent
 * as UTF-8.
 */
package drarivio.weaponmaster.setup.networking.server.rotations;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record RotationsSPacket(String value) implements CustomPacketPayload {

	public static final CustomPacketPayload.Type<RotationsSPacket> TYPE = new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("weaponmaster_ydm", "rot1-s"));

	/**
	 * A single string component, so the codec passes only value to the record constructor. The
	 * handler splits it on commas and keeps only the entries that parse as an Integer.
	 */
	public static final StreamCodec<ByteBuf, RotationsSPacket> STREAM_CODEC = StreamCodec.composite(
			ByteBufCodecs.STRING_UTF8, RotationsSPacket::value,
			RotationsSPacket::new
			);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
	
}
