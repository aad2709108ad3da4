/*
 * Applies a whitelist value received from the server to the matching player in the client's loaded
 * level. handleData queues playerChanged on the client's work queue and disconnects with a
 * translated message if that work throws. playerChanged finds each player whose UUID string equals
 * the packet's uuid and stores the value, or the literal "empty", in that player's PlayerData. For
 * the local player only, and only when setconfig is true, it also writes the value to the common
 * config and ClientOnlyForgeSetup.whitelist, then saves the config.
 */
package drarivio.weaponmaster.setup.networking.client.whitelist;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import drarivio.weaponmaster.setup.configs.ConfigHolder;
import drarivio.weaponmaster.setup.events_on_client.ClientOnlyForgeSetup;
import drarivio.weaponmaster.setup.helper.ModUtils;
import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

/**
 * take the information and handle it on the client
 */
public class ClientPayloadHandler {
    /**
     * Runs the update once, on the main thread.
     */
    public static void handleData(final WhitelistCPacket data, final IPayloadContext context) {
        context.enqueueWork(() -> playerChanged(data))
                .exceptionally(e -> {
                    // The failure's message becomes the argument of the translated disconnect
                    // text, and returning null completes the chain.
                    context.disconnect(Component.translatable("weaponmaster_ydm.networking.failed", e.getMessage()));
                    return null;
                });
    }

    public static void playerChanged(WhitelistCPacket packetdata) {
        // With no level loaded there are no players to match, so the packet is dropped.
        if (Minecraft.getInstance().level == null) {
            return;
        }

        for (Player target : Minecraft.getInstance().level.players()) {
            if (target.getStringUUID().equals(packetdata.uuid())) {
                PlayerData data = ((IPlayerData)target).getPlayerData();
                if (data != null) {
                    // When ModUtils.stringExist rejects the value, the placeholder "empty" is
                    // stored, so the field never ends up holding the rejected input.
                    if (ModUtils.stringExist(packetdata.value())) {
                        data.whitelist = packetdata.value();
                    } else {
                        data.whitelist = "empty";
                    }

                    // only the local player stores the value in its config
                    if (target == Minecraft.getInstance().player && packetdata.setconfig()) {
                        try {
                            // The config entry is set before save() so that the saved file holds
                            // the new list. Any exception is swallowed, and PlayerData keeps the
                            // new value either way.
                            ConfigHolder.COMMON.whitelist.set(data.whitelist);
                            ClientOnlyForgeSetup.whitelist = data.whitelist;
                            ConfigHolder.COMMON.whitelist.save();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }
    }
}
