// Stand-in for the game (Minecraft): slots 0-8 are the hotbar, 9-35 the main inventory, SLOT_OFFHAND the offhand.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {

	public static final int SLOT_OFFHAND = 40;

	private final ItemStack[] items = new ItemStack[36];
	private ItemStack offhand = ItemStack.EMPTY;
	private int selected;

	public Inventory() {
		Arrays.fill(items, ItemStack.EMPTY);
	}

	/**
	 * Gives 36 here, the main slots only; the game's Inventory also counts armor and offhand,
	 * giving 41.
	 */
	public int getContainerSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return slot == SLOT_OFFHAND ? offhand : items[slot];
	}

	public void setItem(int slot, ItemStack stack) {
		if (slot == SLOT_OFFHAND)
			offhand = stack;
		else
			items[slot] = stack;
	}

	public int getSelectedSlot() {
		return selected;
	}

	public void setSelectedSlot(int slot) {
		selected = slot;
	}

	public void replaceWith(Inventory other) {
		System.arraycopy(other.items, 0, items, 0, items.length);
		offhand = other.offhand;
		selected = other.selected;
	}
}
