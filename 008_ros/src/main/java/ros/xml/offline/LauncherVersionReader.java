/*
 * Reads LauncherVersion elements one per call into LauncherVersion objects, copying the version
 * number, download, both descriptions and class name from attributes. Values are trimmed, and any
 * missing attribute leaves that field unset. With no element left, read returns null.
 */
package ros.xml.offline;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;

import ros.offline.LauncherVersion;
import ros.xml.ElementReader;
import ros.xml.XMLReader;

/**
 * Read in an individual launcher version element
 * 
 */

public class LauncherVersionReader extends ElementReader {

  /**
   * These names are local to this reader; the class name attribute here is "class", while form
   * elements use "classLoc".
   */
  static final String LAUNCHERVERSION = "LauncherVersion";
  static final String VERSION = "version";
  static final String DOWNLOAD = "download";
  static final String DESCRIPTION = "description";
  static final String DESCRIPTIONGA = "descriptionGA";
  static final String CLASSNAME = "class";

  /**
   * Constructor
   */
  public LauncherVersionReader(XMLReader reader) {
    this(reader.getRoot());
  }

  /**
   * Constructor
   */
  public LauncherVersionReader(Element element) {
    super(element, LAUNCHERVERSION);
  }

  /**
   * Implement reader
   */
  public LauncherVersion read() {
    LauncherVersion version = null;
    Element element = nextElement();
    if (element != null) {
      // Create the version
      version = new LauncherVersion();

      Attr attr;
      if ((attr = element.getAttributeNode(VERSION)) != null) {
        // Version text that is not a number, such as "v2", is ignored. The version stays at the
        // LauncherVersion default, and the other attributes are still read.
        try {
          version.setVersion(Double.valueOf(attr.getValue().trim()));
        } catch (NumberFormatException iEx) {
          // Ignore bad version text
        }
      }

      if ((attr = element.getAttributeNode(DOWNLOAD)) != null) {
        version.setDownload(attr.getValue().trim());
      }

      if ((attr = element.getAttributeNode(DESCRIPTION)) != null) {
        version.setDescription(attr.getValue().trim());
      }

      if ((attr = element.getAttributeNode(DESCRIPTIONGA)) != null) {
        version.setDescriptionGA(attr.getValue().trim());
      }

      if ((attr = element.getAttributeNode(CLASSNAME)) != null) {
        version.setClassName(attr.getValue().trim());
      }
    }
    return version;
  }
}
