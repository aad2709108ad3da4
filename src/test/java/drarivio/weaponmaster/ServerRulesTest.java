/*
 * Exercises the server-side payload handlers end to end: each test builds a fresh TestGame, joins
 * Alex and Steve, sends payloads as if from Alex's client, and checks both the PlayerData the
 * server files for Alex and the copy Steve's client holds. Config values and the eight server
 * switches are changed through ConfigHolder before sending, and each TestGame starts from a
 * default config.
 */
package drarivio.weaponmaster;

import static drarivio.weaponmaster.TestGame.data;
import static drarivio.weaponmaster.TestGame.seenBy;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.common.ModConfigSpec;

import drarivio.weaponmaster.setup.configs.ConfigHolder;
import drarivio.weaponmaster.setup.networking.server.blacklist.BlacklistSPacket;
import drarivio.weaponmaster.setup.networking.server.getserverconfigsettigns.GetServerConfigSettingsSPacket;
import drarivio.weaponmaster.setup.networking.server.itemstack.ItemStackSPacket;
import drarivio.weaponmaster.setup.networking.server.positions.PositionsSPacket;
import drarivio.weaponmaster.setup.networking.server.rotations.RotationsSPacket;
import drarivio.weaponmaster.setup.networking.server.scale.ScaleSPacket;
import drarivio.weaponmaster.setup.networking.server.slotattachment.SlotAttachmentSPacket;
import drarivio.weaponmaster.setup.networking.server.slotmover.SlotMoverSPacket;
import drarivio.weaponmaster.setup.networking.server.toggle.ToggleSPacket;
import drarivio.weaponmaster.setup.networking.server.uniqueitemsettings.UniqueItemSettingsSPacket;
import drarivio.weaponmaster.setup.networking.server.whitelist.WhitelistSPacket;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

/** The server handlers' rules, seen on the server and on another player's client. */
class ServerRulesTest {

	final TestGame game = new TestGame();
	final ServerPlayer alex = game.join("Alex");
	final ServerPlayer steve = game.join("Steve");

	/**
	 * The constructor exists only to declare throws Exception, which the field initializers need
	 * because TestGame's constructor can throw it.
	 */
	ServerRulesTest() throws Exception {
	}

	private void sendAll(String text) {
		game.send(alex, new PositionsSPacket("1,2"));
		game.send(alex, new RotationsSPacket("3,4"));
		game.send(alex, new ScaleSPacket(new byte[] { 5, 6 }));
		game.send(alex, new ToggleSPacket(new byte[] { 1, 1 }));
		game.send(alex, new SlotAttachmentSPacket(text));
		game.send(alex, new SlotMoverSPacket(text));
		game.send(alex, new BlacklistSPacket(text));
		game.send(alex, new WhitelistSPacket(text));
		game.send(alex, new UniqueItemSettingsSPacket(text));
	}

	/**
	 * Sets all eight server switches at once; passing false lets the server's config override
	 * players, as the first test shows.
	 */
	private void setLocks(boolean on) {
		ModConfigSpec.BooleanValue[] locks = { ConfigHolder.COMMON.CAN_CHANGE_POS_AND_ROT, ConfigHolder.COMMON.CAN_CHANGE_SCALE,
				ConfigHolder.COMMON.CAN_HIDE_ITEMS, ConfigHolder.COMMON.CAN_CHANGE_ATTACHMENT, ConfigHolder.COMMON.CAN_CHANGE_MOVERS,
				ConfigHolder.COMMON.CAN_CHANGE_BLACKLIST, ConfigHolder.COMMON.CAN_CHANGE_WHITELIST,
				ConfigHolder.COMMON.CAN_CHANGE_UNIQUE_ITEM_SETTINGS };
		for (ModConfigSpec.BooleanValue lock : locks)
			lock.set(on);
	}

	private void setConfigStrings(String text) {
		ConfigHolder.COMMON.slot_attachment.set(text);
		ConfigHolder.COMMON.slotMover.set(text);
		ConfigHolder.COMMON.blacklist.set(text);
		ConfigHolder.COMMON.whitelist.set(text);
		ConfigHolder.COMMON.uniqueItemDisplay.set(text);
	}

	private static void assertStrings(String expected, PlayerData data) {
		assertArrayEquals(new String[] { expected, expected, expected, expected, expected },
				new String[] { data.slotAttachments, data.mover, data.blacklist, data.whitelist, data.uniqueItemDisplay });
	}

	@Test
	void withALockOffTheConfigWinsUnlessItsStringIsEmpty() {
		// Only slot 0 is set; slot 1 keeps its defaults of 0, 0, 100 and true, which the expected
		// arrays below reflect.
		ConfigHolder.COMMON.positions[0].set(9);
		ConfigHolder.COMMON.rotations[0].set(8);
		ConfigHolder.COMMON.scale[0].set(7);
		ConfigHolder.COMMON.TOGGLE_SLOT_MODEL[0].set(false);
		setConfigStrings("server");
		setLocks(false);
		sendAll("mine");

		for (PlayerData data : new PlayerData[] { data(alex), seenBy(steve, alex) }) {
			// Positions, rotations and scale keep the two entries Alex sent but take the config's
			// values, {9, 0}, {8, 0} and {7, 100}, while toggles come back with all eleven config
			// slots, slot 0 false as 0.
			assertArrayEquals(new int[] { 9, 0 }, data.positions);
			assertArrayEquals(new int[] { 8, 0 }, data.rotations);
			assertArrayEquals(new int[] { 7, 100 }, data.scale);
			assertArrayEquals(new int[] { 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 }, data.toggleSlots);
			assertStrings("server", data);
		}

		// With empty config strings the server no longer overrides the text settings, and Alex's
		// "mine" goes through even though the switches stay false.
		setConfigStrings("");
		sendAll("mine");
		assertStrings("mine", data(alex));
		assertStrings("mine", seenBy(steve, alex));
	}

	@Test
	void withTheLocksOnThePlayersValuesStand() {
		// The switches stay at their default true here, so the slot 0 values set in the config are
		// ignored.
		ConfigHolder.COMMON.positions[0].set(9);
		ConfigHolder.COMMON.TOGGLE_SLOT_MODEL[0].set(false);
		setConfigStrings("server");
		sendAll("mine");

		for (PlayerData data : new PlayerData[] { data(alex), seenBy(steve, alex) }) {
			assertArrayEquals(new int[] { 1, 2 }, data.positions);
			assertArrayEquals(new int[] { 3, 4 }, data.rotations);
			assertArrayEquals(new int[] { 5, 6 }, data.scale);
			assertArrayEquals(new int[] { 1, 1 }, data.toggleSlots);
			assertStrings("mine", data);
		}
	}

	@Test
	void missingListsAreFiledAsEmptyAndAnEmptyAttachmentOrMoverIsIgnored() {
		sendAll("mine");
		sendAll("");

		for (PlayerData data : new PlayerData[] { data(alex), seenBy(steve, alex) }) {
			// Attachment and mover ignore the empty update and keep "mine"; the three lists are
			// filed as the literal "empty".
			assertEquals("mine", data.slotAttachments);
			assertEquals("mine", data.mover);
			assertEquals("empty", data.blacklist);
			assertEquals("empty", data.whitelist);
			assertEquals("empty", data.uniqueItemDisplay);
		}
	}

	@Test
	void nonNumericPartsOfPositionsAndRotationsKeepTheirPlaceAsZero() {
		// A part that isn't a number becomes 0 instead of being dropped, so 5 and 180 stay at
		// index 2.
		game.send(alex, new PositionsSPacket("3,x,5"));
		game.send(alex, new RotationsSPacket("90,a,180"));

		for (PlayerData data : new PlayerData[] { data(alex), seenBy(steve, alex) }) {
			assertArrayEquals(new int[] { 3, 0, 5 }, data.positions);
			assertArrayEquals(new int[] { 90, 0, 180 }, data.rotations);
		}
	}

	@Test
	void itemSlotsOutsideTheDisplayRangeAreIgnored() {
		// The second argument of ItemStackSPacket is the display slot, as the check on
		// inventory[3] shows.
		int bow = Item.getId(Items.BOW);
		game.send(alex, new ItemStackSPacket(bow, 3));
		game.send(alex, new ItemStackSPacket(bow, WeaponMasterMod.maxDisplaySlotNum));
		game.send(alex, new ItemStackSPacket(bow, -1));

		for (PlayerData data : new PlayerData[] { data(alex), seenBy(steve, alex) }) {
			assertEquals(Items.BOW, data.inventory[3].getItem());
			// Slots 10 and 0 are where 11 and -1 would land if they were clamped; both stay air,
			// so the out-of-range packets change nothing.
			assertEquals(Items.AIR, data.inventory[10].getItem());
			assertEquals(Items.AIR, data.inventory[0].getItem());
		}
	}

	@Test
	void theConfigPullReachesOnlyPlayersWithinAbout63Blocks() {
		// Far is placed at x 64 within its join kit, before the login exchange; Steve moves to z
		// 63 only after joining.
		ServerPlayer far = game.join("Far", player -> player.setPos(64, 0, 0));
		steve.setPos(0, 0, 63);
		ConfigHolder.COMMON.blacklist.set("stone");
		game.send(alex, new GetServerConfigSettingsSPacket(0));

		// Steve, 63 blocks along z, receives the pulled config; Far, 64 blocks along x, does not
		// and keeps the "empty" it already held for Alex.
		assertEquals("stone", seenBy(steve, alex).blacklist);
		assertEquals("empty", seenBy(far, alex).blacklist);
	}
}
