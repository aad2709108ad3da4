/*
 * Checks how ServerHelper.getProjectile picks ammo for a held item from the player's hands and
 * inventory.
 */
package drarivio.weaponmaster.setup.helper;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

class ServerHelperTest {

	/**
	 * JUnit builds a new instance for each test, so every test starts with an empty inventory and
	 * creative mode off.
	 */
	final Player player = new Player(new ClientLevel(), "Alex");
	final ItemStack bow = new ItemStack(Items.BOW);

	@Test
	void aWeaponFindsItsAmmoInTheHandsFirstThenInInventoryOrder() {
		ItemStack first = new ItemStack(Items.ARROW), later = new ItemStack(Items.ARROW), held = new ItemStack(Items.ARROW);
		player.getInventory().setItem(0, bow);
		player.getInventory().setItem(7, first);
		player.getInventory().setItem(30, later);
		// Slot 7 is searched before slot 30, and the very stack is returned rather than a copy.
		assertSame(first, ServerHelper.getProjectile(player, bow));

		player.getInventory().setItem(Inventory.SLOT_OFFHAND, held);
		// An arrow in the offhand now wins over the one in slot 7.
		assertSame(held, ServerHelper.getProjectile(player, bow));
	}

	@Test
	void aNonWeaponGetsNothingAndAFreeArrowComesOnlyInCreative() {
		player.getInventory().setItem(4, new ItemStack(Items.ARROW));
		// A sword gets ItemStack.EMPTY itself, even with an arrow in slot 4.
		assertSame(ItemStack.EMPTY, ServerHelper.getProjectile(player, new ItemStack(Items.IRON_SWORD)));

		player.getInventory().setItem(4, ItemStack.EMPTY);
		assertTrue(ServerHelper.getProjectile(player, bow).isEmpty());
		player.getAbilities().instabuild = true;
		// With no arrow anywhere, creative mode (instabuild) still yields an arrow stack.
		assertEquals(Items.ARROW, ServerHelper.getProjectile(player, bow).getItem());
	}
}
