/*
 * Checks ModUtils' conversions and its handling of null and empty input on fixed examples.
 */
package drarivio.weaponmaster.setup.helper;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ModUtilsTest {

	@Test
	void valuesJoinWithCommasAndBytesWrap() {
		assertEquals("3,-1,40", ModUtils.intToString(new int[] { 3, -1, 40 }));
		assertEquals("", ModUtils.intToString(new int[0]));
		// Casting to byte keeps the low eight bits: 200 becomes -56, 256 becomes 0 and -129
		// becomes 127.
		assertArrayEquals(new byte[] { 127, -56, 0, 127 }, ModUtils.intToByte(new int[] { 127, 200, 256, -129 }));
		assertArrayEquals(new byte[] { 1, 0 }, ModUtils.booleanToByte(new boolean[] { true, false }));
		assertArrayEquals(new int[] { 0, 1 }, ModUtils.booleanToInt(new boolean[] { false, true }));
	}

	@Test
	void nullAndEmptyNeverExistContainOrMatch() {
		assertFalse(ModUtils.arrayExist(null, 0));
		assertTrue(ModUtils.arrayExist(new String[2], 2));
		assertFalse(ModUtils.arrayExist(new String[3], 1, 2));
		assertFalse(ModUtils.stringExist(""));
		assertFalse(ModUtils.stringContains("abc", ""));
		assertTrue(ModUtils.stringContains("abc", "b"));
		// Text without the separator gives null, not a one-element array.
		assertNull(ModUtils.splitString("abc", ","));
		assertNull(ModUtils.splitString(null, ","));
		assertArrayEquals(new String[] { "a", "b" }, ModUtils.splitString("a,b", ","));
		// Two empty or two null texts do not match, and matching ignores case.
		assertFalse(ModUtils.stringEquals("", ""));
		assertFalse(ModUtils.stringEquals(null, null));
		assertTrue(ModUtils.stringEquals("Bow", "bow"));
	}
}
