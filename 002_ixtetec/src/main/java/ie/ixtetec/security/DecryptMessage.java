/*
 * Reverses EncryptMessage.encrypt by decoding the Base64 text, taking its first cipher-block bytes
 * as the IV and decrypting the rest with the keystore's key into a UTF-8 string.
 */
package ie.ixtetec.security;

import ie.ixtetec.security.util.SecurityException;
import ie.ixtetec.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

/**
 * Decrypts a value made by EncryptMessage.encrypt with the same keystore.
 */
public final class DecryptMessage
{
	private DecryptMessage()
	{
	}

	public static String decrypt(String sValue, String sKeystore) throws SecurityException
	{
		try
		{
			byte[] in = Base64.decode(sValue.getBytes("US-ASCII"));
			Cipher cipher = Cipher.getInstance(EncryptMessage.CIPHER);
			// The IV is one block long, which is 16 bytes for AES, so a 48-byte input gives a
			// 16-byte IV and 32 bytes of cipher text.
			int nIvLength = cipher.getBlockSize();
			cipher.init(Cipher.DECRYPT_MODE, EncryptMessage.getKey(sKeystore), new IvParameterSpec(in, 0, nIvLength));
			return new String(cipher.doFinal(in, nIvLength, in.length - nIvLength), "UTF-8");
		}
		catch (SecurityException e)
		{
			// Rethrown unchanged so the keystore messages from getKey are not wrapped a second
			// time.
			throw e;
		}
		catch (Exception e)
		{
			throw new SecurityException("Cannot decrypt with keystore <" + sKeystore + ">: " + e, e);
		}
	}
}
