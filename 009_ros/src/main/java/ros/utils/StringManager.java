package ros.utils;

import java.util.Vector;

public class StringManager
{
  private static Log log = Log.getLog(StringManager.class);

  public static void main(String[] args)
  {
    

    String[] testStrings = new String[]
        {"A||B||C||||E", "||B||||D||E", "||||||||", "|||||||| "};

    for (int j=0; j<testStrings.length; j++)
    {
      Vector yokese = split(testStrings[j], "||");
      log.debug("IN:<" + testStrings[j] + ">");
      log.debug("OUT:");
      for (int i=0; i<yokese.size(); i++)
      {
        log.debug("<" + (String) yokese.elementAt(i) + ">");
      }
    }

    String test = null;

    log.debug("Test makeFiller: ");
    test = StringManager.makeFiller('-', 5);
    log.debug("   5 \'-\' characters:\n " + test);

    log.debug("Test formatString: ");
    test = StringManager.formatString("Java is hard", '-', 9, LEADING);
    log.debug("   Field length 9 chars, value of \'Java\',"
        + " with leading \'-\' " + "characters:\n "
        + test);
    test = StringManager.formatString("Java", '*', 14, TRAILING);
    log.debug("   Field length 14 chars, value of \'Java\',"
        + " with trailing \'*\' characters:\n "
        + test);
    test = StringManager.formatString(null, '/', 10, TRAILING);
    log.debug("   Field length 10 chars, null value,"
        + " with trailing \'/\' characters:\n "
        + test);
  }

  /**
   * Splits a String at every occurrence of a delimiter.
   * @param str the String to split
   * @param del the delimiter
   * @return the pieces, including empty ones
   */
  public static Vector split(String str, String del)
  {
    Vector v = new Vector();
    int from = 0;
    int to = 0;

    do
    {
      to = str.indexOf(del, from);
      if (to != -1)
      {
        v.addElement(str.substring(from, to));
        from = to + del.length();
      }
      else
      {
        v.addElement(str.substring(from));
      }
    }
    while (to != -1);
    return v;
  }

  /**
   * Splits a String into pieces of at most pos characters.
   * @param str the String to split
   * @param pos the maximum length of a piece
   * @return the pieces, or null for a null or empty String
   */
  public static Vector split(String str, int pos)
  {
    Vector v = new Vector();

    if (str == null || str.equals(""))
    {
      return null;
    }

    int start = 0;
    int end = 0;

    for (start = 0; start < str.length();)
    {
      end = ( ( (str.length() - start) > pos) ? start + pos : str.length());
      v.add(str.substring(start, end));
      start = end;

    }
    return v;
  }

  /**
   * Returns one piece of a String split at a delimiter.
   * @param str the String to split
   * @param del the delimiter
   * @param pos the index of the piece
   * @return the piece, or an empty String if there is no such piece
   */
  public static String split(String str, String del, int pos)
  {
    Vector v = split(str, del);
    return ( (pos >= v.size()) ? "" : (String) v.elementAt(pos));
  }

  /**
   * Formats a String to be the length specifed, adding
   * filler characters in given position of string (leading or
   * tailing)
   * @param str the String to format
   * @param filler the filler character
   * @param len the length of the result
   * @param pos LEADING or TRAILING
   * @return the formatted String
   */
  public static String formatString(String str, char filler, int len, int pos)
  {
    StringBuffer sb = new StringBuffer(len);

    if (str == null)
    { // must be filler in this context (i.e. nothing)
      sb.append(makeFiller(filler, len));
    }
    else
    {
      if (len < str.length())
      {
        str = str.substring(0, len);
      }

      int fillerlen = len - str.length();
      String fillerstr = makeFiller(filler, fillerlen);

      if (pos == LEADING)
      {
        sb.append(fillerstr).append(str);
      }
      else if (pos == TRAILING)
      {
        sb.append(str).append(fillerstr);
      }
    }
    return sb.toString();
  }

  /**
   * Filler positions used by formatString.
   */
  public static final int LEADING = 0;
  public static final int TRAILING = 1;

  /**
   * Builds a string which is filled with numchars filler characters.
   * @param filler The character to populate the field (e.g. '-').
   * @param numchars The length of the string to return.
   * @return The constructed field.
   */
  public static String makeFiller(char filler, int numchars)
  {
    StringBuffer sb = new StringBuffer(numchars);

    for (int i = 0; i < numchars; i++)
    {
      sb.append(filler);
    }

    return sb.toString();
  }

  /**
   * Replace all occurrences of a String within another String.
   * @param sOriginal the original String
   * @param sPattern the pattern which has to be replaced
   * @param sReplace the String which is going to replace the pattern
   * @return the resulting <code>String</code>
   *
   */
  public static String replaceAll(String sOriginal, String sPattern, String sReplace)
  {
    int nStart = 0;
    int nEnd = 0;
    StringBuffer result = new StringBuffer();
    while ( (nEnd = sOriginal.indexOf(sPattern, nStart)) >= 0)
    {
      result.append(sOriginal.substring(nStart, nEnd));
      result.append(sReplace);
      nStart = nEnd + sPattern.length();
    }
    result.append(sOriginal.substring(nStart));
    return result.toString();
  }

}
