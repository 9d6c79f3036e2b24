package ros.offline.utils;

/**
 * This class abstracts MACROS that are platform/machine dependant
 * In order to isolate processing that changes depending on a OSUtil, these should be
 * implemented in this class
 */
public class OSUtils
{
   /**
    * Constructor
    */
   private OSUtils()
   {
   }

   /**
    * Test if the JVM is running on a Mac machine
    *
    * @return boolean true if the machine is a MAC
    */
   public static boolean isMac()
   {
      String vendor = System.getProperty("java.vendor");
      // Only a vendor string containing "Apple", case-sensitive, counts. The OS name is not
      // checked.
      boolean isMac=(vendor != null && vendor.indexOf("Apple") > -1);
      return isMac;
   }
}
