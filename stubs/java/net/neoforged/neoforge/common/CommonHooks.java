// Stand-in for the game (NeoForge): the hook lets other mods change a weapon's projectile; none does here.
package net.neoforged.neoforge.common;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class CommonHooks {

	public static ItemStack getProjectile(Player entity, ItemStack projectileWeaponItem, ItemStack projectile) {
		return projectile;
	}
}
