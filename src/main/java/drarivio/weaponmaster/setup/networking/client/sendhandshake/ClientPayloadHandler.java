/*
 * Answers the server's handshake for a given player by marking the client as multiplayer and
 * sending that player's display settings and item state to the server. handleData queues
 * playerChanged on the game thread and disconnects with a translated message on failure.
 * playerChanged builds a snapshot of the items to display and reads the config values. Then, if
 * WeaponMasterMod.isMultiplayer() allows, it sends them as a fixed series of server-bound packets:
 * positions, rotations, scale and toggles, one item packet per display slot, the selected slot,
 * and five config strings.
 */
package drarivio.weaponmaster.setup.networking.client.sendhandshake;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import drarivio.weaponmaster.WeaponMasterMod;
import drarivio.weaponmaster.setup.configs.ConfigHolder;
import drarivio.weaponmaster.setup.helper.ModUtils;
import drarivio.weaponmaster.setup.helper.ServerHelper;
import drarivio.weaponmaster.setup.networking.Networking;
import drarivio.weaponmaster.setup.networking.server.blacklist.BlacklistSPacket;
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

public class ClientPayloadHandler {

    public static void handleData(final SendHandshakeCPacket data, final IPayloadContext context) {

        context.enqueueWork(() -> playerChanged(data))
            .exceptionally(e -> {
                // Handle exception
                context.disconnect(Component.translatable("weaponmaster_ydm.networking.failed", e.getMessage()));
                return null;
            });
    }

    public static void playerChanged(SendHandshakeCPacket packetdata) {
        // With no level loaded there is no player to match, so nothing is sent.
        if(Minecraft.getInstance().level == null)
        {
            return;
        }

        for(Player sp : Minecraft.getInstance().level.players())
        {
            if(sp.getStringUUID().equals(packetdata.uuid())) {
                // The flag is set as soon as the UUID matches, even before any packet goes out.
                WeaponMasterMod.isMultiplayer = true;

                // One entry per display slot; indices 9 and 10 are special and the rest mirror the
                // player's inventory slot of the same index.
                ItemStack[] inventory = new ItemStack[WeaponMasterMod.maxDisplaySlotNum];

                for(int i = 0;i < WeaponMasterMod.maxDisplaySlotNum; i++)
                {
                    // Slot 9 mirrors the offhand, with an air stack if the getter returns null.
                    if(i == 9)
                    {
                        inventory[i] = sp.getOffhandItem() == null ? new ItemStack(Items.AIR):sp.getOffhandItem();
                    }
                    else if(i == 10)
                    {
                        // Slot 10 defaults to air and takes the projectile for the first
                        // launcher-type item in slots 0 to 8. Those slots are already filled
                        // because i counts upward; for example, a bow in slot 3 and no launcher in
                        // slots 0 to 2 sets slot 10 from ServerHelper.getProjectile for that bow.
                        inventory[i] = new ItemStack(Items.AIR);
                        
                        for(int j = 0;j < 9; j++)
                        {
                            if(inventory[j] != null && inventory[j].getItem() instanceof ProjectileWeaponItem)
                            {
                                inventory[i] = ServerHelper.getProjectile(sp, inventory[j]);
    
                                break;
                            }
                        }
                    }
                    else
                    {
                        // Other indices copy the inventory item at that index, using air when it
                        // is null.
                        inventory[i] = sp.getInventory().getItem(i) == null ? new ItemStack(Items.AIR):sp.getInventory().getItem(i);
                    }
                }

                // Config values and the selected slot are read once here so every packet below
                // uses the same snapshot.
                int hidetick = ConfigHolder.COMMON.hideTick.get();
                int selectedSlot = sp.getInventory().getSelectedSlot();
                String slotAttachment = ConfigHolder.COMMON.slot_attachment.get();
                String slotMover = ConfigHolder.COMMON.slotMover.get();
                String blacklist = ConfigHolder.COMMON.blacklist.get();
                String whitelist = ConfigHolder.COMMON.whitelist.get();
                String uniqueItemSettings = ConfigHolder.COMMON.uniqueItemDisplay.get();

                if(WeaponMasterMod.isMultiplayer())
                {
                    Networking.sendToServer(new PositionsSPacket(ModUtils.intToString(ConfigHolder.COMMON.positions)));
                    Networking.sendToServer(new RotationsSPacket(ModUtils.intToString(ConfigHolder.COMMON.rotations)));
                    Networking.sendToServer(new ScaleSPacket(ModUtils.intToByte(ConfigHolder.COMMON.scale)));
                    Networking.sendToServer(new ToggleSPacket(ModUtils.booleanToByte(ConfigHolder.COMMON.TOGGLE_SLOT_MODEL)));

                    for(int i = 0; i < WeaponMasterMod.maxDisplaySlotNum;i++)
                    {
                        // Only the numeric registry id of each item is sent together with its slot
                        // index, so stack size and components are not included.
                        Networking.sendToServer(new ItemStackSPacket(Item.getId(inventory[i].getItem()),i));
                    }

                    Networking.sendToServer(new SelectedSlotSPacket(selectedSlot));
                    Networking.sendToServer(new SlotAttachmentSPacket(slotAttachment));
                    Networking.sendToServer(new SlotMoverSPacket(slotMover));
                    Networking.sendToServer(new BlacklistSPacket(blacklist));
                    Networking.sendToServer(new WhitelistSPacket(whitelist));
                    Networking.sendToServer(new UniqueItemSettingsSPacket(uniqueItemSettings));
                }
            }
        }
    }
}
