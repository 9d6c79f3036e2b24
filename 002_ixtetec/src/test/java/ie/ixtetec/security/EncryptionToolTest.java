/*
 * Runs the encryption tool's main entry with encrypt and then decrypt, capturing what it prints
 * each time. The keystore location and password are set as system properties beforehand.
 */
package ie.ixtetec.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Test;

/**
 * J21: a value encrypted by the tool comes back from decrypt (test key in RevenueKeyStore.p12,
 * password changeit).
 */
public class EncryptionToolTest {

	/**
	 * Swaps System.out for a buffer while the tool runs and returns whatever it printed.
	 */
	private String run(String sMethod, String sValue) {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			EncryptionTool.main(new String[] {sMethod, sValue});
		} finally {
			// Restores the real System.out even if the tool throws, so later tests still print
			// normally.
			System.setOut(out);
		}
		return bytes.toString();
	}

	@Test
	public void encryptThenDecrypt() throws Exception {
		System.setProperty("RevenueKeyStore.file",
				new File(getClass().getResource("RevenueKeyStore.p12").toURI()).getPath());
		System.setProperty("RevenueKeyStore.password", "changeit");
		String sEncrypted = run("encrypt", "s3cret");
		assertFalse(sEncrypted.contains("s3cret"));
		// The encrypt output, as printed, is passed unchanged as the decrypt argument.
		assertEquals("s3cret", run("decrypt", sEncrypted));
	}
}
