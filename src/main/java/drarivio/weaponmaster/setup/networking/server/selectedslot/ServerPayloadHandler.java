/*
 * Handles the selected-slot payload on the server. handleData queues playerChanged as main-thread
 * work, and disconnects the sender with a translated message carrying the exception text if that
 * work throws. playerChanged stores the int in the sender's PlayerData, then sends it with the
 * sender's UUID string to every player in the sender's level.
 */
package drarivio.weaponmaster.setup.networking.server.selectedslot;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import drarivio.weaponmaster.setup.networking.Networking;
import drarivio.weaponmaster.setup.networking.client.selectedslot.SelectedSlotCPacket;
import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

public class ServerPayloadHandler {
    //Get data and fix the context
    public static void handleData(final SelectedSlotSPacket data, final IPayloadContext context) {
        // enqueueWork defers the change to the game's main thread, where the level and player data
        // are read and written.
        context.enqueueWork(() -> playerChanged(data, context.player())).exceptionally(e -> {
            // Handle exception
            context.disconnect(Component.translatable("weaponmaster_ydm.networking.failed.server", e.getMessage()));
            return null;
        });
    }

    //Gives data to the client
    public static void playerChanged(final SelectedSlotSPacket packetdata, final Player sender) {
        if(sender.level() == null) return;
        if (!sender.level().isClientSide()){
            PlayerData data = ((IPlayerData)sender).getPlayerData();
            if(data != null) {
                data.selectedSlot = packetdata.value();
                // Every player in the sender's level, the sender included, gets the update, so
                // each client's copy of this player's slot matches the server.
                for(Player sp : sender.level().players()) {
                    Networking.sendToClient(new SelectedSlotCPacket(packetdata.value(), sender.getStringUUID()), (ServerPlayer)sp);
                }
            }
        }
    }
}
