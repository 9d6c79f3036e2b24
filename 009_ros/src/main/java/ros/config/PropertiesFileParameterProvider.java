/*
 * Loads key/value settings from ros.properties, in the directory named by the ros.config.path
 * system property, into an in-memory table. It serves lookups from that table and writes changes
 * back to disk. init must run before get, set or print, because all three read the table that init
 * creates. set updates the table and then writes every entry as key=value lines. print lists only
 * the names in PARAMETER_NAMES, each resolved through get.
 */
package ros.config;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import ros.utils.Log;

/**
 * Very basic implementation of a configuration service. A few functions like
 * init, get, and set. Allow to obtain easily the config parameters from
 * a properties file.
 */
public class PropertiesFileParameterProvider implements ParameterProvider, ConfigConstants
{

  private static Log log = Log.getLog(PropertiesFileParameterProvider.class);

  private Hashtable cache;

  public void init() throws IOException
  {
    try
    {

      log.debug("This is a test");
      String sSystemDir = System.getProperty("ros.config.path");
      ResourceBundle bundle = new PropertyResourceBundle(new FileInputStream(sSystemDir + "/" + "ros.properties"));
      cache = new Hashtable(100);
      Enumeration e = bundle.getKeys();
      String key;
      while (e.hasMoreElements())
      {
        key = (String)e.nextElement();
        // Values are copied once at load time, so later edits to the file are not seen until init
        // runs again.
        cache.put(key, bundle.getString(key));
      }
    }
    catch (Exception e)
    {
      // Any failure, including a missing file, is only logged, and init returns normally.
      log.error("Error::", e);
    }
  }

  public String get( String parameterName )
  {
    Object o = cache.get(parameterName);
    // A missing name yields null after a debug message, not an exception.
    if (o == null)
    {
      log.debug("CONFIGURATION PARAMETER " + parameterName + " NOT FOUND ");
    }
    return (String)o;
  }


  public void set( String parameterName, String newValue )
  {
    try
    {
      cache.put(parameterName, newValue);
      // Every set() rewrites the whole table into the file that init() reads.
      FileOutputStream fos = new FileOutputStream(System.getProperty("ros.config.path") + "/" + ROS_PROPERTIES_FILE);
      Enumeration oEnumKeys;
      Enumeration oEnumValues;

      // Keys and values come from the same table and are walked in step, so the loop checks only
      // the value enumeration.
      for (oEnumKeys = cache.keys(), oEnumValues = cache.elements();
          oEnumValues.hasMoreElements(); )
      {
        String key = (String) oEnumKeys.nextElement();
        String value = (String) oEnumValues.nextElement();
        fos.write(key.getBytes());
        fos.write((new String("=")).getBytes());
        fos.write(((String)cache.get(key)).getBytes());
        fos.write('\n');
      }
      fos.close();
    }
    catch (IOException ex)
    {
      log.error("Error:: ", ex);
    }
  }


  public void print(PrintStream out)
  {
    try
    {
      out.println("# CONFIGURATION PARAMETER LIST");
      out.println("# Configuration file: ros.properties");
      out.println();
      for (int i = 0; i < PARAMETER_NAMES.length; i++)
      {
        // Names absent from the table print as name=null, because string concatenation renders the
        // null returned by get.
        out.println(PARAMETER_NAMES[i] + "=" + get(PARAMETER_NAMES[i]));
      }
      out.println();
    }
    catch (Exception e)
    {
      log.error("Error ::", e);
    }
  }

}
