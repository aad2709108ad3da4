// The start: plays the game's part on the stand-in game in stubs/. It loads the mod as NeoForge does, lets
// three players join the integrated server one after another, and prints what the mod's own code filed on
// the server and on every client for every player.
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.fml.ModLoader;

import drarivio.weaponmaster.WeaponMasterMod;
import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

public class StartExample {

	public static void main(String[] args) throws Exception {
		// Loading the mod first registers its config, its network messages and its login listener,
		// so the handshake goes out when each player below joins.
		ModLoader.load(WeaponMasterMod.class);
		IntegratedServer server = new IntegratedServer();

		// Each kit fills the new player's inventory before the login; Alex's arrows sit in slot
		// 20, outside the hotbar, and the shield in the offhand slot.
		server.join("Alex", player -> {
			player.getInventory().setItem(0, new ItemStack(Items.BOW));
			player.getInventory().setItem(1, new ItemStack(Items.IRON_SWORD));
			player.getInventory().setItem(20, new ItemStack(Items.ARROW));
			player.getInventory().setItem(Inventory.SLOT_OFFHAND, new ItemStack(Items.SHIELD));
		});
		// Pumping after every join, before the next, lets each login exchange finish, so a later
		// joiner's client also receives what the server holds for the earlier players.
		server.pump();
		server.join("Steve", player -> {
			player.getInventory().setItem(0, new ItemStack(Items.IRON_SWORD));
			player.getInventory().setItem(2, new ItemStack(Items.TORCH));
			player.getInventory().setItem(12, new ItemStack(Items.BREAD));
			// Steve's selected slot is 2, the torch, not the sword in slot 0.
			player.getInventory().setSelectedSlot(2);
		});
		server.pump();
		server.join("Kai", player -> {
			player.getInventory().setItem(4, new ItemStack(Items.BOW));
			player.getAbilities().instabuild = true;
		});
		server.pump();

		for (ServerPlayer player : server.overworld().players())
			print("server", player);
		// Each viewer's client is asked about every player in its own level, itself included, so
		// three clients print three entries each.
		for (ServerPlayer viewer : server.overworld().players()) {
			Minecraft client = viewer.connection.client();
			for (Player player : client.level.players())
				print(viewer.getScoreboardName() + "'s client", player);
		}
	}

	private static void print(String where, Player player) {
		// The cast works for any Player, on the server or on a client, since the mixin adds
		// IPlayerData to the game's Player class.
		PlayerData data = ((IPlayerData) player).getPlayerData();
		System.out.println("[" + where + "] " + player.getScoreboardName() + " (" + player.getStringUUID() + ")");
		System.out.println("  positions " + Arrays.toString(data.positions) + "  rotations " + Arrays.toString(data.rotations));
		System.out.println("  scale " + Arrays.toString(data.scale) + "  toggles " + Arrays.toString(data.toggleSlots));
		System.out.println("  display items " + Arrays.toString(data.inventory) + "  selected slot " + data.selectedSlot);
		// Strings are quoted so that an empty value prints as ''.
		System.out.println("  attachment '" + data.slotAttachments + "'  mover '" + data.mover + "'  blacklist '" + data.blacklist
				+ "'  whitelist '" + data.whitelist + "'  unique item display '" + data.uniqueItemDisplay + "'");
	}
}
