/*
 * Client-to-server request asking the server to push its configured settings back for the sending
 * player. The int value is encoded, but the handler in this package never reads it.
 */
package drarivio.weaponmaster.setup.networking.server.getserverconfigsettigns;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * send data of one value to the server player
 */
public record GetServerConfigSettingsSPacket(int value) implements CustomPacketPayload {
    /**
     * Type used to register this request and route it to its handler.
     */
    public static final Type<GetServerConfigSettingsSPacket> TYPE = new Type<>(Identifier.fromNamespaceAndPath("weaponmaster_ydm", "gscs1-s"));
    /**
     * Serialises just the single int value.
     */
    public static final StreamCodec<ByteBuf, GetServerConfigSettingsSPacket> STREAM_CODEC =
            StreamCodec.composite(ByteBufCodecs.INT,
                    GetServerConfigSettingsSPacket::value,
                    GetServerConfigSettingsSPacket::new);


    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
