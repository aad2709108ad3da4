/*
 * Carries a comma-separated rotations string, a flag saying whether the local config should be
 * updated, and the target player's UUID as text, all under a fixed payload type.
 */
package drarivio.weaponmaster.setup.networking.client.rotations;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record RotationsCPacket(String value, boolean setconfig, String uuid) implements CustomPacketPayload 
{
    public static final CustomPacketPayload.Type<RotationsCPacket> TYPE = new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("weaponmaster_ydm", "rot1-c"));
    
	/**
	 * Fields are encoded as value, setconfig, uuid and decoded in the same order straight into the
	 * record constructor.
	 */
	public static final StreamCodec<ByteBuf, RotationsCPacket> STREAM_CODEC = StreamCodec.composite(
    		ByteBufCodecs.STRING_UTF8,
    		RotationsCPacket::value,
    		ByteBufCodecs.BOOL,
    		RotationsCPacket::setconfig,
    		ByteBufCodecs.STRING_UTF8, 
    		RotationsCPacket::uuid,
    		RotationsCPacket::new);
    
    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

}
