/*
 * Replaces one slot of a player's stored inventory on the client with a new stack built from the
 * item id in the packet. handleData queues playerChanged on the main thread and disconnects if it
 * fails. playerChanged matches the player by UUID string within the current client level.
 */
package drarivio.weaponmaster.setup.networking.client.itemstack;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

public class ClientPayloadHandler 
{
    /**
     * The slot is written once, on the main thread, with a new stack built from the id.
     */
    public static void handleData(final ItemStackCPacket data, final IPayloadContext context) 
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
    
    public static void playerChanged(ItemStackCPacket packetdata)
    {
    	if (Minecraft.getInstance().level == null) { return; }
    	
		for (Player target : Minecraft.getInstance().level.players())
	    {
			if (target.getStringUUID().equals(packetdata.uuid()))
			{
				PlayerData data = ((IPlayerData) target).getPlayerData();
				
				// Item.byId maps the numeric id to an item from the registry, and the new stack
				// has the default count of one.
				ItemStack value = new ItemStack(Item.byId(packetdata.itemID()));
				
				// Slots outside 0 to inventory.length - 1 are ignored. With a length of 4, for
				// example, a slot of -1 or 4 changes nothing.
				if (data != null && value != null && data.inventory != null && packetdata.slot() >= 0 && packetdata.slot() < data.inventory.length)
				{
					data.inventory[packetdata.slot()] = value;
				}
			}
	    }
    }

}
