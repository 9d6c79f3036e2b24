package ie.ixtetec.util;

import java.util.Arrays;

/**
 * String helpers of the framework. Where commons-lang has the same meaning it does the work.
 */
public final class StringUtils
{
	private StringUtils()
	{
	}

	public static boolean isNullOrEmpty(String s)
	{
		return org.apache.commons.lang.StringUtils.isEmpty(s);
	}

	public static String defaultString(String s)
	{
		return org.apache.commons.lang.StringUtils.defaultString(s);
	}

	/**
	 * Cuts the value to at most nLength characters. Null stays null.
	 */
	public static String chop(String s, int nLength)
	{
		return org.apache.commons.lang.StringUtils.substring(s, 0, nLength);
	}

	/**
	 * Fills the value on the left with the filler up to nLength. Null counts as empty.
	 */
	public static String padStart(String s, char cFiller, int nLength)
	{
		return org.apache.commons.lang.StringUtils.leftPad(defaultString(s), nLength, cFiller);
	}

	/**
	 * Fills the value on the right with the filler up to nLength. Null counts as empty.
	 */
	public static String padEnd(String s, char cFiller, int nLength)
	{
		return org.apache.commons.lang.StringUtils.rightPad(defaultString(s), nLength, cFiller);
	}

	public static String padEnd(String s, int nLength)
	{
		return padEnd(s, ' ', nLength);
	}

	public static String pad(String s, char cFiller, int nLength, boolean bStart)
	{
		return bStart ? padStart(s, cFiller, nLength) : padEnd(s, cFiller, nLength);
	}

	public static String stripStart(String s, char cFiller)
	{
		return org.apache.commons.lang.StringUtils.stripStart(s, String.valueOf(cFiller));
	}

	public static String stripEnd(String s, char cFiller)
	{
		return org.apache.commons.lang.StringUtils.stripEnd(s, String.valueOf(cFiller));
	}

	public static char[] makeFiller(char cFiller, int nLength)
	{
		char[] filler = new char[Math.max(0, nLength)];
		Arrays.fill(filler, cFiller);
		return filler;
	}

	/**
	 * Removes every occurrence of each of the given characters.
	 */
	public static String delete(String s, String sChars)
	{
		return org.apache.commons.lang.StringUtils.replaceChars(s, sChars, "");
	}

	public static String format(String sFormat, Object... args)
	{
		return String.format(sFormat, args);
	}

	public static String[] split(String s, char cSeparator)
	{
		return org.apache.commons.lang.StringUtils.split(s, cSeparator);
	}
}
