/*
 * Checks that two Vectors holding the same strings in the same order hash alike, that two strings
 * differing only in one letter's case hash differently, and that an object that is not
 * serializable gives 0.
 */
package ros.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class HashCodeCalculatorTest {

	@Test
	public void equalSerializedFormsGiveEqualHashes() {
		Vector v1 = new Vector();
		v1.addElement("Hello");
		v1.addElement("Bye");
		Vector v2 = new Vector();
		v2.addElement("Hello");
		v2.addElement("Bye");
		assertEquals(HashCodeCalculator.getHashCode(v1), HashCodeCalculator.getHashCode(v2));
		assertTrue(HashCodeCalculator.getHashCode("Hello Paquito") != HashCodeCalculator.getHashCode("Hello PAquito"));
		// not serializable: the error is logged and 0 returned
		assertEquals(0, HashCodeCalculator.getHashCode(new Object()));
	}
}
