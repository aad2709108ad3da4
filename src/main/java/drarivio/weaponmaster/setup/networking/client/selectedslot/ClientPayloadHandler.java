/*
 * Updates a player's selected slot on the client from a server packet. handleData queues
 * playerChanged on the game thread and disconnects with a translated message if it fails;
 * playerChanged scans the loaded level's players for one whose UUID string equals the packet's
 * and, if that player has data, overwrites selectedSlot with the sent int.
 */
package drarivio.weaponmaster.setup.networking.client.selectedslot;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

public class ClientPayloadHandler {

    public static void handleData(final SelectedSlotCPacket data, final IPayloadContext context) {

        context.enqueueWork(() -> playerChanged(data))
            .exceptionally(e -> {
                // Handle exception
                context.disconnect(Component.translatable("weaponmaster_ydm.networking.failed", e.getMessage()));
                return null;
            });
    }

    public static void playerChanged(SelectedSlotCPacket packetdata) {

        // Without a loaded level the update is dropped.
        if(Minecraft.getInstance().level == null)
        {
            return;
        }

        for(Player target:Minecraft.getInstance().level.players())
        {
            if(target.getStringUUID().equals(packetdata.uuid())) {

                PlayerData data = ((IPlayerData)target).getPlayerData();
    
                if(data != null)
                    data.selectedSlot = packetdata.value();
            }
        }
    }
}
