package ie.ixtetec.security;

import ie.ixtetec.security.util.SecurityException;
import ie.ixtetec.util.Base64;

import java.io.File;
import java.security.Key;
import java.security.KeyStore;

import javax.crypto.Cipher;

/**
 * Encrypts a value with the AES key held in a Java keystore. The keystore name picks its
 * settings (system properties): <name>.file is the keystore file (PKCS12 or JCEKS),
 * <name>.password its password (also the key's), and the key is the entry whose alias is the
 * name. The result is Base64 of the random IV followed by the cipher text.
 */
public final class EncryptMessage
{
	static final String CIPHER = "AES/CBC/PKCS5Padding";

	private EncryptMessage()
	{
	}

	public static String encrypt(String sValue, String sKeystore) throws SecurityException
	{
		try
		{
			Cipher cipher = Cipher.getInstance(CIPHER);
			cipher.init(Cipher.ENCRYPT_MODE, getKey(sKeystore));
			byte[] iv = cipher.getIV();
			byte[] data = cipher.doFinal(sValue.getBytes("UTF-8"));
			byte[] out = new byte[iv.length + data.length];
			System.arraycopy(iv, 0, out, 0, iv.length);
			System.arraycopy(data, 0, out, iv.length, data.length);
			return new String(Base64.encode(out), "US-ASCII");
		}
		catch (SecurityException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new SecurityException("Cannot encrypt with keystore <" + sKeystore + ">: " + e, e);
		}
	}

	/**
	 * Loads the key named by the keystore's settings
	 */
	static Key getKey(String sKeystore) throws Exception
	{
		String sFile = System.getProperty(sKeystore + ".file");
		String sPassword = System.getProperty(sKeystore + ".password", "");
		if (sFile == null)
			throw new SecurityException("Keystore <" + sKeystore + "> not configured: set " + sKeystore + ".file");
		KeyStore store = KeyStore.getInstance(new File(sFile), sPassword.toCharArray());
		Key key = store.getKey(sKeystore, sPassword.toCharArray());
		if (key == null)
			throw new SecurityException("No key <" + sKeystore + "> in keystore " + sFile);
		return key;
	}
}
