// Stand-in for the game (Minecraft): a stack of one item; a stack of air is empty.
package net.minecraft.world.item;

public final class ItemStack {

	public static final ItemStack EMPTY = new ItemStack(Items.AIR);

	private final Item item;

	public ItemStack(Item item) {
		this.item = item;
	}

	public Item getItem() {
		return item;
	}

	/**
	 * With no count here, only air is empty; the game also treats a stack of zero or fewer as
	 * empty.
	 */
	public boolean isEmpty() {
		return item == Items.AIR;
	}

	@Override
	public String toString() {
		return item.toString();
	}
}
