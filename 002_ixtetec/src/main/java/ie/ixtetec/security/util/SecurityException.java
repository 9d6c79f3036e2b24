package ie.ixtetec.security.util;

/**
 * Thrown when a value cannot be encrypted or decrypted.
 */
public class SecurityException extends Exception
{
	public SecurityException(String sMessage)
	{
		super(sMessage);
	}

	public SecurityException(String sMessage, Throwable cause)
	{
		super(sMessage, cause);
	}
}
