/*
 * Client-to-server payload carrying a numeric item id and an inventory slot index, both sent as
 * plain ints.
 */
package drarivio.weaponmaster.setup.networking.server.itemstack;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record ItemStackSPacket(int itemID, int slot) implements CustomPacketPayload {

	/**
	 * The server handler for this id builds a new ItemStack from itemID and stores it in the
	 * sender's inventory at slot.
	 */
	public static final CustomPacketPayload.Type<ItemStackSPacket> TYPE = new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("weaponmaster_ydm", "is1-s"));

	/**
	 * Writes itemID and then slot as fixed-width ints and reads them back in the same order into
	 * the record constructor, so reordering the record components requires changing this codec as
	 * well.
	 */
	public static final StreamCodec<ByteBuf, ItemStackSPacket> STREAM_CODEC = StreamCodec.composite(
			ByteBufCodecs.INT, ItemStackSPacket::itemID,
			ByteBufCodecs.INT, ItemStackSPacket::slot,
			ItemStackSPacket::new
			);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
	
}
