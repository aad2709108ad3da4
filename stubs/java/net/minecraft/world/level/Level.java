// Stand-in for the game (Minecraft): a world, on the server or on one client, and the players in it.
package net.minecraft.world.level;

import java.util.List;

import net.minecraft.world.entity.player.Player;

public abstract class Level {

	public abstract boolean isClientSide();

	public abstract List<? extends Player> players();
}
