/*
 * Applies a client's whitelist string on the server and shares it with other players. handleData
 * queues playerChanged on the main thread, and if that work throws it disconnects the sender with
 * a translated message carrying the error text. playerChanged stores the string in the sender's
 * PlayerData, possibly replaced by the configured whitelist, then broadcasts it with the sender's
 * UUID to every player in the sender's level.
 */
package drarivio.weaponmaster.setup.networking.server.whitelist;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import drarivio.weaponmaster.setup.configs.ConfigHolder;
import drarivio.weaponmaster.setup.helper.ModUtils;
import drarivio.weaponmaster.setup.networking.Networking;
import drarivio.weaponmaster.setup.networking.client.whitelist.WhitelistCPacket;
import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

public class ServerPayloadHandler {

    public static void handleData(final WhitelistSPacket data, final IPayloadContext context) {
        // If we want to do an action back in the main thread
        context.enqueueWork(() -> {
            playerChanged(data, context.player());
        }).exceptionally(e -> {
            // Handle exception
            context.disconnect(Component.translatable("weaponmaster_ydm.networking.failed.server", e.getMessage()));
            return null;
        });
    }

    public static void playerChanged(WhitelistSPacket packetdata, Player sender){
        if(sender.level() == null){

        } else {
            if(!sender.level().isClientSide()){

                PlayerData data = ((IPlayerData) sender).getPlayerData();
                // A null PlayerData leaves nothing changed and sends no packet.
                if(data != null){
                    if(ModUtils.stringExist(packetdata.value())){
                        data.whitelist = packetdata.value();
                    } else {
                        // A value that fails stringExist is stored as the placeholder "empty"
                        // rather than as received.
                        data.whitelist = "empty";
                    }

                    // With CAN_CHANGE_WHITELIST false, a configured whitelist that passes
                    // stringExist replaces the player's value; if it fails that check, the
                    // player's value or "empty" stays.
                    if(!ConfigHolder.COMMON.CAN_CHANGE_WHITELIST.get() && ModUtils.stringExist(ConfigHolder.COMMON.whitelist.get())){
                        data.whitelist = ConfigHolder.COMMON.whitelist.get();
                    }

                    // Syncing data to all clients
                    for(Player sp : sender.level().players()){
                        // The ServerPlayer cast depends on this loop running only on a server-side
                        // level.
                        Networking.sendToClient(new WhitelistCPacket(data.whitelist, false, sender.getStringUUID()), (ServerPlayer) sp);
                    }
                }
            }
        }
    }
}
