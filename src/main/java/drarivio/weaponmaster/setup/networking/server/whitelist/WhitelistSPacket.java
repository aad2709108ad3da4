/*
 * Client-to-server payload carrying one whitelist string, identified by TYPE so the network layer
 * can route it to its handler.
 */
package drarivio.weaponmaster.setup.networking.server.whitelist;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record WhitelistSPacket(String value) implements CustomPacketPayload {

    public static final Type<WhitelistSPacket> TYPE = new Type<>(Identifier.fromNamespaceAndPath("weaponmaster_ydm", "wl1-s"));

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Encodes and decodes only the value field as a UTF-8 string, rebuilding the record through
     * its constructor.
     */
    public static final StreamCodec<ByteBuf, WhitelistSPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8,
            WhitelistSPacket::value,
            WhitelistSPacket::new
    );
}
