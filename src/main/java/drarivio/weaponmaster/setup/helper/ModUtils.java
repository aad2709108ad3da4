/*
 * Static helpers that turn int, boolean and config-value arrays into comma-joined strings, byte
 * arrays or int arrays, plus checks on strings and string arrays that treat null as false. The
 * config-value overloads read each value's current setting when called, so the result follows the
 * config as it stands at that moment.
 */
package drarivio.weaponmaster.setup.helper;

import net.neoforged.neoforge.common.ModConfigSpec;

public class ModUtils {

	/**
	 * Joins the values with commas and no spaces, e.g. {3, -1, 7} gives "3,-1,7", and an empty
	 * array gives "". A comma goes in once the string is non-empty, which holds after the first
	 * value because every int prints at least one character.
	 */
	public static String intToString(int[] intarray) {
		String array = "";
		for (int i = 0; i < intarray.length; i++) {
			if (stringExist(array))
				array = array + "," + intarray[i];
			else
				array = array + intarray[i];
		}
		return array;
	}

	public static String intToString(ModConfigSpec.IntValue[] intarray) {
		String array = "";
		for (int i = 0; i < intarray.length; i++) {
			if (stringExist(array))
				array = array + "," + intarray[i].getAsInt();
			else
				array = array + intarray[i].getAsInt();
		}
		return array;
	}

	/**
	 * Each value is narrowed to a byte, so only values from -128 to 127 pass unchanged; 200, for
	 * example, becomes -56.
	 */
	public static byte[] intToByte(ModConfigSpec.IntValue[] intarray) {
		byte[] array = new byte[intarray.length];
		for (int i = 0; i < intarray.length; i++)
			array[i] = (byte) intarray[i].getAsInt();
		return array;
	}

	public static byte[] intToByte(int[] intarray) {
		byte[] array = new byte[intarray.length];
		for (int i = 0; i < intarray.length; i++)
			array[i] = (byte) intarray[i];
		return array;
	}

	/**
	 * true is stored as 1 and false as 0.
	 */
	public static byte[] booleanToByte(boolean[] booleanarray) {
		byte[] array = new byte[booleanarray.length];
		for (int i = 0; i < booleanarray.length; i++)
			array[i] = (byte) (booleanarray[i] ? 1 : 0);
		return array;
	}

	public static byte[] booleanToByte(ModConfigSpec.BooleanValue[] booleanarray) {
		byte[] array = new byte[booleanarray.length];
		for (int i = 0; i < booleanarray.length; i++)
			array[i] = (byte) (booleanarray[i].getAsBoolean() ? 1 : 0);
		return array;
	}

	public static int[] booleanToInt(boolean[] booleanarray) {
		int[] array = new int[booleanarray.length];
		for (int i = 0; i < booleanarray.length; i++)
			array[i] = booleanarray[i] ? 1 : 0;
		return array;
	}

	public static int[] booleanToInt(ModConfigSpec.BooleanValue[] booleanarray) {
		int[] array = new int[booleanarray.length];
		for (int i = 0; i < booleanarray.length; i++)
			array[i] = booleanarray[i].getAsBoolean() ? 1 : 0;
		return array;
	}

	public static boolean arrayExist(String[] value, int minLength) {
		if (value != null && value.length >= minLength)
			return true;
		return false;
	}

	/**
	 * Both bounds are inclusive, and a null array gives false.
	 */
	public static boolean arrayExist(String[] value, int minLength, int maxLength) {
		if (value != null && value.length >= minLength && value.length <= maxLength)
			return true;
		return false;
	}

	public static boolean stringExist(String value) {
		if (value != null && value.length() > 0)
			return true;
		return false;
	}

	public static boolean stringContains(String value, String contain) {
		if (value != null && value.length() > 0 && contain != null && contain.length() > 0 && value.contains(contain))
			return true;
		return false;
	}

	/**
	 * Returns null, not an empty array, unless value holds regex as plain text; split then reads
	 * the same string as a regular expression.
	 */
	public static String[] splitString(String value, String regex) {
		if (stringContains(value, regex))
			return value.split(regex);
		return null;
	}

	/**
	 * The comparison ignores case, and the result is false whenever value is null or empty, even
	 * if value2 is empty too.
	 */
	public static boolean stringEquals(String value, String value2) {
		if (stringExist(value) && value.equalsIgnoreCase(value2))
			return true;
		return false;
	}

}
