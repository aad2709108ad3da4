/*
 * Drives the mod end to end through TestGame: each test joins players, sends payloads over their
 * connections and pumps the queues. It then reads two kinds of PlayerData: data(p), the record
 * checked as the server's, and seenBy(viewer, p), the copy a viewer's client keeps of p. The scale
 * test shows that a delivered payload changes nothing until game.server.pump() runs the queued
 * work and the sends that work sets off. Config values live in the static ConfigHolder.COMMON and
 * are set before the step that should carry them.
 */
package drarivio.weaponmaster;

import static drarivio.weaponmaster.TestGame.data;
import static drarivio.weaponmaster.TestGame.seenBy;
import static org.junit.jupiter.api.Assertions.*;

import java.io.Reader;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.jupiter.api.Test;

import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

import drarivio.weaponmaster.setup.configs.ConfigHolder;
import drarivio.weaponmaster.setup.events_on_client.ClientOnlyForgeSetup;
import drarivio.weaponmaster.setup.networking.Networking;
import drarivio.weaponmaster.setup.networking.client.scale.ScaleCPacket;
import drarivio.weaponmaster.setup.networking.server.getserverconfigsettigns.GetServerConfigSettingsSPacket;
import drarivio.weaponmaster.setup.networking.server.scale.ScaleSPacket;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

/** One test for each job, through the mod as the game joins it. */
class WeaponMasterModTest {

	final TestGame game = new TestGame();

	/**
	 * Lets the field initializer's new TestGame() throw checked exceptions, which Java requires
	 * the constructor to declare.
	 */
	WeaponMasterModTest() throws Exception {
	}

	@Test
	void loadingRegistersEveryPayloadForItsDirectionAndEveryPlayerHasItsData() {
		// Twenty-four registrations, matching the twelve client-bound and twelve server-bound
		// payloads that PayloadCodecTest round-trips.
		assertEquals(24, NetworkRegistry.payloads().size());
		// Direction follows the id: a path ending in -c must be CLIENTBOUND and any other path
		// SERVERBOUND; the id names the failing payload.
		NetworkRegistry.payloads().forEach((id, registration) -> assertEquals(
				id.path().endsWith("-c") ? PacketFlow.CLIENTBOUND : PacketFlow.SERVERBOUND, registration.flow(), id.toString()));

		ServerPlayer alex = game.join("Alex");
		ServerPlayer steve = game.join("Steve");
		assertNotNull(data(alex));
		assertNotSame(data(alex), data(steve));
		assertNotSame(data(alex), seenBy(alex, alex));
	}

	@Test
	void theHandshakeReplyIsFiledOnTheServerAndOnEveryClient() {
		ConfigHolder.COMMON.positions[1].set(4);
		ServerPlayer alex = game.join("Alex");
		// The kit runs inside join before any client is built or the login event fires, so both
		// the handshake and the other clients' entities already see these items.
		ServerPlayer steve = game.join("Steve", player -> {
			player.getInventory().setItem(0, new ItemStack(Items.BOW));
			player.getInventory().setItem(2, new ItemStack(Items.IRON_SWORD));
			player.getInventory().setItem(30, new ItemStack(Items.ARROW));
			player.getInventory().setItem(Inventory.SLOT_OFFHAND, new ItemStack(Items.SHIELD));
			player.getInventory().setSelectedSlot(2);
		});

		for (PlayerData data : new PlayerData[] { data(steve), seenBy(steve, steve), seenBy(alex, steve) }) {
			assertEquals(4, data.positions[1]);
			assertEquals(100, data.scale[0]);
			assertEquals(Items.BOW, data.inventory[0].getItem());
			assertEquals(Items.IRON_SWORD, data.inventory[2].getItem());
			// PlayerData's inventory is not indexed by slot: hotbar slots stay at 0 to 8, the
			// offhand (slot 40) lands at 9, and the arrow from slot 30 lands at 10.
			assertEquals(Items.SHIELD, data.inventory[9].getItem());
			assertEquals(Items.ARROW, data.inventory[10].getItem());
			assertEquals(2, data.selectedSlot);
			assertEquals("empty", data.blacklist);
		}
	}

	@Test
	void aSettingChangeIsStoredAndReachesEveryClient() {
		ServerPlayer alex = game.join("Alex");
		ServerPlayer steve = game.join("Steve");
		// Running the send from the client's queue makes Alex's client the current Minecraft
		// instance, so sendToServer uses his connection.
		alex.connection.client().execute(() -> Networking.sendToServer(new ScaleSPacket(new byte[] { 10, -20 })));
		alex.connection.client().runTasks();
		alex.connection.deliver();
		// Read on the network side: the server's main thread files it, once.
		assertEquals(100, data(alex).scale[0]);
		// pump runs the queued server work, which sends the new scale out again, and keeps
		// delivering and running client queues until all are idle.
		game.server.pump();

		assertArrayEquals(new int[] { 10, -20 }, data(alex).scale);
		assertArrayEquals(new int[] { 10, -20 }, seenBy(alex, alex).scale);
		assertArrayEquals(new int[] { 10, -20 }, seenBy(steve, alex).scale);
		assertEquals(100, data(steve).scale[0]);

		// Naming Alex's UUID makes this update Alex's entry on Steve's client; delivery alone only
		// queues it there.
		Networking.sendToClient(new ScaleCPacket(new byte[] { 5 }, false, alex.getStringUUID()), steve);
		steve.connection.deliver();
		assertArrayEquals(new int[] { 10, -20 }, seenBy(steve, alex).scale);
		game.server.pump();
		assertArrayEquals(new int[] { 5 }, seenBy(steve, alex).scale);
	}

	@Test
	void aLaterPlayerGetsWhatTheServerHoldsForThoseAlreadyThere() {
		ServerPlayer alex = game.join("Alex", player -> player.getInventory().setItem(5, new ItemStack(Items.TORCH)));
		game.send(alex, new ScaleSPacket(new byte[] { 7 }));
		ServerPlayer steve = game.join("Steve");

		PlayerData seen = seenBy(steve, alex);
		assertArrayEquals(new int[] { 7 }, seen.scale);
		assertEquals(Items.TORCH, seen.inventory[5].getItem());
		assertEquals("empty", seen.whitelist);
	}

	@Test
	void theServerConfigPullIsFiledEverywhereAndSavedByTheAskingClient() throws Exception {
		ServerPlayer alex = game.join("Alex");
		ServerPlayer steve = game.join("Steve");
		// These are changed after both joins, so no handshake carries them; only the pull sent
		// next can.
		ConfigHolder.COMMON.positions[0].set(7);
		ConfigHolder.COMMON.TOGGLE_SLOT_MODEL[3].set(false);
		ConfigHolder.COMMON.blacklist.set("stone");
		game.send(alex, new GetServerConfigSettingsSPacket(0));

		for (PlayerData data : new PlayerData[] { data(alex), seenBy(alex, alex), seenBy(steve, alex) }) {
			assertEquals(7, data.positions[0]);
			assertEquals(0, data.toggleSlots[3]);
			assertEquals("stone", data.blacklist);
		}
		// The asking client's copy shares these arrays with ClientOnlyForgeSetup itself rather
		// than holding copies.
		assertSame(seenBy(alex, alex).positions, ClientOnlyForgeSetup.slotPositions);
		assertSame(seenBy(alex, alex).toggleSlots, ClientOnlyForgeSetup.toggleSlots);
		assertEquals("stone", ClientOnlyForgeSetup.blacklist);
		Properties saved = new Properties();
		try (Reader reader = Files.newBufferedReader(TestGame.CONFIG)) {
			saved.load(reader);
		}
		assertEquals("7", saved.getProperty("positions.0"));
		assertEquals("false", saved.getProperty("toggleSlotModel.3"));
		assertEquals("stone", saved.getProperty("blacklist"));
	}
}
