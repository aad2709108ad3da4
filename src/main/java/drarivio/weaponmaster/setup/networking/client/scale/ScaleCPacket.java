/*
 * Carries a player's scale values as a byte array, a flag asking the client to save them to its
 * config, and the target player's UUID as a string.
 */
package drarivio.weaponmaster.setup.networking.client.scale;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record ScaleCPacket(byte[] value, boolean setconfig, String uuid) implements CustomPacketPayload {

    public static final Type<ScaleCPacket> TYPE = new Type<>(Identifier.fromNamespaceAndPath("weaponmaster_ydm", "scale1-c"));

    /**
     * Encodes the fields in declaration order: byte array, boolean, then UTF-8 string; decoding
     * reads them back in the same order.
     */
    public static final StreamCodec<ByteBuf, ScaleCPacket> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.BYTE_ARRAY, 
        ScaleCPacket::value,
        ByteBufCodecs.BOOL,
        ScaleCPacket::setconfig,
        ByteBufCodecs.STRING_UTF8,
        ScaleCPacket::uuid,
        ScaleCPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
