package drarivio.weaponmaster.setup.networking.client.uniqueitemsettings;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Client-bound unique item display settings for one player, who is named by uuid string.
 */
public record UniqueItemSettingsCPacket(String value, boolean setconfig, String uuid) implements CustomPacketPayload {

    /**
     * Client and server must register this id alike. It must differ from every other payload's id.
     */
    public static final Type<UniqueItemSettingsCPacket> TYPE = new Type<>(Identifier.fromNamespaceAndPath("weaponmaster_ydm", "uis1-c"));

    /**
     * Fields are written and read in this order: value, setconfig, uuid.
     */
    public static final StreamCodec<ByteBuf, UniqueItemSettingsCPacket> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.STRING_UTF8,
        UniqueItemSettingsCPacket::value,
        ByteBufCodecs.BOOL,
        UniqueItemSettingsCPacket::setconfig,
        ByteBufCodecs.STRING_UTF8,
        UniqueItemSettingsCPacket::uuid,
        UniqueItemSettingsCPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
