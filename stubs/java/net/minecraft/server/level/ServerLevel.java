// Stand-in for the game (Minecraft): the server's world, holding the joined ServerPlayers.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {

	private final List<ServerPlayer> players = new ArrayList<>();
	@Override
	public boolean isClientSide() {
		return false;
	}

	@Override
	public List<ServerPlayer> players() {
		return players;
	}
}
