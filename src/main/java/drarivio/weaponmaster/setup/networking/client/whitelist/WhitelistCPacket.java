/*
 * Carries a whitelist string, a flag telling the receiving client whether to also store it in its
 * own config, and the UUID string of the player the value belongs to.
 */
package drarivio.weaponmaster.setup.networking.client.whitelist;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record WhitelistCPacket(String value, boolean setconfig, String uuid) implements CustomPacketPayload {
    /**
     * Identifier under which this payload type is registered and matched to its handler.
     */
    public static final Type<WhitelistCPacket> TYPE = new Type<>(Identifier.fromNamespaceAndPath("weaponmaster_ydm", "wl1-c"));
    /**
     * The wire order is value, setconfig, uuid, which matches the record's constructor parameters.
     */
    public static final StreamCodec<ByteBuf, WhitelistCPacket> STREAM_CODEC =
            StreamCodec.composite(ByteBufCodecs.STRING_UTF8,
                    WhitelistCPacket::value, ByteBufCodecs.BOOL,
                    WhitelistCPacket::setconfig, ByteBufCodecs.STRING_UTF8,
                    WhitelistCPacket::uuid, WhitelistCPacket::new);


    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
