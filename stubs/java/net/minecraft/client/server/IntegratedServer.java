// Stand-in for the game (Minecraft): the server with its level. Players join one by one, each with its own
// client; pump() runs the server's queue, the connections and the clients' queues until all are idle.
package net.minecraft.client.server;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class IntegratedServer {

	private final ServerLevel level = new ServerLevel();
	private final Queue<Runnable> tasks = new ArrayDeque<>();

	public ServerLevel overworld() {
		return level;
	}

	/** Queues the task on the server's main thread. */
	public void execute(Runnable task) {
		tasks.add(task);
	}

	/**
	 * The player joins with what kit gives it; its client gets an entity for every player in the level, and
	 * every other client one for it. Then PlayerLoggedInEvent fires.
	 */
	public ServerPlayer join(String name, Consumer<Player> kit) {
		ServerPlayer player = new ServerPlayer(level, name);
		kit.accept(player);
		ClientLevel clientLevel = new ClientLevel();
		Minecraft client = new Minecraft(clientLevel, new LocalPlayer(clientLevel, player));
		for (ServerPlayer other : level.players()) {
			clientLevel.players().add(new Player(clientLevel, other));
			ClientLevel otherLevel = other.connection.client().level;
			otherLevel.players().add(new Player(otherLevel, player));
		}
		clientLevel.players().add(client.player);
		player.connection = new Connection(this, player, client);
		client.setConnection(player.connection);
		level.players().add(player);
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		return player;
	}

	public void pump() {
		boolean busy = true;
		while (busy) {
			busy = false;
			Runnable task;
			while ((task = tasks.poll()) != null) {
				task.run();
				busy = true;
			}
			for (ServerPlayer player : level.players())
				busy |= player.connection.deliver() | player.connection.client().runTasks();
		}
	}
}
