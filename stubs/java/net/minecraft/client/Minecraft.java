// Stand-in for the game (Minecraft): one joined client, with its own level, player and main-thread queue.
// getInstance() answers the client whose packets or work are being run.
package net.minecraft.client;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.Connection;

public class Minecraft {

	private static Minecraft instance;

	public final ClientLevel level;
	public final LocalPlayer player;
	private Connection connection;
	private final Queue<Runnable> tasks = new ArrayDeque<>();

	public Minecraft(ClientLevel level, LocalPlayer player) {
		this.level = level;
		this.player = player;
	}

	public static Minecraft getInstance() {
		// Null outside runAsCurrent, unlike the game, which keeps its one client here.
		return instance;
	}

	public Connection getConnection() {
		return connection;
	}

	public void setConnection(Connection connection) {
		this.connection = connection;
	}

	/** Queues the task on this client's main thread. */
	public void execute(Runnable task) {
		tasks.add(task);
	}

	public void runAsCurrent(Runnable work) {
		Minecraft previous = instance;
		instance = this;
		try {
			work.run();
		} finally {
			instance = previous;
		}
	}

	/** Runs the queued tasks; tells whether there were any. */
	public boolean runTasks() {
		boolean ran = !tasks.isEmpty();
		runAsCurrent(() -> {
			Runnable task;
			while ((task = tasks.poll()) != null)
				task.run();
		});
		return ran;
	}
}
