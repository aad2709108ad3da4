package drarivio.weaponmaster.setup.networking.client.toggle;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Client-bound slot toggles, one byte of 1 or 0 per slot, for one player, who is named by uuid string.
 */
public record ToggleCPacket(byte[] value, boolean setconfig, String uuid) implements CustomPacketPayload {

    /**
     * Client and server must register this id alike. It must differ from every other payload's id.
     */
    public static final Type<ToggleCPacket> TYPE = new Type<>(Identifier.fromNamespaceAndPath("weaponmaster_ydm", "tgl1-c"));

    /**
     * Fields are written and read in this order: value, setconfig, uuid.
     */
    public static final StreamCodec<ByteBuf, ToggleCPacket> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.BYTE_ARRAY,
        ToggleCPacket::value,
        ByteBufCodecs.BOOL,
        ToggleCPacket::setconfig,
        ByteBufCodecs.STRING_UTF8,
        ToggleCPacket::uuid,
        ToggleCPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
