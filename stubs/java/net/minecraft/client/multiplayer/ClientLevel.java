// Stand-in for the game (Minecraft): one client's copy of the world, with its own entity for every player.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {

	private final List<Player> players = new ArrayList<>();

	@Override
	public boolean isClientSide() {
		return true;
	}

	@Override
	public List<Player> players() {
		return players;
	}
}
