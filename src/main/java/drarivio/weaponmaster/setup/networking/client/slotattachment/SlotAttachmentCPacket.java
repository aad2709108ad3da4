package drarivio.weaponmaster.setup.networking.client.slotattachment;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Client-bound slot attachments for one player, who is named by uuid string.
 */
public record SlotAttachmentCPacket(String value, boolean setconfig, String uuid) implements CustomPacketPayload {

    /**
     * Client and server must register this id alike. It must differ from every other payload's id.
     */
    public static final Type<SlotAttachmentCPacket> TYPE = new Type<>(Identifier.fromNamespaceAndPath("weaponmaster_ydm", "sa1-c"));

    /**
     * Fields are written and read in this order: value, setconfig, uuid.
     */
    public static final StreamCodec<ByteBuf, SlotAttachmentCPacket> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.STRING_UTF8,
        SlotAttachmentCPacket::value,
        ByteBufCodecs.BOOL,
        SlotAttachmentCPacket::setconfig,
        ByteBufCodecs.STRING_UTF8,
        SlotAttachmentCPacket::uuid,
        SlotAttachmentCPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
