// Stand-in for the game (Minecraft): a player entity in one level, named by its UUID.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player {

	private final Level level;
	private final String name;
	private final UUID uuid;
	private final Inventory inventory = new Inventory();
	private final Abilities abilities = new Abilities();
	private double x, y, z;

	/** A new player, with the offline UUID that the game derives from its name. */
	public Player(Level level, String name) {
		this.level = level;
		this.name = name;
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	/** The entity that a level holds for a player of another side, as the game syncs it. */
	public Player(Level level, Player from) {
		this(level, from.name);
		inventory.replaceWith(from.inventory);
		abilities.instabuild = from.abilities.instabuild;
		setPos(from.x, from.y, from.z);
	}

	public Level level() {
		return level;
	}

	public String getScoreboardName() {
		return name;
	}

	public String getStringUUID() {
		return uuid.toString();
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Abilities getAbilities() {
		return abilities;
	}

	public ItemStack getMainHandItem() {
		return inventory.getItem(inventory.getSelectedSlot());
	}

	public ItemStack getOffhandItem() {
		return inventory.getItem(Inventory.SLOT_OFFHAND);
	}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double distanceToSqr(Player other) {
		double dx = x - other.x, dy = y - other.y, dz = z - other.z;
		return dx * dx + dy * dy + dz * dz;
	}
}
