/*
 * Carries a numeric item id, an inventory slot index and the target player's UUID as text, encoded
 * as two ints followed by a UTF-8 string.
 */
package drarivio.weaponmaster.setup.networking.client.itemstack;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record ItemStackCPacket(int itemID, int slot, String uuid) implements CustomPacketPayload 
{
    public static final CustomPacketPayload.Type<ItemStackCPacket> TYPE = new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("weaponmaster_ydm", "is1-c"));
    
	/**
	 * Fields go on the wire in the order itemID, slot, uuid, and sender and receiver must agree on
	 * that order.
	 */
	public static final StreamCodec<ByteBuf, ItemStackCPacket> STREAM_CODEC = StreamCodec.composite(
    		ByteBufCodecs.INT,
    		ItemStackCPacket::itemID,
    		ByteBufCodecs.INT, 
    		ItemStackCPacket::slot,
    		ByteBufCodecs.STRING_UTF8, 
    		ItemStackCPacket::uuid,
    		ItemStackCPacket::new);
    
    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

}
