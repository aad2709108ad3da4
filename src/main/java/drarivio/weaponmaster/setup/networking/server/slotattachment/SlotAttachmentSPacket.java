/*
 * Carries one string from client to server, the slot attachment a player asks for. STREAM_CODEC
 * encodes it as UTF-8, and TYPE routes it to the slot attachment handler.
 */
package drarivio.weaponmaster.setup.networking.server.slotattachment;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record SlotAttachmentSPacket(String value) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<SlotAttachmentSPacket> TYPE = new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("weaponmaster_ydm", "sa1-s"));
    /**
     * Encoding calls value(); decoding passes the read string to the record constructor, so the
     * handler sees exactly the text the client wrote.
     */
    public static final StreamCodec<ByteBuf, SlotAttachmentSPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8,
            SlotAttachmentSPacket::value,
            SlotAttachmentSPacket::new
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
