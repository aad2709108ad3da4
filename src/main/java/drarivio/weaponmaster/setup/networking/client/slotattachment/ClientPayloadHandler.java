/*
 * Receives slot-attachment payloads on the client and stores the value in the PlayerData of the
 * matching player in the client's level. handleData defers the work to the client's main thread
 * and disconnects on failure; playerChanged does the filing and, for the local player when
 * setconfig is set, also writes the value to the common config and to ClientOnlyForgeSetup.
 */
package drarivio.weaponmaster.setup.networking.client.slotattachment;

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
 * Files the slot attachments from the server under the player it names.
 */
public class ClientPayloadHandler {

    public static void handleData(final SlotAttachmentCPacket data, final IPayloadContext context) {
        context.enqueueWork(() -> playerChanged(data))
                .exceptionally(e -> {
                    // A failure in the queued work ends the connection with a translated message
                    // carrying the exception's text; returning null satisfies the signature of
                    // exceptionally.
                    context.disconnect(Component.translatable("weaponmaster_ydm.networking.failed", e.getMessage()));
                    return null;
                });
    }

    public static void playerChanged(SlotAttachmentCPacket packetdata) {
        if (Minecraft.getInstance().level == null) {
            return;
        }

        for (Player target : Minecraft.getInstance().level.players()) {
            if (target.getStringUUID().equals(packetdata.uuid())) {
                PlayerData data = ((IPlayerData)target).getPlayerData();
                if (data != null) {
                    // An empty value is ignored, as the server ignores it.
                    if (!ModUtils.stringExist(packetdata.value())) {
                        // continue moves to the next player and leaves this player's previous
                        // attachment in place, so sending "" after "mine" keeps "mine".
                        continue;
                    }
                    data.slotAttachments = packetdata.value();

                    // only the local player stores the value in its config
                    if (target == Minecraft.getInstance().player && packetdata.setconfig()) {
                        try {
                            // Any exception here is swallowed, so data already holds the new value
                            // even when setting or saving the config fails.
                            ConfigHolder.COMMON.slot_attachment.set(data.slotAttachments);
                            ClientOnlyForgeSetup.slotAttachments = data.slotAttachments;
                            ConfigHolder.COMMON.slot_attachment.save();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }
    }
}
