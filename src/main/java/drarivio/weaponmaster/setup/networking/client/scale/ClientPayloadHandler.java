/*
 * Applies a server-sent scale array to the matching player's data on the client, and for the local
 * player can also save it to the common config. handleData queues playerChanged on the game thread
 * and disconnects with a translated message if it throws.
 */
package drarivio.weaponmaster.setup.networking.client.scale;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import drarivio.weaponmaster.setup.configs.ConfigHolder;
import drarivio.weaponmaster.setup.events_on_client.ClientOnlyForgeSetup;
import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

public class ClientPayloadHandler {

    public static void handleData(final ScaleCPacket data, final IPayloadContext context) {

        context.enqueueWork(() -> playerChanged(data))
            .exceptionally(e -> {
                // Handle exception
                context.disconnect(Component.translatable("weaponmaster_ydm.networking.failed", e.getMessage()));
                return null;
            });
    }

    public static void playerChanged(ScaleCPacket packetdata) {

        // No world is loaded, so there are no players to match and the packet is dropped.
        if(Minecraft.getInstance().level == null)
        {
            return;
        }

        // The loop does not stop at the first match; every player with that UUID string is
        // updated.
        for(Player target:Minecraft.getInstance().level.players())
        {
            if(target.getStringUUID().equals(packetdata.uuid())) {
    
                PlayerData data = ((IPlayerData)target).getPlayerData();

                if (data != null) {
    
                    if (packetdata.value() == null) {
                        continue;
                    }

                    // Each byte is sign-extended, so a sent -1 becomes -1 and values stay within
                    // -128 to 127.
                    int value[] = new int[packetdata.value().length];
    
                    for (int i = 0; i < packetdata.value().length; i++) {
                        value[i] = packetdata.value()[i];
                    }

                    data.scale = value;

                    if(target == Minecraft.getInstance().player && packetdata.setconfig())
                    {
                        for(int i = 0;i < data.scale.length;i++)
                        {
                            // A failure on one index is swallowed, so the remaining indices are
                            // still set and saved.
                            try
                            {
                                ConfigHolder.COMMON.scale[i].set(data.scale[i]);
                        
                                ConfigHolder.COMMON.scale[i].save();
                            }
                            catch(Exception e) {}
                        }

                        // Assigns the same array reference, so later changes to data.scale are
                        // seen here too.
                        ClientOnlyForgeSetup.scale = data.scale;
                    }
                }
            }
        }
    }
}
