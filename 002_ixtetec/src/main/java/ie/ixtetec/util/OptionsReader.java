package ie.ixtetec.util;

import java.io.IOException;

/**
 * Console prompts of the command line tools.
 */
public final class OptionsReader
{
	private OptionsReader()
	{
	}

	/**
	 * Prints the prompt and reads one line from standard input. The reply keeps its closing
	 * '\n' (an empty reply is "\n"); a '\r' is skipped and the end of input closes the line.
	 */
	public static String readString(String sPrompt)
	{
		System.out.print(sPrompt);
		System.out.flush();
		StringBuffer sb = new StringBuffer();
		try
		{
			int c;
			while ((c = System.in.read()) != -1)
			{
				if (c == '\r')
					continue;
				sb.append((char) c);
				if (c == '\n')
					return sb.toString();
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return sb.append('\n').toString();
	}
}
