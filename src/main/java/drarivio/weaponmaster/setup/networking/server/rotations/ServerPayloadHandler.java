/*
 * Stores a client's requested rotations for that player and sends the result to everyone in the
 * same level. handleData runs playerChanged on the main thread and disconnects the client if it
 * throws. playerChanged splits the comma string and converts each entry to an int. It writes the
 * array to PlayerData.rotations, replaces leading entries with configured values when rotation
 * changes are turned off, and then sends the stored array, re-encoded as a string, to each player
 * in the sender's level.
 */
package drarivio.weaponmaster.setup.networking.server.rotations;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.apache.commons.lang3.math.NumberUtils;

import drarivio.weaponmaster.setup.configs.ConfigHolder;
import drarivio.weaponmaster.setup.helper.ModUtils;
import drarivio.weaponmaster.setup.networking.Networking;
import drarivio.weaponmaster.setup.networking.client.rotations.RotationsCPacket;
import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

public class ServerPayloadHandler {

	// Everything in the server
	public static void handleData(final RotationsSPacket data, final IPayloadContext context) {
		context.enqueueWork(() -> {
			playerChanged(data, context.player());
		}).exceptionally(e -> {
			// Handle exception
			context.disconnect(Component.translatable("weaponmaster_ydm.networking.failed.server", e.getMessage()));
			return null;
		});
	}
	
	public static void playerChanged(RotationsSPacket packetdata, Player sender) {
		if(sender.level() == null) return;
		
		if(!sender.level().isClientSide()) {
			PlayerData data = ((IPlayerData)sender).getPlayerData();
				
			if(data != null && packetdata.value() != null) {
				String[] s = ModUtils.splitString(packetdata.value(), ",");
				
				if(s != null) {
					// The array length follows the entry count. An entry that NumberUtils does not
					// turn into an Integer, such as "1.5" or "99999999999", leaves its slot at 0.
					int[] value = new int[s.length];
					
					for(int i=0; i<s.length;i++) {
						if(NumberUtils.isCreatable(s[i]) && NumberUtils.createNumber(s[i]) instanceof Integer number) {
							value[i] = number;
						}
					}
						
					data.rotations = value;
					
					// The same config flag controls both positions and rotations. When it is off,
					// the first min(config count, sent count) entries take the configured values:
					// "10,20,30" with a config of 0,0 stores [0,0,30].
					if(!ConfigHolder.COMMON.CAN_CHANGE_POS_AND_ROT.get()) {
				       	if(ConfigHolder.COMMON.rotations != null) for(int i = 0; i < ConfigHolder.COMMON.rotations.length && i < data.rotations.length; i++) data.rotations[i] = ConfigHolder.COMMON.rotations[i].get();
					}
					
					// The stored array is re-encoded here, so clients receive the rotations after
					// the config overrides and not the raw string the sender sent.
					for(var sp : sender.level().players()) Networking.sendToClient(new RotationsCPacket(ModUtils.intToString(data.rotations), false, sender.getStringUUID()), (ServerPlayer)sp);
				}
			}
		}
	}
}
