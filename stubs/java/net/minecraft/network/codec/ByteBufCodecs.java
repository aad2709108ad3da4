// Stand-in for the game (Minecraft): the basic codecs, on a netty ByteBuf. Lengths are var-ints.
package net.minecraft.network.codec;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;

public class ByteBufCodecs {

	public static final StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);

	public static final StreamCodec<ByteBuf, Integer> INT = StreamCodec.of(ByteBuf::writeInt, ByteBuf::readInt);

	public static final StreamCodec<ByteBuf, byte[]> BYTE_ARRAY = StreamCodec.of((buffer, bytes) -> {
		writeVarInt(buffer, bytes.length);
		buffer.writeBytes(bytes);
	}, buffer -> {
		byte[] bytes = new byte[readVarInt(buffer)];
		buffer.readBytes(bytes);
		return bytes;
	});

	/** At most 32767 characters, as in the game. */
	public static final StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of((buffer, text) -> {
		// Only encoding checks the length here; the game's string codec also checks it when
		// decoding.
		if (text.length() > Short.MAX_VALUE)
			throw new IllegalArgumentException("String too long: " + text.length());
		BYTE_ARRAY.encode(buffer, text.getBytes(StandardCharsets.UTF_8));
	}, buffer -> new String(BYTE_ARRAY.decode(buffer), StandardCharsets.UTF_8));

	private static void writeVarInt(ByteBuf buffer, int value) {
		while ((value & ~0x7F) != 0) {
			buffer.writeByte((value & 0x7F) | 0x80);
			value >>>= 7;
		}
		buffer.writeByte(value);
	}

	private static int readVarInt(ByteBuf buffer) {
		int value = 0;
		for (int shift = 0;; shift += 7) {
			byte b = buffer.readByte();
			value |= (b & 0x7F) << shift;
			if ((b & 0x80) == 0)
				return value;
			if (shift >= 28)
				throw new IllegalArgumentException("VarInt too big");
		}
	}
}
