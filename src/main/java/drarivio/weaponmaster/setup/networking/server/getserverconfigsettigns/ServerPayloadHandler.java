/*
 * Answers a settings request by copying the server's common config into the sender's PlayerData
 * and sending the result to players near the sender. handleData queues playerChanged on the work
 * queue and disconnects the sender on failure. playerChanged overwrites the array fields entry by
 * entry from the config arrays. It replaces each string field only when the config string passes
 * ModUtils.stringExist. It then sends nine client-bound packets, each tagged with the sender's
 * UUID and setconfig true, to every player in range, including the sender at distance zero.
 */
package drarivio.weaponmaster.setup.networking.server.getserverconfigsettigns;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import drarivio.weaponmaster.setup.configs.ConfigHolder;
import drarivio.weaponmaster.setup.helper.ModUtils;
import drarivio.weaponmaster.setup.networking.Networking;
import drarivio.weaponmaster.setup.networking.client.blacklist.BlacklistCPacket;
import drarivio.weaponmaster.setup.networking.client.positions.PositionsCPacket;
import drarivio.weaponmaster.setup.networking.client.rotations.RotationsCPacket;
import drarivio.weaponmaster.setup.networking.client.scale.ScaleCPacket;
import drarivio.weaponmaster.setup.networking.client.slotattachment.SlotAttachmentCPacket;
import drarivio.weaponmaster.setup.networking.client.slotmover.SlotMoverCPacket;
import drarivio.weaponmaster.setup.networking.client.toggle.ToggleCPacket;
import drarivio.weaponmaster.setup.networking.client.uniqueitemsettings.UniqueItemSettingsCPacket;
import drarivio.weaponmaster.setup.networking.client.whitelist.WhitelistCPacket;
import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

/**
 * takes all config settings from the server and send them to the client
 * */
public class ServerPayloadHandler {
    /**
     * Handled once, queued on the main thread like the other payloads, so nearby clients get
     * each of the nine packets once.
     */
    public static void handleData(final GetServerConfigSettingsSPacket data, final IPayloadContext context) {
        context.enqueueWork(() -> playerChanged(data, context.player()))
                .exceptionally(e -> {
                    context.disconnect(Component.translatable("weaponmaster_ydm.networking.failed.server", e.getMessage()));
                    return null;
                });
    }

    public static void playerChanged(GetServerConfigSettingsSPacket packetdata, Player sender) {
        if (sender.level() == null) {
            return;
        }

        // Nothing is copied or sent unless the level is server-side.
        if (!sender.level().isClientSide())
        {
            PlayerData data = ((IPlayerData)sender).getPlayerData();
            if (data != null) {

                // Each config array is null-checked, and its length bounds the loop. The matching
                // PlayerData array must therefore be at least as long, or the index exception ends
                // the queued work and triggers the disconnect.
                if (ConfigHolder.COMMON.positions != null)
                    for (int i = 0; i < ConfigHolder.COMMON.positions.length; i++) {
                        data.positions[i] = ConfigHolder.COMMON.positions[i].get();
                    }

                if (ConfigHolder.COMMON.rotations != null)
                    for (int i = 0; i < ConfigHolder.COMMON.rotations.length; i++) {
                        data.rotations[i] = ConfigHolder.COMMON.rotations[i].get();
                    }

                if (ConfigHolder.COMMON.scale != null)
                    for (int i = 0; i < ConfigHolder.COMMON.scale.length; i++) {
                        data.scale[i] = ConfigHolder.COMMON.scale[i].get();
                    }

                if (ConfigHolder.COMMON.TOGGLE_SLOT_MODEL != null)
                    for (int i = 0; i < ConfigHolder.COMMON.TOGGLE_SLOT_MODEL.length; i++) {
                        // Booleans are stored as 1 and 0. For example, config slots true, false
                        // give toggleSlots 1, 0 before they are packed into bytes.
                        data.toggleSlots[i] = ConfigHolder.COMMON.TOGGLE_SLOT_MODEL[i].get() ? 1 : 0;
                    }

                // A config string that stringExist rejects leaves the player's current value
                // untouched. The blacklist handler differs here, because it writes "empty".
                if (ModUtils.stringExist(ConfigHolder.COMMON.slot_attachment.get()))
                {
                    data.slotAttachments = ConfigHolder.COMMON.slot_attachment.get();
                }

                if (ModUtils.stringExist(ConfigHolder.COMMON.slotMover.get()))
                {
                    data.mover = ConfigHolder.COMMON.slotMover.get();
                }
                if (ModUtils.stringExist(ConfigHolder.COMMON.blacklist.get()))
                {
                    data.blacklist = ConfigHolder.COMMON.blacklist.get();
                }
                if (ModUtils.stringExist(ConfigHolder.COMMON.whitelist.get()))
                {
                    data.whitelist = ConfigHolder.COMMON.whitelist.get();
                }
                if (ModUtils.stringExist(ConfigHolder.COMMON.uniqueItemDisplay.get()))
                {
                    data.uniqueItemDisplay = ConfigHolder.COMMON.uniqueItemDisplay.get();
                }

                for (Player sp : sender.level().players())
                {
                    // distanceToSqr returns the squared distance, so 4000 means a radius of about
                    // 63.2 blocks (63.2 squared is about 3994).
                    if (sp.distanceToSqr(sender) < 4000)
                    {
                        // Positions and rotations are encoded to strings with
                        // ModUtils.intToString, and scale and toggles are packed into bytes with
                        // intToByte; the string fields are sent as they are.
                        Networking.sendToClient(new PositionsCPacket(ModUtils.intToString(data.positions), true, sender.getStringUUID()), (ServerPlayer) sp);
                        Networking.sendToClient(new RotationsCPacket(ModUtils.intToString(data.rotations), true, sender.getStringUUID()), (ServerPlayer) sp);
                        Networking.sendToClient(new ScaleCPacket(ModUtils.intToByte(data.scale), true, sender.getStringUUID()), (ServerPlayer) sp);
                        Networking.sendToClient(new ToggleCPacket(ModUtils.intToByte(data.toggleSlots), true, sender.getStringUUID()), (ServerPlayer) sp);
                        Networking.sendToClient(new SlotAttachmentCPacket(data.slotAttachments, true, sender.getStringUUID()), (ServerPlayer) sp);
                        Networking.sendToClient(new SlotMoverCPacket(data.mover, true, sender.getStringUUID()), (ServerPlayer) sp);
                        Networking.sendToClient(new BlacklistCPacket(data.blacklist, true, sender.getStringUUID()), (ServerPlayer) sp);
                        // With setconfig true, a receiving client saves the whitelist to its own
                        // config only when the UUID matches its local player. Other clients just
                        // update their copy of the sender's data.
                        Networking.sendToClient(new WhitelistCPacket(data.whitelist, true, sender.getStringUUID()), (ServerPlayer) sp);
                        Networking.sendToClient(new UniqueItemSettingsCPacket(data.uniqueItemDisplay, true, sender.getStringUUID()), (ServerPlayer) sp);
                    }
                }
            }
        }
    }
}
