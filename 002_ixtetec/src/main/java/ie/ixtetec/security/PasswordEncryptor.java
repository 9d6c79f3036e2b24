package ie.ixtetec.security;

import ie.ixtetec.util.StringUtils;

/**
 * This class is used to encrypt a password, using a simple algorithm.
 * The length of the password to encrypt must not exceed 8 characters in length.
 * The algorithm itself substitutes each character in the string with
 * another character, depending on the position of the letter in the 
 * string and a 2-d array ofsubstitutions. 
 * 
 */
public class PasswordEncryptor 
{
	private final static int MAX_LENGTH = 8;
	private final static char[] CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789 ".toCharArray();
	private final static char[] ENCRYPT_1 = "1ABC2FED 3GHI4LKJ5MNO6RQP7STU8XWV9YZ0".toCharArray();
	private final static char[] ENCRYPT_2 = "ZA0YB1XC9WD2VE8UF3TG7SH4RI6QJ5PL OKNM".toCharArray();
	private final static char[] ENCRYPT_3 = "AYZCB12XEDVW34FTUHG56S JQR78KOPML90NI".toCharArray();
	private final static char[] ENCRYPT_4 = "0ECA1KIG3QOM5WUS7B Y9HFD2NLJ4TRP6ZXV8".toCharArray();
	private final static char[] ENCRYPT_5 = "9CBA8DEF7 GH6IJK5NML4OPQ3TSR2UVW0ZYX1".toCharArray();
	private final static char[] ENCRYPT_6 = "Z AB09XYCD78VWEF65TUGH34RSIJ21PQKLNOM".toCharArray();
	private final static char[] ENCRYPT_7 = "5EJOTY01A2CF4KPU Z9ND3IQV8MH7X6SRBGWL".toCharArray();
	private final static char[] ENCRYPT_8 = "LX12HTGW34OEYRMI56 CAZBJ78FKQUPNS90DV".toCharArray();
	
	/**
	 * Constructor
	 */
	private PasswordEncryptor()
	{
	}
	
	/**
	 * This method is used to encrypt a password using a 
	 * character substitution algorithm 
	 * @param sPassword The password to encrypt (max of 8 characters)
	 * @return The encrypted password
	 */
	public final static String encrypt(String sPassword)
	{
		if (sPassword == null)
			return null;
		
		if (sPassword.length() > MAX_LENGTH)
			throw new IllegalArgumentException("Passwords cannot exceed 8 characters in length");
		
		StringBuffer sb = new StringBuffer();
		char[] password = StringUtils.padEnd(sPassword.toUpperCase(), MAX_LENGTH).toCharArray();
		for (int i=0;i < password.length;i++)
		{
			int nIndex = getCharIndex(password[i]);
			if (nIndex == -1)
				sb.append(' ');
			else
				sb.append(getEncryptionArray(i)[nIndex]);
		}
		return sb.toString();
	}

	/**
	 * This method is used to get the index in the CHARS array that coressponds to the
	 * given character.  If it cannot be found, -1 is return;
	 * @param cChar The character to get the index of
	 * @return The index position of the character or -1 if not found
	 */
	private final static int getCharIndex(char cChar)
	{
		for (int i=0;i < CHARS.length;i++)
			if (cChar == CHARS[i])
				return i;
		return -1;
	}
	
	/**
	 * This method is used to get the relevant substitution table to us based of the
	 * position in the string of the character that we want to encrypt
	 * @param nPos The position in the string of the character to encrypt
	 * @return The substitution array to use
	 */
	private final static char[] getEncryptionArray(int nPos)
	{
		switch (nPos+1)
		{
			case 1: return ENCRYPT_1;
			case 2: return ENCRYPT_2;
			case 3: return ENCRYPT_3;
			case 4: return ENCRYPT_4;
			case 5: return ENCRYPT_5;
			case 6: return ENCRYPT_6;
			case 7: return ENCRYPT_7;
			case 8: return ENCRYPT_8;
			default:throw new IllegalArgumentException("Invalid position");
		}
	}
	
	/**
	 * This main method is used to call the encrypt method. It takes 
	 * a single parameter denoting the password to be encrypted
	 * @param args Contains the password to be encrypted in args[0]
	 */
	public static void main (String[] args)
	{
		if (args.length != 1)
		{
			System.out.println("Usage: " + PasswordEncryptor.class.getName() + " <password>");
			return;
		}
		System.out.println("Encrypted password: " + encrypt(args[0]));
	}
}
