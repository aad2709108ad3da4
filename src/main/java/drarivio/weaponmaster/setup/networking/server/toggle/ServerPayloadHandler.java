/*
 * Stores a player's per-slot toggle flags on the server and sends them to every player in the
 * sender's level. handleData queues playerChanged on the main thread and disconnects the sender on
 * failure. The byte array is copied into an int array kept in PlayerData. When CAN_HIDE_ITEMS is
 * false, each slot covered by TOGGLE_SLOT_MODEL is forced to its config value. The resulting array
 * is then cast back to bytes for the client packet.
 */
package drarivio.weaponmaster.setup.networking.server.toggle;

import java.util.Arrays;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import drarivio.weaponmaster.setup.configs.ConfigHolder;
import drarivio.weaponmaster.setup.networking.Networking;
import drarivio.weaponmaster.setup.networking.client.toggle.ToggleCPacket;
import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

public class ServerPayloadHandler {
    //Get data and fix the context
    public static void handleData(final ToggleSPacket data, final IPayloadContext context) {
        context.enqueueWork(() -> playerChanged(data, context.player())).exceptionally(e -> {
            // Handle exception
            context.disconnect(Component.translatable("weaponmaster_ydm.networking.failed.server", e.getMessage()));
            return null;
        });
    }

    //Give data to the client
    public static void playerChanged(final ToggleSPacket packetdata, final Player sender) {
        if(sender.level() == null) return;
        if (!sender.level().isClientSide()){
            PlayerData data = ((IPlayerData)sender).getPlayerData();
            if(data != null && packetdata.value() != null) {
                // Each byte widens to an int with sign, so a sent -1 is stored as -1.
                int[] value = new int[packetdata.value().length];
                for(int i = 0; i < packetdata.value().length; i++) value[i] = packetdata.value()[i];
                data.toggleSlots = value;
                //Fix config
                if(!ConfigHolder.COMMON.CAN_HIDE_ITEMS.get() && ConfigHolder.COMMON.TOGGLE_SLOT_MODEL != null) {
                    // A short client array is widened with zeros so that every model index can be
                    // written; e.g. 2 sent bytes with a model of 4 give [a, b, 0, 0] before the
                    // override.
                    if(value.length < ConfigHolder.COMMON.TOGGLE_SLOT_MODEL.length) {
                        value = Arrays.copyOf(value, ConfigHolder.COMMON.TOGGLE_SLOT_MODEL.length);
                        data.toggleSlots = value;
                    }
                    // Each model entry sets its slot to 1 when true and 0 when false; entries past
                    // the model length keep the client's value.
                    for(int i = 0; i < ConfigHolder.COMMON.TOGGLE_SLOT_MODEL.length; i++) {
                        data.toggleSlots[i] = (ConfigHolder.COMMON.TOGGLE_SLOT_MODEL[i].get()) ? 1 : 0;
                    }
                }
                //Create Byte[] for Client Packet
                byte[] bytes = new byte[value.length];
                // Every int here came from a byte or is 0 or 1, so the cast back loses nothing.
                for(int i = 0; i < value.length; i++) bytes[i] = (byte)value[i];
                //Send data to other players
                for(Player sp : sender.level().players()) {
                    Networking.sendToClient(new ToggleCPacket(bytes, false, sender.getStringUUID()), (ServerPlayer)sp);
                }
            }
        }
    }
}
