/*
 * Stores a client's requested scale values for that player and sends them to everyone in the same
 * level. handleData runs playerChanged on the main thread and disconnects the client if it throws.
 * playerChanged widens the received bytes to ints, stores them as PlayerData.scale, and overlays
 * configured values when scale changes are turned off. It then narrows the stored array back to
 * bytes for each player in the sender's level.
 */
package drarivio.weaponmaster.setup.networking.server.scale;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import drarivio.weaponmaster.setup.configs.ConfigHolder;
import drarivio.weaponmaster.setup.networking.Networking;
import drarivio.weaponmaster.setup.networking.client.scale.ScaleCPacket;
import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

public class ServerPayloadHandler {

	// Everything in the server
	public static void handleData(final ScaleSPacket data, final IPayloadContext context) {
		context.enqueueWork(() -> {
			playerChanged(data, context.player());
		}).exceptionally(e -> {
			// Handle exception
			context.disconnect(Component.translatable("weaponmaster_ydm.networking.failed.server", e.getMessage()));
			return null;
		});
	}
	
	public static void playerChanged(ScaleSPacket packetdata, Player sender) {
		if(sender.level() == null) return;
		
		if(!sender.level().isClientSide()) {
			PlayerData data = ((IPlayerData)sender).getPlayerData();
				
			if(data != null && packetdata.value() != null) {
				int[] value = new int[packetdata.value().length];
					
				// Each byte keeps its sign when widened, so a sent byte of -1 is stored as -1, not
				// 255.
				for(int i=0; i<packetdata.value().length;i++) value[i] = packetdata.value()[i];
					
				data.scale = value;
					
				// When scale changes are turned off, the first min(config count, sent count)
				// entries take the configured values, and any sent entries beyond that are kept.
				if(!ConfigHolder.COMMON.CAN_CHANGE_SCALE.get()) {
			       	if(ConfigHolder.COMMON.scale != null) for(int i = 0; i < ConfigHolder.COMMON.scale.length && i < data.scale.length; i++) data.scale[i] = ConfigHolder.COMMON.scale[i].get();
				}
					
				// value is the same array as data.scale, so the bytes sent back include the config
				// overrides. The cast keeps only the low 8 bits, so a configured 300 goes out as
				// 44.
				byte[] bytes = new byte[value.length];
				for(int i=0; i<value.length;i++) bytes[i] = (byte)value[i];
					
				for(var sp : sender.level().players()) Networking.sendToClient(new ScaleCPacket(bytes, false, sender.getStringUUID()), (ServerPlayer)sp);
			}
		}
	}
}
