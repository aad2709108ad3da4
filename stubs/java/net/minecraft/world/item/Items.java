// Stand-in for the game (Minecraft): the registered items; air comes first.
package net.minecraft.world.item;

public class Items {

	/**
	 * Ids follow this field order here, unlike the game's own item ids.
	 */
	public static final Item AIR = new Item("air");
	public static final Item ARROW = new Item("arrow");
	public static final Item BOW = new ProjectileWeaponItem("bow", stack -> stack.getItem() == ARROW);
	public static final Item IRON_SWORD = new Item("iron_sword");
	public static final Item SHIELD = new Item("shield");
	public static final Item TORCH = new Item("torch");
	public static final Item BREAD = new Item("bread");
}
