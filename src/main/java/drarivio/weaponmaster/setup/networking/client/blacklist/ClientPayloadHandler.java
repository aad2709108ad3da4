/*
 * Applies a blacklist update from the server to one player's data on the client. handleData defers
 * the work to the main thread. There, playerChanged finds the player in the current client level
 * by UUID string and stores the value. Only when that player is the local one and setconfig is
 * true is the value also written to the common config and to ClientOnlyForgeSetup.blacklist.
 */
package drarivio.weaponmaster.setup.networking.client.blacklist;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import drarivio.weaponmaster.setup.configs.ConfigHolder;
import drarivio.weaponmaster.setup.events_on_client.ClientOnlyForgeSetup;
import drarivio.weaponmaster.setup.helper.ModUtils;
import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

public class ClientPayloadHandler 
{
    /**
     * The update runs once, on the main thread.
     */
    public static void handleData(final BlacklistCPacket data, final IPayloadContext context) 
    {
        // The work is queued rather than run inline because the level and player data are read on
        // the main thread. If the queued work throws, the connection is closed with the
        // exception's message.
        context.enqueueWork( () -> 
        {
        	playerChanged(data);
            
        }).exceptionally(e -> 
        {
            context.disconnect(Component.translatable("weaponmaster_ydm.networking.failed", e.getMessage()));
            return null;
        });
    }
    
    public static void playerChanged(BlacklistCPacket packetdata)
    {
    	// With no level there are no players to match, so the packet is dropped.
    	if (Minecraft.getInstance().level == null) { return; }
		
		for (Player target : Minecraft.getInstance().level.players())
	    {
			if (target.getStringUUID().equals(packetdata.uuid()))
			{
				PlayerData data = ((IPlayerData) target).getPlayerData();
				
				if (data != null)
				{
					// A value that ModUtils.stringExist rejects is replaced by the literal
					// "empty".
					if (ModUtils.stringExist(packetdata.value())) data.blacklist = packetdata.value();
					else data.blacklist = "empty";
					
					// Packets for other players only update their data. The config is touched only
					// for the local player, and set runs before save so the new value is the one
					// written.
					if (target == Minecraft.getInstance().player && packetdata.setconfig()) try
	            	{
	            		ConfigHolder.COMMON.blacklist.set(data.blacklist);
	            
	            		ClientOnlyForgeSetup.blacklist = data.blacklist;
	            
	            		ConfigHolder.COMMON.blacklist.save();
	            	}
	            	catch (Exception e) {}
				}
			}
	    }
    }

}
