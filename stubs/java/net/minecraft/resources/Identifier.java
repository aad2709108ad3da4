// Stand-in for the game (Minecraft): a namespaced id such as weaponmaster_ydm:pos1-c.
package net.minecraft.resources;

public record Identifier(String namespace, String path) {

	public static Identifier fromNamespaceAndPath(String namespace, String path) {
		return new Identifier(namespace, path);
	}

	public static Identifier parse(String id) {
		// An id without a colon throws here, unlike the game, which gives it the minecraft
		// namespace.
		int colon = id.indexOf(':');
		return new Identifier(id.substring(0, colon), id.substring(colon + 1));
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
