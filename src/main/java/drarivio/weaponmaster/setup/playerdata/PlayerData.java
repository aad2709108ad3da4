package drarivio.weaponmaster.setup.playerdata;

import net.minecraft.world.item.ItemStack;

import drarivio.weaponmaster.WeaponMasterMod;

/**
 * One player's display settings and display items, as the server or a client holds them. The
 * arrays are as long as the config's; the strings are never null, as the string codec cannot
 * carry null.
 */
public class PlayerData {

	public int[] positions = new int[WeaponMasterMod.maxDisplaySlotNum];
	public int[] rotations = new int[WeaponMasterMod.maxDisplaySlotNum];
	public int[] scale = new int[WeaponMasterMod.maxDisplaySlotNum];
	public int[] toggleSlots = new int[WeaponMasterMod.maxDisplaySlotNum];

	/**
	 * The index is the display slot: 0-8 hotbar, 9 offhand, 10 ammo. Entries start as null here.
	 */
	public ItemStack[] inventory = new ItemStack[WeaponMasterMod.maxDisplaySlotNum];
	public int selectedSlot;

	/**
	 * The handlers may file the literal "empty" rather than "" when nothing was sent.
	 */
	public String slotAttachments = "";
	public String mover = "";
	public String blacklist = "";
	public String whitelist = "";
	public String uniqueItemDisplay = "";
}
