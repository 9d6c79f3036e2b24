/*
 * Builds envelopes in the form a submission arrives in and checks that Envelop reads them. Each
 * call makes a fresh RSA key pair and self-signed certificate with the JDK keytool and signs one
 * byte array. It then writes the certificate, the form data and the signature as zip entries,
 * base64-encoded through Base64OS. Signing bytes other than those stored lets the second test show
 * that check fails while the signer id is still read from the certificate.
 */
package ros.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EnvelopTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes an envelope as a submission comes in: base64 of a zip holding the certificate, the
     * data and the signature of signedData.
     */
    private String envelope(byte[] data, byte[] signedData) throws Exception {
        // a key pair and self-signed certificate made by the JDK's keytool
        File store = new File(tmp.getRoot(), "keys" + System.nanoTime() + ".p12");
        // The OU of the name is the value getSigningRAN must return; a one-day validity is enough
        // for a test that uses the key at once.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", "secret", "-alias", "ros",
                "-keyalg", "RSA", "-keysize", "2048", "-sigalg", "SHA256withRSA", "-validity", "1",
                "-dname", "CN=Mary Murphy,OU=1234567T,O=ROS,C=IE").inheritIO().start();
        // Exit status 0 must be seen before the keystore file is loaded below.
        assertEquals(0, keytool.waitFor());
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(new FileInputStream(store), "secret".toCharArray());
        byte[] cert = keyStore.getCertificate("ros").getEncoded();
        PrivateKey key = (PrivateKey) keyStore.getKey("ros", "secret".toCharArray());
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(key);
        signature.update(signedData);

        File file = tmp.newFile();
        // The zip is written through Base64OS, so the file holds base64 text, the form the Envelop
        // constructor reads from the path.
        ZipOutputStream zip = new ZipOutputStream(new Base64OS(new FileOutputStream(file)));
        // The entries are the certificate, the data and the signature; getDocument is expected to
        // give back the data entry's name and text.
        String[] names = { "certificate.ros", "form.xml", "signature.ros" };
        byte[][] contents = { cert, data, signature.sign() };
        for (int i = 0; i < names.length; i++) {
            zip.putNextEntry(new ZipEntry(names[i]));
            zip.write(contents[i]);
            zip.closeEntry();
        }
        zip.close();
        return file.getPath();
    }

    @Test
    public void readsAndVerifiesASignedEnvelope() throws Exception {
        byte[] data = "<Form>1234567T</Form>".getBytes();
        Envelop envelop = new Envelop(envelope(data, data));

        assertTrue(envelop.check());
        assertEquals("1234567T", envelop.getSigningRAN());
        assertArrayEquals(new String[] { "form.xml", "<Form>1234567T</Form>" }, envelop.getDocument());
    }

    @Test
    public void tamperedDataFailsTheSignature() throws Exception {
        // The stored data differs from the signed data, so the signer id still reads back but the
        // signature check fails.
        Envelop envelop = new Envelop(envelope("<Form>9999999W</Form>".getBytes(), "<Form>1234567T</Form>".getBytes()));

        assertEquals("1234567T", envelop.getSigningRAN());
        assertFalse(envelop.check());
    }
}
