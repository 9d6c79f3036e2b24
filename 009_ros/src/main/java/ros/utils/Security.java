package ros.utils;

import java.security.SecureRandom;

/**
 * Security Utilities
 *
 */

public class Security
{
  private SecureRandom random_generator;
  private static Log log = Log.getLog(Security.class);

  /**
   * Constructor of the Security class
   */
  public Security()
  {
    try
    {
      random_generator= SecureRandom.getInstance("SHA1PRNG");
    }
    catch (Exception e)
    {
      log.error("error :: ", e);
    }
  }

  public static final String number
      = "1234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456";

  public static final String letter
      = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789QWERTYUPASDFGHJKLZXCVBNM23456789"
      + "QAZ2WSX3EDC4RFV5TGB6YHN7UJM8K9LPZAQXSW2CDE3VFR4BGT5NHY6MJU7K8L9P"
      + "23456789ABCDEFGHJKLMNPQRSTUVWXYZ23456789PL9K8MJU7NHY6BGT5VFR4CDE"
      + "3XSW2ZAQZXCVBNMLKJHGFDSAQWERTYUP98765432QPWERUTYALSKDJFHGZMXNCBV";

  /**
   * outputs random string, using given table of characters
   * note: table must hold 256 characters (one per byte value)
   *
   * @param len the length of the random string
   * @param table the table to pick the characters from
   * @return the random string
   */
  public static String randomString(int len, String table)
  {
    String password = "";
    try
    {
      SecureRandom random= SecureRandom.getInstance("SHA1PRNG");

      byte[] b = new byte[len];
      random.nextBytes(b);
      for (int i= 0; i < len; i++)
      {
        password += table.charAt(b[i] + 128);
      }
    }
    catch (Exception e)
    {
      log.error("error :: ", e);
    }
    return password;
  }

  /**
   * outputs random string, using given table of characters
   * note: table must hold 256 characters (one per byte value)
   *
   * @param len the length of the random string
   * @param table the table to pick the characters from
   * @return the random string
   */
  public String genRandomString(int len, String table)
  {
    String sRandomString = "";

    try
    {
      byte[] b = new byte[len];
      random_generator.nextBytes(b);
      for (int i= 0; i < len; i++)
      {
        sRandomString += table.charAt(b[i] + 128);
      }
    }
     catch (Exception e)
    {
      log.error("error :: ", e);
    }
    return sRandomString;
  }

  /**
   * Generates a random RS number of an 8 character length
   * @return String The randomly generated RS number
   */
  public String generateRandomRSInumber()
  {
//    the table leaves out characters that are easily confused (I, O, 0, 1)
    int STRING_LENGTH = 8;
    return (genRandomString(STRING_LENGTH,	"ABCDEFGHJKLMNPQRSTUVWXYZ23456789QWERTYUPASDFGHJKLZXCVBNM23456789QAZ2WSX3EDC4RFV5TGB6YHN7UJM8K9LPZAQXSW2CDE3VFR4BGT5NHY6MJU7K8L9P23456789ABCDEFGHJKLMNPQRSTUVWXYZ23456789PL9K8MJU7NHY6BGT5VFR4CDE3XSW2ZAQZXCVBNMLKJHGFDSAQWERTYUP98765432QPWERUTYALSKDJFHGZMXNCBV"));
  }
}
//end of class Security
