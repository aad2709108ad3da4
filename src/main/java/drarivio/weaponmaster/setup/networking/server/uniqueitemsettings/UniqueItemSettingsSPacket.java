/*
 * Client-to-server payload carrying one string, the unique-item display value, identified by TYPE
 * so the network layer can route it to its handler.
 */
package drarivio.weaponmaster.setup.networking.server.uniqueitemsettings;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record UniqueItemSettingsSPacket(String value) implements CustomPacketPayload {

    public static final Type<UniqueItemSettingsSPacket> TYPE = new Type<>(Identifier.fromNamespaceAndPath("weaponmaster_ydm", "uis1-s"));

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Encodes and decodes only the value field as a UTF-8 string, then rebuilds the record through
     * its constructor.
     */
    public static final StreamCodec<ByteBuf, UniqueItemSettingsSPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8,
            UniqueItemSettingsSPacket::value,
            UniqueItemSettingsSPacket::new
    );
}
