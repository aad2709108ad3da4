// Stand-in for the game (Minecraft): a weapon that shoots the projectiles its predicate takes.
package net.minecraft.world.item;

import java.util.function.Predicate;

import net.minecraft.world.entity.player.Player;

public class ProjectileWeaponItem extends Item {

	private final Predicate<ItemStack> projectiles;

	public ProjectileWeaponItem(String name, Predicate<ItemStack> projectiles) {
		super(name);
		this.projectiles = projectiles;
	}

	/**
	 * Abstract in the game; here it returns the predicate given at construction.
	 */
	public Predicate<ItemStack> getAllSupportedProjectiles() {
		return projectiles;
	}

	public Predicate<ItemStack> getSupportedHeldProjectiles() {
		return getAllSupportedProjectiles();
	}

	/** The offhand first, then the main hand; EMPTY when neither holds a projectile. */
	public static ItemStack getHeldProjectile(Player shooter, Predicate<ItemStack> isAmmo) {
		if (isAmmo.test(shooter.getOffhandItem()))
			return shooter.getOffhandItem();
		if (isAmmo.test(shooter.getMainHandItem()))
			return shooter.getMainHandItem();
		return ItemStack.EMPTY;
	}
}
