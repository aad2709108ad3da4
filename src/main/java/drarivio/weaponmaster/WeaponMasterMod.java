package drarivio.weaponmaster;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import drarivio.weaponmaster.setup.configs.ConfigHolder;
import drarivio.weaponmaster.setup.helper.ServerHelper;
import drarivio.weaponmaster.setup.networking.Networking;
import drarivio.weaponmaster.setup.networking.client.sendhandshake.SendHandshakeCPacket;

@Mod(WeaponMasterMod.MODID)
public class WeaponMasterMod {

	/**
	 * The same namespace appears in every payload type id and in the config file name,
	 * weaponmaster_ydm-common.properties.
	 */
	public static final String MODID = "weaponmaster_ydm";

	/**
	 * Display slots: 0-8 the hotbar, 9 the offhand, 10 the ammo.
	 */
	public static final int maxDisplaySlotNum = 11;

	public static boolean isMultiplayer = false;

	public WeaponMasterMod(IEventBus modEventBus, ModContainer modContainer) {
		// A COMMON config is used, so both the client (its own settings) and the server (its
		// locks) read this one spec.
		modContainer.registerConfig(ModConfig.Type.COMMON, ConfigHolder.COMMON_SPEC);
		modEventBus.addListener(Networking::registerMessages);
		NeoForge.EVENT_BUS.register(this);
	}

	public static boolean isMultiplayer() {
		return isMultiplayer;
	}

	/**
	 * Sends the joining player the handshake, which its client answers with its settings and
	 * display items, and everything the server holds for the players already in its level.
	 */
	@SubscribeEvent
	public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		// Only server players are handled, so this runs only on the server side.
		if (event.getEntity() instanceof ServerPlayer player) {
			Networking.sendToClient(new SendHandshakeCPacket(player.getStringUUID()), player);

			// The joining player is skipped here. Its own data comes from its client's answer to
			// the handshake.
			for (Player other : player.level().players())
				if (other != player)
					ServerHelper.sendAllDataToClient(other, player);
		}
	}
}
