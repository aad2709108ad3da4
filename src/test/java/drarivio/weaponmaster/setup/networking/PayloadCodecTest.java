/*
 * Checks that each of the mod's payload codecs writes a payload and reads back an equal one. Every
 * case pairs a codec with a sample payload. assertRoundTrip encodes the payload into a fresh
 * buffer and decodes it. It then demands that no bytes are left over and compares each record
 * component of the two payloads.
 */
package drarivio.weaponmaster.setup.networking;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.RecordComponent;
import java.util.List;
import java.util.Objects;

import org.junit.jupiter.api.Test;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import drarivio.weaponmaster.setup.networking.client.blacklist.BlacklistCPacket;
import drarivio.weaponmaster.setup.networking.client.itemstack.ItemStackCPacket;
import drarivio.weaponmaster.setup.networking.client.positions.PositionsCPacket;
import drarivio.weaponmaster.setup.networking.client.rotations.RotationsCPacket;
import drarivio.weaponmaster.setup.networking.client.scale.ScaleCPacket;
import drarivio.weaponmaster.setup.networking.client.selectedslot.SelectedSlotCPacket;
import drarivio.weaponmaster.setup.networking.client.sendhandshake.SendHandshakeCPacket;
import drarivio.weaponmaster.setup.networking.client.slotattachment.SlotAttachmentCPacket;
import drarivio.weaponmaster.setup.networking.client.slotmover.SlotMoverCPacket;
import drarivio.weaponmaster.setup.networking.client.toggle.ToggleCPacket;
import drarivio.weaponmaster.setup.networking.client.uniqueitemsettings.UniqueItemSettingsCPacket;
import drarivio.weaponmaster.setup.networking.client.whitelist.WhitelistCPacket;
import drarivio.weaponmaster.setup.networking.server.blacklist.BlacklistSPacket;
import drarivio.weaponmaster.setup.networking.server.getserverconfigsettigns.GetServerConfigSettingsSPacket;
import drarivio.weaponmaster.setup.networking.server.itemstack.ItemStackSPacket;
import drarivio.weaponmaster.setup.networking.server.positions.PositionsSPacket;
import drarivio.weaponmaster.setup.networking.server.rotations.RotationsSPacket;
import drarivio.weaponmaster.setup.networking.server.scale.ScaleSPacket;
import drarivio.weaponmaster.setup.networking.server.selectedslot.SelectedSlotSPacket;
import drarivio.weaponmaster.setup.networking.server.slotattachment.SlotAttachmentSPacket;
import drarivio.weaponmaster.setup.networking.server.slotmover.SlotMoverSPacket;
import drarivio.weaponmaster.setup.networking.server.toggle.ToggleSPacket;
import drarivio.weaponmaster.setup.networking.server.uniqueitemsettings.UniqueItemSettingsSPacket;
import drarivio.weaponmaster.setup.networking.server.whitelist.WhitelistSPacket;

class PayloadCodecTest {

	/**
	 * A fixed UUID in text form, passed as the last argument to every client-bound payload.
	 */
	static final String UUID = "36532b5e-c442-3dbb-a24c-c7e55d0f979a";
	/**
	 * Holds a negative byte and 127, the largest byte, so signed values must survive unchanged.
	 */
	static final byte[] BYTES = { 1, -2, 127 };

	/**
	 * Ties a codec to a payload of the same type, so the pair can be encoded and decoded without
	 * casts.
	 */
	record Case<T extends CustomPacketPayload>(StreamCodec<ByteBuf, T> codec, T payload) {
	}

	@Test
	void everyPayloadRoundTripsWithItsFieldsInOrder() throws Exception {
		// "ü" takes two UTF-8 bytes, so a length counted in characters instead of bytes would not
		// round-trip. Paired values such as 5 and 7 differ, so two fields read back in swapped
		// order are caught.
		List<Case<?>> cases = List.of(
				new Case<>(BlacklistCPacket.STREAM_CODEC, new BlacklistCPacket("stone", true, UUID)),
				new Case<>(ItemStackCPacket.STREAM_CODEC, new ItemStackCPacket(5, 7, UUID)),
				new Case<>(PositionsCPacket.STREAM_CODEC, new PositionsCPacket("1,-2", true, UUID)),
				new Case<>(RotationsCPacket.STREAM_CODEC, new RotationsCPacket("90,180", false, UUID)),
				new Case<>(ScaleCPacket.STREAM_CODEC, new ScaleCPacket(BYTES, true, UUID)),
				new Case<>(SelectedSlotCPacket.STREAM_CODEC, new SelectedSlotCPacket(-3, UUID)),
				new Case<>(SendHandshakeCPacket.STREAM_CODEC, new SendHandshakeCPacket(UUID)),
				new Case<>(SlotAttachmentCPacket.STREAM_CODEC, new SlotAttachmentCPacket("back", true, UUID)),
				new Case<>(SlotMoverCPacket.STREAM_CODEC, new SlotMoverCPacket("left", true, UUID)),
				new Case<>(ToggleCPacket.STREAM_CODEC, new ToggleCPacket(BYTES, true, UUID)),
				new Case<>(UniqueItemSettingsCPacket.STREAM_CODEC, new UniqueItemSettingsCPacket("ü", true, UUID)),
				new Case<>(WhitelistCPacket.STREAM_CODEC, new WhitelistCPacket("bow", true, UUID)),
				new Case<>(BlacklistSPacket.STREAM_CODEC, new BlacklistSPacket("stone")),
				new Case<>(GetServerConfigSettingsSPacket.STREAM_CODEC, new GetServerConfigSettingsSPacket(42)),
				new Case<>(ItemStackSPacket.STREAM_CODEC, new ItemStackSPacket(5, 7)),
				new Case<>(PositionsSPacket.STREAM_CODEC, new PositionsSPacket("1,-2")),
				new Case<>(RotationsSPacket.STREAM_CODEC, new RotationsSPacket("90,180")),
				new Case<>(ScaleSPacket.STREAM_CODEC, new ScaleSPacket(BYTES)),
				new Case<>(SelectedSlotSPacket.STREAM_CODEC, new SelectedSlotSPacket(8)),
				new Case<>(SlotAttachmentSPacket.STREAM_CODEC, new SlotAttachmentSPacket("back")),
				new Case<>(SlotMoverSPacket.STREAM_CODEC, new SlotMoverSPacket("left")),
				new Case<>(ToggleSPacket.STREAM_CODEC, new ToggleSPacket(BYTES)),
				new Case<>(UniqueItemSettingsSPacket.STREAM_CODEC, new UniqueItemSettingsSPacket("unique")),
				new Case<>(WhitelistSPacket.STREAM_CODEC, new WhitelistSPacket("bow")));

		// The generic helper captures each case's type, so codec and payload agree at compile
		// time; through Case<?> alone, encode would not accept payload().
		for (Case<?> c : cases)
			assertRoundTrip(c);
	}

	private static <T extends CustomPacketPayload> void assertRoundTrip(Case<T> c) throws Exception {
		// Unpooled.buffer grows as needed, so no size must be guessed.
		ByteBuf buffer = Unpooled.buffer();
		c.codec().encode(buffer, c.payload());
		T decoded = c.codec().decode(buffer);
		// Nothing may be left unread, so a decoder that skips a field fails here; the payload id
		// is the message.
		assertEquals(0, buffer.readableBytes(), c.payload().type().id().toString());
		// Fields are compared through the record accessors with deepEquals, because a record's
		// equals compares byte arrays by reference and BYTES must match by content.
		for (RecordComponent field : c.payload().getClass().getRecordComponents())
			assertTrue(Objects.deepEquals(field.getAccessor().invoke(c.payload()), field.getAccessor().invoke(decoded)),
					c.payload().type().id() + " " + field.getName());
	}
}
