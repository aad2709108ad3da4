/*
 * Carries a byte array from client to server, one entry per toggle slot. BYTE_ARRAY writes the
 * length and then the bytes, and TYPE routes the payload to the toggle handler.
 */
package drarivio.weaponmaster.setup.networking.server.toggle;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record ToggleSPacket(byte[] value) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<ToggleSPacket> TYPE = new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("weaponmaster_ydm", "tgl1-s"));
    /**
     * The handler copies this array into ints, so the decoded array itself is never stored in
     * PlayerData.
     */
    public static final StreamCodec<ByteBuf, ToggleSPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BYTE_ARRAY,
            ToggleSPacket::value,
            ToggleSPacket::new
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
