package ie.ixtetec.security;

import ie.ixtetec.security.util.SecurityException;
import ie.ixtetec.util.Base64;

/**
 * This tool is used to obtain the encrypted equivalent of a password.
 * 
 */
public class EncryptionTool 
{
	private String keystore = "RevenueKeyStore";
	
	/**
	 * Return the value of the password in clear text
	 * @param password The encrypted password with the key embedded in it
	 * @return The clear text value of the password
	 * @throws SecurityException
	 */
	public String getClearValue(String password) throws SecurityException
	{
		return DecryptMessage.decrypt(password, keystore);
	}
	
	/**
	 * Encrypt the given password to give the encrypted version
	 * @param password The password to encrypt
	 * @return The encrypted version of the password (with the key embedded in it)
	 * @throws SecurityException
	 */
	public String encryptValue(String password) throws SecurityException
	{
		return EncryptMessage.encrypt(password, keystore);
	}
	
	/**
	 * The main entry point to the application
	 * Use this with the first parameter equal to "encrypt" or "decrypt"
	 * to encrypt or decrypt the value
	 * @param args
	 */
	public static void main(String[] args) 
	{
		if( args.length != 2)
		{
			usage();
			return;
		}
		
		String method = args[0];
		String value  = args[1];
		
		EncryptionTool app = new EncryptionTool();
		
		try 
		{
			if ( method.equalsIgnoreCase("encrypt") )
				System.out.print( app.encryptValue(value) );
			else if (method.equalsIgnoreCase("decrypt"))
				System.out.print( app.getClearValue(value) );
			else if (method.equalsIgnoreCase("encrypt64"))
				System.out.print( new String(Base64.encode(value.getBytes()))  );
			else if (method.equalsIgnoreCase("decrypt64"))
				System.out.print( new String(Base64.decode(value.getBytes()))  );
			else
				usage();
		} 
		catch (SecurityException e) 
		{
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Prints the usage of this tool
	 */
	private static void usage()
	{
		// One line each, so the lines no longer run together.
		System.out.println("Usage: EncryptedPassword [operation] [value]");
		System.out.println("       [operation] encrypt : encrypt the value");
		System.out.println("                   decrypt : decrypt the value");
		System.out.println("       [operation] encrypt64 : encrypt the value using Base 64 encoder");
		System.out.println("                   decrypt64 : decrypt the value using Base 64 decoder");
		System.out.println("       [value]   value to encode or decode");
	}
}
