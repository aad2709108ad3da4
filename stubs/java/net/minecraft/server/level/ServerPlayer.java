// Stand-in for the game (Minecraft): a player on the server, with the connection to its client.
package net.minecraft.server.level;

import net.minecraft.network.Connection;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {

	public Connection connection;

	public ServerPlayer(ServerLevel level, String name) {
		super(level, name);
	}

	@Override
	public ServerLevel level() {
		return (ServerLevel) super.level();
	}
}
