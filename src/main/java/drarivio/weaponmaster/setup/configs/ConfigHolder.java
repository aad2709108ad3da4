/*
 * Builds the mod's common config spec: per-slot positions, rotations, scale and model toggles, a
 * hide tick, five free-text settings and eight server.* switches. Common defines every entry on
 * the shared builder, and only after that is the spec built, so the order of the static fields
 * matters. The client handlers write some of these entries for the local player and save them.
 */
package drarivio.weaponmaster.setup.configs;

import net.neoforged.neoforge.common.ModConfigSpec;

import drarivio.weaponmaster.WeaponMasterMod;

public class ConfigHolder {

	private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

	/**
	 * COMMON must be created before COMMON_SPEC: static fields initialize in textual order, and a
	 * spec built earlier would contain none of the entries Common defines.
	 */
	public static final Common COMMON = new Common(BUILDER);

	public static final ModConfigSpec COMMON_SPEC = BUILDER.build();

	/**
	 * One entry per display slot for positions, rotations, scale and toggles; scale travels as
	 * bytes, so it stays within a byte.
	 */
	public static class Common {

		public final ModConfigSpec.IntValue[] positions = new ModConfigSpec.IntValue[WeaponMasterMod.maxDisplaySlotNum];
		public final ModConfigSpec.IntValue[] rotations = new ModConfigSpec.IntValue[WeaponMasterMod.maxDisplaySlotNum];
		public final ModConfigSpec.IntValue[] scale = new ModConfigSpec.IntValue[WeaponMasterMod.maxDisplaySlotNum];
		public final ModConfigSpec.BooleanValue[] TOGGLE_SLOT_MODEL = new ModConfigSpec.BooleanValue[WeaponMasterMod.maxDisplaySlotNum];

		public final ModConfigSpec.IntValue hideTick;
		public final ModConfigSpec.ConfigValue<String> slot_attachment;
		public final ModConfigSpec.ConfigValue<String> slotMover;
		public final ModConfigSpec.ConfigValue<String> blacklist;
		public final ModConfigSpec.ConfigValue<String> whitelist;
		public final ModConfigSpec.ConfigValue<String> uniqueItemDisplay;

		public final ModConfigSpec.BooleanValue CAN_CHANGE_POS_AND_ROT;
		public final ModConfigSpec.BooleanValue CAN_CHANGE_SCALE;
		public final ModConfigSpec.BooleanValue CAN_HIDE_ITEMS;
		public final ModConfigSpec.BooleanValue CAN_CHANGE_ATTACHMENT;
		public final ModConfigSpec.BooleanValue CAN_CHANGE_MOVERS;
		public final ModConfigSpec.BooleanValue CAN_CHANGE_BLACKLIST;
		public final ModConfigSpec.BooleanValue CAN_CHANGE_WHITELIST;
		public final ModConfigSpec.BooleanValue CAN_CHANGE_UNIQUE_ITEM_SETTINGS;

		Common(ModConfigSpec.Builder builder) {
			for (int i = 0; i < WeaponMasterMod.maxDisplaySlotNum; i++) {
				// Keys run from positions.0 to positions.10; positions and rotations accept any
				// int, while scale defaults to 100 and is limited to -128..127.
				positions[i] = builder.defineInRange("positions." + i, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
				rotations[i] = builder.defineInRange("rotations." + i, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
				scale[i] = builder.defineInRange("scale." + i, 100, Byte.MIN_VALUE, Byte.MAX_VALUE);
				TOGGLE_SLOT_MODEL[i] = builder.define("toggleSlotModel." + i, true);
			}

			// hideTick cannot go below zero; the five text settings all default to an empty
			// string.
			hideTick = builder.defineInRange("hideTick", 0, 0, Integer.MAX_VALUE);
			slot_attachment = builder.define("slotAttachment", "");
			slotMover = builder.define("slotMover", "");
			blacklist = builder.define("blacklist", "");
			whitelist = builder.define("whitelist", "");
			uniqueItemDisplay = builder.define("uniqueItemDisplay", "");

			// ServerRulesTest shows that when these are false the server's own config values
			// replace what players send, except where a config string is empty; all default to
			// true.
			CAN_CHANGE_POS_AND_ROT = builder.define("server.canChangePosAndRot", true);
			CAN_CHANGE_SCALE = builder.define("server.canChangeScale", true);
			CAN_HIDE_ITEMS = builder.define("server.canHideItems", true);
			CAN_CHANGE_ATTACHMENT = builder.define("server.canChangeAttachment", true);
			CAN_CHANGE_MOVERS = builder.define("server.canChangeMovers", true);
			CAN_CHANGE_BLACKLIST = builder.define("server.canChangeBlacklist", true);
			CAN_CHANGE_WHITELIST = builder.define("server.canChangeWhitelist", true);
			CAN_CHANGE_UNIQUE_ITEM_SETTINGS = builder.define("server.canChangeUniqueItemSettings", true);
		}
	}
}
