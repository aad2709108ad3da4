/*
 * Stores the unique-item-display text from the server in the PlayerData of the player whose uuid
 * string matches, on the client's main thread, and disconnects if that work throws. Unlike the
 * attachment and mover handlers, a value that ModUtils.stringExist rejects is not skipped: it is
 * replaced by the literal "empty", which is filed and, for the local player with setconfig true,
 * also written to the config and its ClientOnlyForgeSetup copy.
 */
package drarivio.weaponmaster.setup.networking.client.uniqueitemsettings;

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
 * Files the unique item display settings from the server under the player it names.
 */
public class ClientPayloadHandler {

    public static void handleData(final UniqueItemSettingsCPacket data, final IPayloadContext context) {
        context.enqueueWork(() -> playerChanged(data))
                .exceptionally(e -> {
                    context.disconnect(Component.translatable("weaponmaster_ydm.networking.failed", e.getMessage()));
                    return null;
                });
    }

    public static void playerChanged(UniqueItemSettingsCPacket packetdata) {
        if (Minecraft.getInstance().level == null) {
            return;
        }

        for (Player target : Minecraft.getInstance().level.players()) {
            if (target.getStringUUID().equals(packetdata.uuid())) {
                PlayerData data = ((IPlayerData)target).getPlayerData();
                if (data != null) {
                    if (ModUtils.stringExist(packetdata.value())) {
                        data.uniqueItemDisplay = packetdata.value();
                    } else {
                        // Sending "" therefore makes this client hold "empty" rather than keep the
                        // previous text, as ServerRulesTest expects.
                        data.uniqueItemDisplay = "empty";
                    }

                    // only the local player stores the value in its config
                    if (target == Minecraft.getInstance().player && packetdata.setconfig()) {
                        try {
                            // Failures in setting or saving are swallowed; data keeps its new
                            // value either way.
                            ConfigHolder.COMMON.uniqueItemDisplay.set(data.uniqueItemDisplay);
                            ClientOnlyForgeSetup.uniqueItemDisplay = data.uniqueItemDisplay;
                            ConfigHolder.COMMON.uniqueItemDisplay.save();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }
    }
}
