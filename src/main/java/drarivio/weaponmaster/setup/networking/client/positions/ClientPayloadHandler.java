/*
 * Applies a list of slot positions from the server to one player's data on the client. handleData
 * queues playerChanged on the main thread and disconnects if it throws. playerChanged finds the
 * player by UUID string in the current level, parses the comma-separated value into ints and
 * stores them. For the local player with setconfig set, each entry is also set and saved in the
 * matching config entry, and the array is shared with ClientOnlyForgeSetup.slotPositions.
 */
package drarivio.weaponmaster.setup.networking.client.positions;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.apache.commons.lang3.math.NumberUtils;

import drarivio.weaponmaster.setup.configs.ConfigHolder;
import drarivio.weaponmaster.setup.events_on_client.ClientOnlyForgeSetup;
import drarivio.weaponmaster.setup.helper.ModUtils;
import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

public class ClientPayloadHandler 
{
    public static void handleData(final PositionsCPacket data, final IPayloadContext context) 
    {
        context.enqueueWork( () -> 
        {
        	playerChanged(data);
            
        }).exceptionally(e -> 
        {
            context.disconnect(Component.translatable("weaponmaster_ydm.networking.failed", e.getMessage()));
            return null;
        });
    }
    
    public static void playerChanged(PositionsCPacket packetdata)
    {
    	if (Minecraft.getInstance().level == null) { return; }
		
		for (Player target : Minecraft.getInstance().level.players())
	    {
			if (target.getStringUUID().equals(packetdata.uuid()))
			{
				PlayerData data = ((IPlayerData) target).getPlayerData();
				
				if (data != null && packetdata.value() != null)
				{
	        		String[] s = ModUtils.splitString(packetdata.value(), ",");
	        
	        		// If ModUtils.splitString returns null, the stored positions stay as they
	        		// were.
	        		if (s != null)
	        		{
	        			// The array is sized by the number of split parts. Parts that are not ints are
	        			// skipped without leaving gaps, so unused slots stay 0 at the end: parts
	        			// "3","x","5" give [3,5,0].
	        			int[] value = new int[s.length];
	        			int num = 0;
	        		
	        			// A part counts only when createNumber turns it into an Integer. "2.5"
	        			// becomes a Float and a number beyond int range becomes a Long, so both
	        			// are dropped.
	        			for (int i = 0; i < s.length; i++) if (NumberUtils.isCreatable(s[i]) && NumberUtils.createNumber(s[i]) instanceof Integer number) { value[num] = number; num++; }
	            
	        			data.positions = value;
	        			
	        			if (target == Minecraft.getInstance().player && packetdata.setconfig())
	            		{
	        				// Each index has its own try block. If the config holds fewer entries
	        				// than the array, the extra indexes fail one by one while the earlier
	        				// ones are still saved.
	        				for (int i = 0; i < data.positions.length; i++) try
	        				{
	        					ConfigHolder.COMMON.positions[i].set(data.positions[i]);
	                
	        					ConfigHolder.COMMON.positions[i].save();
	        				}
	        				catch (Exception e) {}
	        		
	        				// The same array object is assigned rather than a copy, so later
	        				// writes to data.positions are seen here too.
	        				ClientOnlyForgeSetup.slotPositions = data.positions;
	        			}
	        		}
				}
			}
	    }
    }

}
