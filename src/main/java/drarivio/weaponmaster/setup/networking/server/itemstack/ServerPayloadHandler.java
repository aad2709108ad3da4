/*
 * Applies a client's item change for one slot on the server and then echoes it to the other
 * players. handleData queues playerChanged on the main server thread through the payload context.
 * playerChanged builds an ItemStack from the sent item id and stores it in the sender's PlayerData
 * inventory if the slot is in range. It then sends an ItemStackCPacket with the same id, the slot
 * and the sender's UUID to each player in the sender's level, the sender included.
 */
package drarivio.weaponmaster.setup.networking.server.itemstack;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import drarivio.weaponmaster.setup.networking.Networking;
import drarivio.weaponmaster.setup.networking.client.itemstack.ItemStackCPacket;
import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

public class ServerPayloadHandler {

	// Everything in the server
	public static void handleData(final ItemStackSPacket data, final IPayloadContext context) {
		// If the queued work throws, the client is disconnected with a translated message that
		// includes the exception text.
		context.enqueueWork(() -> {
			playerChanged(data, context.player());
		}).exceptionally(e -> {
			// Handle exception
			context.disconnect(Component.translatable("weaponmaster_ydm.networking.failed.server", e.getMessage()));
			return null;
		});
	}
	
	public static void playerChanged(ItemStackSPacket packetdata, Player sender) {
		if(sender.level() == null) return;
		
		if(!sender.level().isClientSide()) {
			PlayerData data = ((IPlayerData)sender).getPlayerData();
				
			ItemStack value = new ItemStack(Item.byId(packetdata.itemID()));
				
			// The slot must lie in 0..length-1. With a 4-entry inventory, a slot of 4 or -1 stores
			// nothing and broadcasts nothing.
			if(data != null && value != null && data.inventory != null && packetdata.slot() >= 0 && packetdata.slot() < data.inventory.length) {
				data.inventory[packetdata.slot()] = value;
			
				for(var sp : sender.level().players()) Networking.sendToClient(new ItemStackCPacket(packetdata.itemID(), packetdata.slot(), sender.getStringUUID()), (ServerPlayer)sp);
			}
		}
	}
}
