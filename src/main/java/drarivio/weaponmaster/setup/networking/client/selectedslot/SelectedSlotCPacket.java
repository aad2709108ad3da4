/*
 * Tells the client which slot index a given player has selected; the player is named by the UUID
 * string sent with it.
 */
package drarivio.weaponmaster.setup.networking.client.selectedslot;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record SelectedSlotCPacket(int value, String uuid) implements CustomPacketPayload {

    public static final Type<SelectedSlotCPacket> TYPE = new Type<>(Identifier.fromNamespaceAndPath("weaponmaster_ydm", "ss1-c"));

    /**
     * Writes the int first and the UTF-8 UUID second; the constructor receives them in that order
     * when decoding.
     */
    public static final StreamCodec<ByteBuf, SelectedSlotCPacket> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.INT, 
        SelectedSlotCPacket::value,
        ByteBufCodecs.STRING_UTF8,
        SelectedSlotCPacket::uuid,
        SelectedSlotCPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
