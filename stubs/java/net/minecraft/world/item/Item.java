// Stand-in for the game (Minecraft): an item type, numbered in the order it is registered.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

public class Item {

	private static final List<Item> REGISTRY = new ArrayList<>();

	private final String name;

	public Item(String name) {
		this.name = name;
		// Numbered on construction here; the game numbers an item only when it is registered.
		REGISTRY.add(this);
	}

	public static int getId(Item item) {
		return REGISTRY.indexOf(item);
	}

	/** An unknown id gives air, as in the game. */
	public static Item byId(int id) {
		Item air = Items.AIR;
		return id >= 0 && id < REGISTRY.size() ? REGISTRY.get(id) : air;
	}

	@Override
	public String toString() {
		return "minecraft:" + name;
	}
}
