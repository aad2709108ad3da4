/*
 * Carries one string from client to server, the mover a player asks for. STREAM_CODEC encodes it
 * as UTF-8, and TYPE routes it to the slot mover handler.
 */
package drarivio.weaponmaster.setup.networking.server.slotmover;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record SlotMoverSPacket(String value) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<SlotMoverSPacket> TYPE = new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("weaponmaster_ydm", "sm1-s"));
    /**
     * Encoding reads value(); decoding rebuilds the record from the read string.
     */
    public static final StreamCodec<ByteBuf, SlotMoverSPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8,
            SlotMoverSPacket::value,
            SlotMoverSPacket::new
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
