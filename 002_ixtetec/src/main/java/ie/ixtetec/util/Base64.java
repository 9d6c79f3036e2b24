/*
 * Wraps java.util.Base64 on byte arrays; decoding uses the MIME decoder, which ignores line
 * breaks.
 */
package ie.ixtetec.util;

public final class Base64
{
	private Base64()
	{
	}

	public static byte[] encode(byte[] data)
	{
		return java.util.Base64.getEncoder().encode(data);
	}

	public static byte[] decode(byte[] data)
	{
		return java.util.Base64.getMimeDecoder().decode(data);
	}
}
