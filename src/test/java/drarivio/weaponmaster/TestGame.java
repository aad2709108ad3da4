package drarivio.weaponmaster;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;

import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.fml.ModLoader;

import drarivio.weaponmaster.setup.configs.ConfigHolder;
import drarivio.weaponmaster.setup.networking.Networking;
import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

/**
 * The game's part for the tests: the mod is loaded once, as the game loads it; every TestGame is a
 * new integrated server with the config back at its defaults.
 */
final class TestGame {

	/**
	 * This is the file the COMMON spec loads from and saves to.
	 */
	static final Path CONFIG = Path.of("config", "weaponmaster_ydm-common.properties");

	static {
		try {
			// A file left over from an earlier run would otherwise load its values instead of the
			// defaults.
			Files.deleteIfExists(CONFIG);
			// The mod is loaded once per JVM, in this static block, and shared by every TestGame.
			ModLoader.load(WeaponMasterMod.class);
		} catch (Exception e) {
			// A static initializer cannot throw a checked exception, so it is wrapped.
			throw new ExceptionInInitializerError(e);
		}
	}

	final IntegratedServer server = new IntegratedServer();

	TestGame() throws Exception {
		// Deleting the file, then loading, resets every config value to its default for this game.
		Files.deleteIfExists(CONFIG);
		ConfigHolder.COMMON_SPEC.load(CONFIG);
	}

	ServerPlayer join(String name, Consumer<Player> kit) {
		ServerPlayer player = server.join(name, kit);
		// Pumping lets the handshake and the client's answer finish before the caller looks at any
		// data.
		server.pump();
		return player;
	}

	ServerPlayer join(String name) {
		return join(name, player -> {});
	}

	/** The player's client sends the payload to the server. */
	void send(ServerPlayer from, CustomPacketPayload payload) {
		// The payload is sent from the player's client thread, as its client would send it. The
		// pump then lets the server handle it and pass the result on to the clients.
		from.connection.client().execute(() -> Networking.sendToServer(payload));
		server.pump();
	}

	static PlayerData data(Player player) {
		return ((IPlayerData) player).getPlayerData();
	}

	/** What viewer's client holds for target. */
	static PlayerData seenBy(ServerPlayer viewer, Player target) {
		// orElseThrow fails the test if viewer's client does not hold target at all.
		return data(viewer.connection.client().level.players().stream()
				.filter(player -> player.getStringUUID().equals(target.getStringUUID())).findFirst().orElseThrow());
	}
}
