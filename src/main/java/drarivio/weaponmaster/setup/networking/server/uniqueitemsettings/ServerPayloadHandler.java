/*
 * Applies a client's unique-item display choice on the server and shares it with other players.
 * handleData queues playerChanged on the main thread, and if that work throws it disconnects the
 * sender with a translated message carrying the error text. playerChanged stores the received
 * string in the sender's PlayerData, lets the common config override it, and sends the result with
 * the sender's UUID to each player in the sender's level.
 */
package drarivio.weaponmaster.setup.networking.server.uniqueitemsettings;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import drarivio.weaponmaster.setup.configs.ConfigHolder;
import drarivio.weaponmaster.setup.helper.ModUtils;
import drarivio.weaponmaster.setup.networking.Networking;
import drarivio.weaponmaster.setup.networking.client.uniqueitemsettings.UniqueItemSettingsCPacket;
import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

public class ServerPayloadHandler {

    public static void handleData(final UniqueItemSettingsSPacket data, final IPayloadContext context) {
        // If we want to do an action back in the main thread
        context.enqueueWork(() -> {
            playerChanged(data, context.player());
        }).exceptionally(e -> {
            // Handle exception
            context.disconnect(Component.translatable("weaponmaster_ydm.networking.failed.server", e.getMessage()));
            return null;
        });
    }

    public static void playerChanged(UniqueItemSettingsSPacket packetdata, Player sender){
        if(sender.level() == null){

        } else {
            if(!sender.level().isClientSide()){

                PlayerData data = ((IPlayerData) sender).getPlayerData();
                // A null PlayerData skips both the update and the broadcast, so no packet goes
                // out.
                if(data != null){
                    if(ModUtils.stringExist(packetdata.value())){
                        data.uniqueItemDisplay = packetdata.value();
                    } else {
                        // A value that fails stringExist is stored as the placeholder "empty"
                        // rather than as received.
                        data.uniqueItemDisplay = "empty";
                    }

                    // The config value wins only when changes are disabled and that value passes
                    // stringExist; otherwise the player's value or "empty" is kept even with
                    // changes disabled.
                    if(!ConfigHolder.COMMON.CAN_CHANGE_UNIQUE_ITEM_SETTINGS.get() && ModUtils.stringExist(ConfigHolder.COMMON.uniqueItemDisplay.get())){
                        data.uniqueItemDisplay = ConfigHolder.COMMON.uniqueItemDisplay.get();
                    }

                    // Syncing data to all clients
                    for(Player sp : sender.level().players()){
                        Networking.sendToClient(new UniqueItemSettingsCPacket(data.uniqueItemDisplay, false, sender.getStringUUID()), (ServerPlayer) sp);
                    }
                }
            }
        }
    }
}
