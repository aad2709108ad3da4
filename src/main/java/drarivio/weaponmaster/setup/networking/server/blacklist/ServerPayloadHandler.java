/*
 * Handles a client's blacklist update on the server. The sender's PlayerData takes the sent value,
 * or the config's list when changing it is disabled. The result is then broadcast to every player
 * in the sender's level as a client-bound packet tagged with the sender's UUID. handleData queues
 * playerChanged on the work queue and disconnects the sender if that work throws.
 */
package drarivio.weaponmaster.setup.networking.server.blacklist;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import drarivio.weaponmaster.setup.configs.ConfigHolder;
import drarivio.weaponmaster.setup.helper.ModUtils;
import drarivio.weaponmaster.setup.networking.Networking;
import drarivio.weaponmaster.setup.networking.client.blacklist.BlacklistCPacket;
import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

public class ServerPayloadHandler {
    /**
     * The update runs once, on the main thread, so each client receives the packets once.
     */
    public static void handleData(final BlacklistSPacket data, final IPayloadContext context) {
        context.enqueueWork(() -> playerChanged(data, context.player()))
                .exceptionally(e -> {
                    context.disconnect(Component.translatable("weaponmaster_ydm.networking.failed.server", e.getMessage()));
                    return null;
                });
    }

    public static void playerChanged(BlacklistSPacket packetdata, Player sender) {
        if (sender.level() == null) {
            return;
        }

        // The value is stored and relayed only for a server-side level; on a client-side level the
        // method does nothing.
        if (!sender.level().isClientSide())
        {
            PlayerData data = ((IPlayerData)sender).getPlayerData();
            if (data != null) {
                if (ModUtils.stringExist(packetdata.value()))
                {
                    data.blacklist = packetdata.value();
                }else
                {
                    data.blacklist = "empty";
                }

                // When the config forbids changing the blacklist and holds a list that stringExist
                // accepts, that list replaces whatever the client sent. For example, a client
                // sending "a" while the config holds "b" ends with "b", and "b" is what gets
                // broadcast.
                if (!ConfigHolder.COMMON.CAN_CHANGE_BLACKLIST.get() && ModUtils.stringExist(ConfigHolder.COMMON.blacklist.get())) {
                    data.blacklist = ConfigHolder.COMMON.blacklist.get();
                }

                for (Player sp : sender.level().players())
                {
                    // This relay sends setconfig false, unlike the settings handler, which sends
                    // true. The cast assumes every player in a server-side level is a
                    // ServerPlayer.
                    Networking.sendToClient(new BlacklistCPacket(data.blacklist, false, sender.getStringUUID()), (ServerPlayer) sp);
                }
            }
        }
    }
}
