/*
 * Handshake payload holding only a player's UUID as a string; its arrival makes the client send
 * its display config and item state back to the server.
 */
package drarivio.weaponmaster.setup.networking.client.sendhandshake;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record SendHandshakeCPacket(String uuid) implements CustomPacketPayload{

    public static final Type<SendHandshakeCPacket> TYPE = new Type<>(Identifier.fromNamespaceAndPath("weaponmaster_ydm", "sh1-c"));

    /**
     * Single-field codec: the UUID is written and read as one UTF-8 string.
     */
    public static final StreamCodec<ByteBuf,SendHandshakeCPacket> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.STRING_UTF8,
        SendHandshakeCPacket::uuid, 
        SendHandshakeCPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
