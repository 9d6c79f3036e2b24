/*
 * Pins the results of StringManager's split, fixed-width split, padding and replace helpers on
 * small inputs.
 */
package ros.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

public class StringManagerTest {

	@Test
	public void splitsAndPads() {
		// The leading separator gives an empty first field, and the doubled separator an empty
		// field between B and D.
		assertEquals(Arrays.asList(new String[] {"", "B", "", "D", "E"}), StringManager.split("||B||||D||E", "||"));
		// Indexes count from 0: the fields are empty, B, empty, D, E, so index 3 is D.
		assertEquals("D", StringManager.split("||B||||D||E", "||", 3));
		// An index past the last field gives an empty string.
		assertEquals("", StringManager.split("A||B", "||", 5));
		assertEquals(Arrays.asList(new String[] {"abc", "def", "g"}), StringManager.split("abcdefg", 3));
		assertNull(StringManager.split("", 3));
		assertEquals("-----Java", StringManager.formatString("Java", '-', 9, StringManager.LEADING));
		// A string longer than the width is cut to its first nine characters.
		assertEquals("Java is h", StringManager.formatString("Java is hard", '*', 9, StringManager.TRAILING));
		// Null counts as empty, so the result is all fill characters.
		assertEquals("//////////", StringManager.formatString(null, '/', 10, StringManager.TRAILING));
		assertEquals("a-b-c", StringManager.replaceAll("a||b||c", "||", "-"));
	}
}
