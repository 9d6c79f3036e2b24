package ie.ixtetec.util;

import java.io.IOException;
import java.io.InputStream;

public final class IOUtils
{
	private IOUtils()
	{
	}

	/**
	 * Reads the stream to its end. The stream is not closed.
	 */
	public static byte[] read(InputStream is) throws IOException
	{
		return is.readAllBytes();
	}
}
