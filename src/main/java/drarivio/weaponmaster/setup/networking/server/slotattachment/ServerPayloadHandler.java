/*
 * Applies a player's requested slot attachment string on the server and sends the result to every
 * player in the same level. handleData queues playerChanged on the main thread and disconnects the
 * sender if it throws. The request is dropped when PlayerData is null or ModUtils.stringExist
 * rejects the string.
 */
package drarivio.weaponmaster.setup.networking.server.slotattachment;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import drarivio.weaponmaster.setup.configs.ConfigHolder;
import drarivio.weaponmaster.setup.helper.ModUtils;
import drarivio.weaponmaster.setup.networking.Networking;
import drarivio.weaponmaster.setup.networking.client.slotattachment.SlotAttachmentCPacket;
import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

public class ServerPayloadHandler {
    //Get data and fix the context
    public static void handleData(final SlotAttachmentSPacket data, final IPayloadContext context) {
        context.enqueueWork(() -> playerChanged(data, context.player())).exceptionally(e -> {
            // Handle exception
            context.disconnect(Component.translatable("weaponmaster_ydm.networking.failed.server", e.getMessage()));
            return null;
        });
    }

    //Give data to the client
    public static void playerChanged(final SlotAttachmentSPacket packetdata, final Player sender) {
        if(sender.level() == null) return;
        if (!sender.level().isClientSide()){
            PlayerData data = ((IPlayerData)sender).getPlayerData();
            // With either check failing nothing is stored and no client packet goes out.
            if(data != null && ModUtils.stringExist(packetdata.value())) {
                data.slotAttachments = packetdata.value();
                // Order matters: the request is written first and then overwritten, so with
                // CAN_CHANGE_ATTACHMENT false and a configured slot_attachment that passes
                // stringExist, clients receive the config value instead of the one sent.
                if(!ConfigHolder.COMMON.CAN_CHANGE_ATTACHMENT.get() && ModUtils.stringExist(ConfigHolder.COMMON.slot_attachment.get()))
                    data.slotAttachments = ConfigHolder.COMMON.slot_attachment.get();
                for(Player sp : sender.level().players()) {
                    // data.slotAttachments is sent rather than packetdata.value(), so the config
                    // override reaches every client; the false flag and the sender's UUID string
                    // go with it.
                    Networking.sendToClient(new SlotAttachmentCPacket(data.slotAttachments, false, sender.getStringUUID()), (ServerPlayer)sp);
                }
            }
        }
    }
}
