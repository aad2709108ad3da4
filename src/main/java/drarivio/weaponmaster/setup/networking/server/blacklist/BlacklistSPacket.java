/*
 * Payload a client sends to the server with its chosen blacklist string. The server handler stores
 * it for the sender and relays the result to other players.
 */
package drarivio.weaponmaster.setup.networking.server.blacklist;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * send data of one value to the server player
 */
public record BlacklistSPacket(String value) implements CustomPacketPayload {
    /**
     * Type under which this payload is registered and dispatched to its handler.
     */
    public static final Type<BlacklistSPacket> TYPE = new Type<>(Identifier.fromNamespaceAndPath("weaponmaster_ydm", "bl1-s"));
    /**
     * Encodes only the single UTF-8 string, and decoding passes it straight back to the record
     * constructor.
     */
    public static final StreamCodec<ByteBuf, BlacklistSPacket> STREAM_CODEC =
            StreamCodec.composite(ByteBufCodecs.STRING_UTF8,
                    BlacklistSPacket::value,
                    BlacklistSPacket::new);


    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
