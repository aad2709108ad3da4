// Stand-in for the game (NeoForge): what a payload handler knows of the side and connection it runs on.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {

	/** The sender's ServerPlayer on the server; the client's own player on a client. */
	Player player();

	/** Runs the task on this side's main-thread queue. */
	CompletableFuture<Void> enqueueWork(Runnable task);

	void disconnect(Component reason);
}
