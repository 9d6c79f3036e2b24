/*
 * Writes eight bytes to Base64OS, the first through the single-byte write and the rest through the
 * array write, and checks the result against java.util.Base64 in both directions.
 */
package ros.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.util.Base64;

import org.junit.Test;

public class Base64OSTest {

	@Test
	public void encodesAndPadsTheFinalBytesOnClose() throws Exception {
		byte[] data = {(byte)155, (byte)162, (byte)233, (byte)155, 0, 7, (byte)255, 1};
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Base64OS b64 = new Base64OS(out);
		b64.write(data[0]);
		b64.write(data, 1, data.length - 1);
		// Eight bytes are two full three-byte groups plus two left over; those two are encoded,
		// with padding, only once close is called.
		b64.close();
		assertEquals(Base64.getEncoder().encodeToString(data), out.toString("US-ASCII"));
		assertArrayEquals(data, Base64.getDecoder().decode(out.toString("US-ASCII")));
	}
}
