/*
 * Carries one int from client to server, the slot number a player has selected. STREAM_CODEC
 * writes and reads that int, and TYPE is the id the networking layer uses to route this payload to
 * its handler.
 */
package drarivio.weaponmaster.setup.networking.server.selectedslot;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record SelectedSlotSPacket(int value) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<SelectedSlotSPacket> TYPE = new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("weaponmaster_ydm", "ss1-s"));
    /**
     * Encoding reads value() into a plain int; decoding hands the read int to the record
     * constructor.
     */
    public static final StreamCodec<ByteBuf, SelectedSlotSPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT,
            SelectedSlotSPacket::value,
            SelectedSlotSPacket::new
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
