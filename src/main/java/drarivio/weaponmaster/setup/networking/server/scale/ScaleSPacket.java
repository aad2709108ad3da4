/*
 * Client-to-server payload carrying a player's scale values as a raw byte array, one byte per
 * value.
 */
package drarivio.weaponmaster.setup.networking.server.scale;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record ScaleSPacket(byte[] value) implements CustomPacketPayload {

	public static final CustomPacketPayload.Type<ScaleSPacket> TYPE = new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("weaponmaster_ydm", "scale1-s"));

	/**
	 * BYTE_ARRAY writes a length prefix and then the bytes. The handler widens each signed byte to
	 * an int, so every received value lies in -128..127.
	 */
	public static final StreamCodec<ByteBuf, ScaleSPacket> STREAM_CODEC = StreamCodec.composite(
			ByteBufCodecs.BYTE_ARRAY, ScaleSPacket::value,
			ScaleSPacket::new
			);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
	
}
