/*
 * Applies a list of slot rotations from the server to one player's data on the client. handleData
 * queues playerChanged on the main thread and disconnects if it throws. playerChanged finds the
 * player by UUID string in the current level, parses the comma-separated value into ints and
 * stores them. For the local player with setconfig set, each entry is also set and saved in the
 * matching config entry, and the array is shared with ClientOnlyForgeSetup.slotRotations.
 */
package drarivio.weaponmaster.setup.networking.client.rotations;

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
    public static void handleData(final RotationsCPacket data, final IPayloadContext context) 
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
    
    public static void playerChanged(RotationsCPacket packetdata)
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
	        
	        		// If ModUtils.splitString returns null, the stored rotations stay as they
	        		// were.
	        		if (s != null)
	        		{
	        			// The array is sized by the number of split parts. Parts that are not ints are
	        			// skipped without leaving gaps, so unused slots stay 0 at the end: parts
	        			// "90","a","180" give [90,180,0].
	        			int[] value = new int[s.length];
	        			int num = 0;
	        		
	        			// A part is kept only when createNumber yields an Integer. "45.0" becomes
	        			// a Float and "9999999999" a Long, so neither is stored.
	        			for (int i = 0; i < s.length; i++) if (NumberUtils.isCreatable(s[i]) && NumberUtils.createNumber(s[i]) instanceof Integer number) { value[num] = number; num++; }
	            
	        			data.rotations = value;
	        			
	        			if (target == Minecraft.getInstance().player && packetdata.setconfig())
	            		{
	        				// Each index is wrapped in its own try block. When the config has
	        				// fewer rotation entries than the array, the extra indexes throw and
	        				// are skipped while the earlier ones stay saved.
	        				for (int i = 0; i < data.rotations.length; i++) try
	        				{
	        					ConfigHolder.COMMON.rotations[i].set(data.rotations[i]);
	                
	        					ConfigHolder.COMMON.rotations[i].save();
	        				}
	        				catch (Exception e) {}
	        		
	        				// The same array object is assigned, so the client-side field and the
	        				// player data share it.
	        				ClientOnlyForgeSetup.slotRotations = data.rotations;
	        			}
	        		}
				}
			}
	    }
    }

}
