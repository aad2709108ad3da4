/*
 * Registers the mod's custom payload channel with NeoForge and wraps sending in both directions.
 * registerMessages links each payload type to its stream codec and its handler, twelve bound for
 * the client and twelve bound for the server. Most kinds of data have one payload each way; the
 * handshake is only client-bound and the server-config request is only server-bound. sendToClient
 * and sendToServer are the send paths the other code uses, for example ServerHelper for each
 * synced field.
 */
package drarivio.weaponmaster.setup.networking;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import drarivio.weaponmaster.setup.networking.client.blacklist.BlacklistCPacket;
import drarivio.weaponmaster.setup.networking.client.blacklist.ClientPayloadHandler;
import drarivio.weaponmaster.setup.networking.client.itemstack.ItemStackCPacket;
import drarivio.weaponmaster.setup.networking.client.positions.PositionsCPacket;
import drarivio.weaponmaster.setup.networking.client.rotations.RotationsCPacket;
import drarivio.weaponmaster.setup.networking.client.scale.ScaleCPacket;
import drarivio.weaponmaster.setup.networking.client.selectedslot.SelectedSlotCPacket;
import drarivio.weaponmaster.setup.networking.client.sendhandshake.SendHandshakeCPacket;
import drarivio.weaponmaster.setup.networking.client.slotattachment.SlotAttachmentCPacket;
import drarivio.weaponmaster.setup.networking.client.slotmover.SlotMoverCPacket;
import drarivio.weaponmaster.setup.networking.client.toggle.ToggleCPacket;
import drarivio.weaponmaster.setup.networking.client.uniqueitemsettings.UniqueItemSettingsCPacket;
import drarivio.weaponmaster.setup.networking.client.whitelist.WhitelistCPacket;
import drarivio.weaponmaster.setup.networking.server.blacklist.BlacklistSPacket;
import drarivio.weaponmaster.setup.networking.server.blacklist.ServerPayloadHandler;
import drarivio.weaponmaster.setup.networking.server.getserverconfigsettigns.GetServerConfigSettingsSPacket;
import drarivio.weaponmaster.setup.networking.server.itemstack.ItemStackSPacket;
import drarivio.weaponmaster.setup.networking.server.positions.PositionsSPacket;
import drarivio.weaponmaster.setup.networking.server.rotations.RotationsSPacket;
import drarivio.weaponmaster.setup.networking.server.scale.ScaleSPacket;
import drarivio.weaponmaster.setup.networking.server.selectedslot.SelectedSlotSPacket;
import drarivio.weaponmaster.setup.networking.server.slotattachment.SlotAttachmentSPacket;
import drarivio.weaponmaster.setup.networking.server.slotmover.SlotMoverSPacket;
import drarivio.weaponmaster.setup.networking.server.toggle.ToggleSPacket;
import drarivio.weaponmaster.setup.networking.server.uniqueitemsettings.UniqueItemSettingsSPacket;
import drarivio.weaponmaster.setup.networking.server.whitelist.WhitelistSPacket;

public class Networking {
	
	/**
	 * Has to run as the listener for RegisterPayloadHandlersEvent. A payload that is not
	 * registered here can't be sent or received, so each new packet class needs its own
	 * playToClient or playToServer entry with its TYPE, STREAM_CODEC and handler.
	 */
	public static void registerMessages(final RegisterPayloadHandlersEvent event) {
		// Every payload below shares the "weaponmaster_ydm" registrar at version "1". optional()
		// lets a peer that lacks this channel still connect rather than be refused.
		final PayloadRegistrar r = event.registrar("weaponmaster_ydm").versioned("1").optional();
		
		// Client-bound entries, whose handler runs on the receiving client. Each handler class is
		// named ClientPayloadHandler in its own package, so only the blacklist one is imported and
		// the others are written with their full package names.
		r.playToClient(
				BlacklistCPacket.TYPE,
				BlacklistCPacket.STREAM_CODEC,
				ClientPayloadHandler::handleData
		);
		
		// Carries one display slot's item id and slot index, as built in
		// ServerHelper.sendAllDataToClient.
		r.playToClient(
				ItemStackCPacket.TYPE,
				ItemStackCPacket.STREAM_CODEC,
				drarivio.weaponmaster.setup.networking.client.itemstack.ClientPayloadHandler::handleData
		);
		
		r.playToClient(
				PositionsCPacket.TYPE,
				PositionsCPacket.STREAM_CODEC,
				drarivio.weaponmaster.setup.networking.client.positions.ClientPayloadHandler::handleData
		);
		
		r.playToClient(
				RotationsCPacket.TYPE,
				RotationsCPacket.STREAM_CODEC,
				drarivio.weaponmaster.setup.networking.client.rotations.ClientPayloadHandler::handleData
		);
		
		r.playToClient(
				ScaleCPacket.TYPE,
				ScaleCPacket.STREAM_CODEC,
				drarivio.weaponmaster.setup.networking.client.scale.ClientPayloadHandler::handleData
		);
		
		r.playToClient(
				SelectedSlotCPacket.TYPE,
				SelectedSlotCPacket.STREAM_CODEC,
				drarivio.weaponmaster.setup.networking.client.selectedslot.ClientPayloadHandler::handleData
		);
		
		// The handshake is registered only in the client-bound direction; no server-bound
		// handshake payload exists here.
		r.playToClient(
				SendHandshakeCPacket.TYPE,
				SendHandshakeCPacket.STREAM_CODEC,
				drarivio.weaponmaster.setup.networking.client.sendhandshake.ClientPayloadHandler::handleData
		);
		
		r.playToClient(
				SlotAttachmentCPacket.TYPE,
				SlotAttachmentCPacket.STREAM_CODEC,
				drarivio.weaponmaster.setup.networking.client.slotattachment.ClientPayloadHandler::handleData
		);
		
		r.playToClient(
				SlotMoverCPacket.TYPE,
				SlotMoverCPacket.STREAM_CODEC,
				drarivio.weaponmaster.setup.networking.client.slotmover.ClientPayloadHandler::handleData
		);
		
		r.playToClient(
				ToggleCPacket.TYPE,
				ToggleCPacket.STREAM_CODEC,
				drarivio.weaponmaster.setup.networking.client.toggle.ClientPayloadHandler::handleData
		);
		
		r.playToClient(
				UniqueItemSettingsCPacket.TYPE,
				UniqueItemSettingsCPacket.STREAM_CODEC,
				drarivio.weaponmaster.setup.networking.client.uniqueitemsettings.ClientPayloadHandler::handleData
		);

		r.playToClient(
				WhitelistCPacket.TYPE,
				WhitelistCPacket.STREAM_CODEC,
				drarivio.weaponmaster.setup.networking.client.whitelist.ClientPayloadHandler::handleData
		);
		
		// Server-bound entries, whose handler runs on the server for payloads a client sends
		// through sendToServer. As on the client side, only the blacklist ServerPayloadHandler is
		// imported by its simple name, so every later entry spells out its package.
		r.playToServer(
				BlacklistSPacket.TYPE,
				BlacklistSPacket.STREAM_CODEC,
				ServerPayloadHandler::handleData
		);
		
		// Registered only server-bound, with no client-bound payload of the same kind in this
		// list.
		r.playToServer(
				GetServerConfigSettingsSPacket.TYPE,
				GetServerConfigSettingsSPacket.STREAM_CODEC,
				drarivio.weaponmaster.setup.networking.server.getserverconfigsettigns.ServerPayloadHandler::handleData
		);
		
		r.playToServer(
				ItemStackSPacket.TYPE,
				ItemStackSPacket.STREAM_CODEC,
				drarivio.weaponmaster.setup.networking.server.itemstack.ServerPayloadHandler::handleData
		);
		
		r.playToServer(
				PositionsSPacket.TYPE,
				PositionsSPacket.STREAM_CODEC,
				drarivio.weaponmaster.setup.networking.server.positions.ServerPayloadHandler::handleData
		);
		
		r.playToServer(
				RotationsSPacket.TYPE,
				RotationsSPacket.STREAM_CODEC,
				drarivio.weaponmaster.setup.networking.server.rotations.ServerPayloadHandler::handleData
		);
		
		r.playToServer(
				ScaleSPacket.TYPE,
				ScaleSPacket.STREAM_CODEC,
				drarivio.weaponmaster.setup.networking.server.scale.ServerPayloadHandler::handleData
		);
		
		r.playToServer(
				SelectedSlotSPacket.TYPE,
				SelectedSlotSPacket.STREAM_CODEC,
				drarivio.weaponmaster.setup.networking.server.selectedslot.ServerPayloadHandler::handleData
		);
		
		r.playToServer(
				SlotAttachmentSPacket.TYPE,
				SlotAttachmentSPacket.STREAM_CODEC,
				drarivio.weaponmaster.setup.networking.server.slotattachment.ServerPayloadHandler::handleData
		);
		
		r.playToServer(
				SlotMoverSPacket.TYPE,
				SlotMoverSPacket.STREAM_CODEC,
				drarivio.weaponmaster.setup.networking.server.slotmover.ServerPayloadHandler::handleData
		);
		
		r.playToServer(
				ToggleSPacket.TYPE,
				ToggleSPacket.STREAM_CODEC,
				drarivio.weaponmaster.setup.networking.server.toggle.ServerPayloadHandler::handleData
		);
		
		r.playToServer(
				UniqueItemSettingsSPacket.TYPE,
				UniqueItemSettingsSPacket.STREAM_CODEC,
				drarivio.weaponmaster.setup.networking.server.uniqueitemsettings.ServerPayloadHandler::handleData
		);

		r.playToServer(
				WhitelistSPacket.TYPE,
				WhitelistSPacket.STREAM_CODEC,
				drarivio.weaponmaster.setup.networking.server.whitelist.ServerPayloadHandler::handleData
		);
	}

	/**
	 * Sends one payload to a single player's connection. The payload type must be registered above
	 * with playToClient.
	 */
	public static void sendToClient(CustomPacketPayload packet, ServerPlayer player) {
		PacketDistributor.sendToPlayer(player, packet);
	}
	
	/**
	 * Goes through NeoForge's client-side distributor, so it belongs only in client code. The
	 * payload type must be registered above with playToServer.
	 */
	public static void sendToServer(CustomPacketPayload packet) {
		ClientPacketDistributor.sendToServer(packet);
	}
	
}
