package ros.utils.cce;

import ie.ixtetec.calc.PropertiesSource;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Properties;

import ros.utils.Log;

public class URLPropertiesSource implements PropertiesSource {

  private static Log log = Log.getLog(URLPropertiesSource.class);
  private URL url;
  private String fileName;
  private String sURI;

  /**
   * Creates a new properties source for the CCE
   * 
   * @param url The url of the jar file containing the properties
   * @param fileName The filename of the calculation properties file.
   * @param sURI The calculation URI served by this source
   */
  public URLPropertiesSource(URL url, String fileName, String sURI) {
    this.url = url;
    this.fileName = fileName;
    this.sURI = sURI;
  }

  /**
   * @see ie.ixtetec.calc.PropertiesSource
   */
  public Properties loadProperties(String sURI) {
    Properties properties = new Properties();

    // Only the URI this source was built for is served, compared ignoring case. Any other URI gets
    // null, not an empty Properties.
    if (!sURI.equalsIgnoreCase(this.sURI)) {

      return null;
    }

    try {
      // A new class loader over the single jar URL is built on every call, so fileName is looked
      // up as a resource path inside that jar.
      URLClassLoader loader = new URLClassLoader(new URL[] { url });

      properties.load(loader.getResourceAsStream(fileName));

    } catch (FileNotFoundException eF) {
      log.error("ResourcePropertiesSource :: loadProperties() :: ", eF);
    } catch (IOException eIO) {
      log.error("ResourcePropertiesSource :: loadProperties() :: ", eIO);
    } catch (Exception e) {
      log.error("ResourcePropertiesSource :: loadProperties() :: ", e);
    }

    // When loading fails, the error is logged and whatever was loaded (possibly nothing) is
    // returned, never null.
    return properties;
  }

}
