/*
 * Server-side player helpers: one finds the ammunition a ranged weapon would use, and one pushes
 * all of one player's stored display data to a given player's client. The sync reads the target's
 * PlayerData and sends, through Networking, one client-bound packet per non-null field. Each
 * packet carries the target's UUID, so the receiving client can tell whose data it is.
 */
package drarivio.weaponmaster.setup.helper;

import java.util.function.Predicate;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.neoforged.neoforge.common.CommonHooks;

import drarivio.weaponmaster.WeaponMasterMod;
import drarivio.weaponmaster.setup.networking.Networking;
import drarivio.weaponmaster.setup.networking.client.blacklist.BlacklistCPacket;
import drarivio.weaponmaster.setup.networking.client.itemstack.ItemStackCPacket;
import drarivio.weaponmaster.setup.networking.client.positions.PositionsCPacket;
import drarivio.weaponmaster.setup.networking.client.rotations.RotationsCPacket;
import drarivio.weaponmaster.setup.networking.client.scale.ScaleCPacket;
import drarivio.weaponmaster.setup.networking.client.selectedslot.SelectedSlotCPacket;
import drarivio.weaponmaster.setup.networking.client.slotattachment.SlotAttachmentCPacket;
import drarivio.weaponmaster.setup.networking.client.slotmover.SlotMoverCPacket;
import drarivio.weaponmaster.setup.networking.client.toggle.ToggleCPacket;
import drarivio.weaponmaster.setup.networking.client.uniqueitemsettings.UniqueItemSettingsCPacket;
import drarivio.weaponmaster.setup.networking.client.whitelist.WhitelistCPacket;
import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

public class ServerHelper {

	/**
	 * Only stacks whose item is a ProjectileWeaponItem get ammunition; any other item gives
	 * ItemStack.EMPTY.
	 */
	public static ItemStack getProjectile(Player player, ItemStack stack) {
		if(!(stack.getItem() instanceof ProjectileWeaponItem))
			return ItemStack.EMPTY;
		
		Predicate<ItemStack> predicate = ((ProjectileWeaponItem)stack.getItem()).getSupportedHeldProjectiles();
		// Accepted ammunition already held by the player is chosen before the inventory is
		// searched.
		ItemStack heldProjectile = ProjectileWeaponItem.getHeldProjectile(player, predicate);
		if (!heldProjectile.isEmpty())
			return CommonHooks.getProjectile(player, stack, heldProjectile);
		else {
			// The inventory search uses the weapon's wider all-projectiles predicate and returns
			// the first match in slot order, so the lowest-numbered matching slot is used.
			predicate = ((ProjectileWeaponItem)stack.getItem()).getAllSupportedProjectiles();
			for(int i = 0; i < player.getInventory().getContainerSize(); ++i) {
				ItemStack slotStack = player.getInventory().getItem(i);
				if (predicate.test(slotStack))
					return CommonHooks.getProjectile(player, stack, slotStack);
			}
	
			// If nothing matches, a player with instabuild gets a new arrow and anyone else gets
			// an empty stack. Every path ends in CommonHooks.getProjectile, so the NeoForge hook
			// can still change the result.
			return CommonHooks.getProjectile(player, stack, player.getAbilities().instabuild ? new ItemStack(Items.ARROW) : ItemStack.EMPTY);
		}
	}
	
	/**
	 * target is the player whose data is sent and player is the one who receives it. The cast
	 * needs target to implement IPlayerData, and a null PlayerData sends nothing.
	 */
	public static void sendAllDataToClient(Player target, ServerPlayer player) {
		PlayerData data = ((IPlayerData)target).getPlayerData();
		if (data != null) {
			if (data.positions != null)
				Networking.sendToClient(new PositionsCPacket(ModUtils.intToString(data.positions), false, target.getStringUUID()), player);

			if (data.rotations != null)
				Networking.sendToClient(new RotationsCPacket(ModUtils.intToString(data.rotations), false, target.getStringUUID()), player);

			if (data.scale != null)
				Networking.sendToClient(new ScaleCPacket(ModUtils.intToByte(data.scale), false, target.getStringUUID()), player);
			
			if (data.toggleSlots != null)
				Networking.sendToClient(new ToggleCPacket(ModUtils.intToByte(data.toggleSlots), false, target.getStringUUID()), player);

			// Needs data.inventory to hold at least maxDisplaySlotNum entries. Each packet carries
			// only the item's numeric id and the slot index, not the count or other stack data.
			for (int i = 0; i < WeaponMasterMod.maxDisplaySlotNum; i++) {
				if (data.inventory[i] != null)
					Networking.sendToClient(new ItemStackCPacket(Item.getId(data.inventory[i].getItem()), i, target.getStringUUID()), player);			
			}
			
			// The selected slot is sent even when every other field is null.
			Networking.sendToClient(new SelectedSlotCPacket(data.selectedSlot, target.getStringUUID()), player);
			
			if (data.slotAttachments != null)
				Networking.sendToClient(new SlotAttachmentCPacket(data.slotAttachments, false, target.getStringUUID()), player);
			
			if (data.mover != null)
				Networking.sendToClient(new SlotMoverCPacket(data.mover, false, target.getStringUUID()), player);

			if (data.blacklist != null)
				Networking.sendToClient(new BlacklistCPacket(data.blacklist, false, target.getStringUUID()), player);

			if (data.whitelist != null)
				Networking.sendToClient(new WhitelistCPacket(data.whitelist, false, target.getStringUUID()), player);

			if (data.uniqueItemDisplay != null)
				Networking.sendToClient(new UniqueItemSettingsCPacket(data.uniqueItemDisplay, false, target.getStringUUID()), player);
		}
	}

}
