/*
 * Turns a client-bound toggle payload into the int array stored as the named player's toggleSlots.
 * The work is queued on the client and a failure disconnects; for the local player with setconfig
 * true, each slot is also written to its per-slot toggle config entry and the array is published
 * to ClientOnlyForgeSetup.
 */
package drarivio.weaponmaster.setup.networking.client.toggle;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import drarivio.weaponmaster.setup.configs.ConfigHolder;
import drarivio.weaponmaster.setup.events_on_client.ClientOnlyForgeSetup;
import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

/**
 * Applies a toggle packet from the server to the data of the player it names.
 */
public class ClientPayloadHandler {

    public static void handleData(final ToggleCPacket data, final IPayloadContext context) {

        context.enqueueWork(() -> playerChanged(data))
            .exceptionally(e -> {
                // Handle exception
                context.disconnect(Component.translatable("weaponmaster_ydm.networking.failed", e.getMessage()));
                return null;
            });
    }

    public static void playerChanged(ToggleCPacket packetdata) {

        if(Minecraft.getInstance().level == null)
        {
            return;
        }

        for(Player target:Minecraft.getInstance().level.players())
        {
            if(target.getStringUUID().equals(packetdata.uuid())) {

                PlayerData data = ((IPlayerData)target).getPlayerData();

                if (data != null) {

                    if (packetdata.value() == null) {
                        continue;
                    }

                    // One byte per slot, 1 shown and 0 hidden.
                    int value[] = new int[packetdata.value().length];

                    // The array takes the payload's length rather than the eleven display slots,
                    // so a two-byte payload {1, 1} leaves a two-entry array {1, 1}.
                    for (int i = 0; i < packetdata.value().length; i++) {
                        value[i] = packetdata.value()[i];
                    }

                    data.toggleSlots = value;

                    if(target == Minecraft.getInstance().player && packetdata.setconfig())
                    {
                        for(int i = 0;i < data.toggleSlots.length;i++)
                        {
                            try
                            {
                                // Only 1 saves as shown; any other byte saves false. Each slot has
                                // its own try, so one failing entry, including an index past the
                                // eleven config entries, doesn't stop the rest.
                                ConfigHolder.COMMON.TOGGLE_SLOT_MODEL[i].set(data.toggleSlots[i] == 1);

                                ConfigHolder.COMMON.TOGGLE_SLOT_MODEL[i].save();
                            }
                            catch(Exception e) {}
                        }

                        // The static field gets the same array object as data.toggleSlots, not a
                        // copy.
                        ClientOnlyForgeSetup.toggleSlots = data.toggleSlots;
                    }
                }
            }
        }
    }
}
