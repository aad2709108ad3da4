// Stand-in for the game (Minecraft): a chat text given by a translation key and its arguments.
package net.minecraft.network.chat;

import java.util.Arrays;

public record Component(String key, Object[] args) {

	public static Component translatable(String key, Object... args) {
		return new Component(key, args);
	}

	@Override
	public String toString() {
		return key + Arrays.toString(args);
	}
}
