package ros.xml.offline;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ros.offline.Calculation;
import ros.offline.FormType;
import ros.offline.FormVersion;
import ros.offline.Period;
import ros.xml.ElementReader;
import ros.xml.XMLReader;

/**
 * Provides a reader to read information about a FormType from a XML string into
 * one more object instances
 * 
 * 
 */
public class FormTypeReader extends ElementReader implements FormTypeXMLConstants {

  /**
   * Creates a new FormTypeReader
   * 
   * @param reader Reader providing the properties file
   */
  public FormTypeReader(XMLReader reader) {
    this(reader.getRoot());
  }

  /**
   * Creates a new FormTypeReader
   * 
   * @param element Root XML element
   */
  public FormTypeReader(Element element) {
    // Reads elements named FORMTYPE. Attribute names are matched with exact case.
    super(element, FORMTYPE);
  }

  /**
   * Reads the FormTyp
   * 
   * @return Returns the FormType or null if not found
   */
  public FormType read() {
    FormType form = null;

    Element element = nextElement();
    // Returns null once no further FormType element is available.
    if (element == null) {
      return null;
    }

    // Create the form
    form = new FormType();
    Attr attr;

    // Read the form name
    if ((attr = element.getAttributeNode(NAME)) != null) {
      form.setName(attr.getValue().trim());
    }

    // Read the form description
    if ((attr = element.getAttributeNode(DESCRIPTION)) != null) {
      form.setDescription(attr.getValue().trim());
    }
    if ((attr = element.getAttributeNode(DESCRIPTIONGA)) != null) {
      form.setDescriptionGA(attr.getValue().trim());
    }

    // Read form icon path
    if ((attr = element.getAttributeNode(ICON)) != null) {
      form.setIcon(attr.getValue().trim());
    }

    // Read form data directory
    if ((attr = element.getAttributeNode(DATA)) != null) {
      form.setDataDirectory(attr.getValue().trim());
    }

    // Read file extension
    if ((attr = element.getAttributeNode(EXTENSION)) != null) {
      form.setFileExtension(attr.getValue().trim());
    }

    // Read period explanation text
    if ((attr = element.getAttributeNode(PERIODTEXT)) != null) {
      form.setPeriodText(attr.getValue().trim());
    }

    // Read completion relative to period (0 = before, 1 = during, 2 = after)
    if ((attr = element.getAttributeNode(COMPLETE)) != null) {
      if (attr.getValue().trim().equals("before")) {
        form.setCompleteRelativeToPeriod(0);
      } else if (attr.getValue().trim().equals("during")) {
        form.setCompleteRelativeToPeriod(1);
      } else if (attr.getValue().trim().equals("after")) {
        form.setCompleteRelativeToPeriod(2);
      }
    }

    // Read formPropertiesFileName
    if ((attr = element.getAttributeNode(FORM_PROPERTIES_FILE_NAME)) != null) {
      form.setFormPropertiesFileName(attr.getValue().trim());
    }
    // Read the form versions
    NodeList list = element.getChildNodes();
    int len = list.getLength();
    Node node;
    for (int i = 0; i < len; i++) {
      node = list.item(i);
      // Each FormInfo child becomes one FormVersion, added in document order.
      if (node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equals(FORMINFO)) {
        readFormVersion((Element) node, form);
      }
    }

    return form;
  }

  /**
   * Reads the FormInfo for the specified FormType
   * 
   * @param element Root XML element
   * @param form FormType to attach FormInfo to
   */
  void readFormVersion(Element element, FormType form) {
    FormVersion version = new FormVersion();

    Attr attr;

    // Read if it is shared services or not.
    if ((attr = element.getAttributeNode(SHAREDSERVICES)) != null) {
      // parseBoolean gives true only for "true" ignoring case. Anything else, including "yes",
      // gives false.
      version.setSharedServices(Boolean.parseBoolean(attr.getValue().trim()));
    }

    // Must come after sharedServices is read. The shared services attributes are read only when it
    // is true and are ignored otherwise, even if present.
    if (version.isSharedServices()) {

      // Read initial URL
      if ((attr = element.getAttributeNode(INITURL)) != null) {
        version.setInitUrl(attr.getValue().trim());
      }

      // Read war filename
      if ((attr = element.getAttributeNode(WARFILENAME)) != null) {
        version.setWarFilename(attr.getValue().trim());
      }

      // Read context path
      if ((attr = element.getAttributeNode(CONTEXTPATH)) != null) {
        version.setContextPath(attr.getValue().trim());
      }

      // Read browser form class
      if ((attr = element.getAttributeNode(BROWSERFORMCLASS)) != null) {
        version.setBrowserFormClass(attr.getValue().trim());
      }

      // Read download path
      if ((attr = element.getAttributeNode(WARDOWNLOADPATH)) != null) {
        version.setWarDownloadPath(attr.getValue().trim());
      }

    }

    // Read the form version
    if ((attr = element.getAttributeNode(VERSION)) != null) {
      // parseInt throws NumberFormatException on empty or non-integer text such as "2.0". This is
      // not caught, so the read stops. The same holds for release and the two parseDouble fields.
      version.setVersion(Integer.parseInt(attr.getValue().trim()));
    }

    // Read the form launcherVersion
    if ((attr = element.getAttributeNode(LAUNCHERVERSION)) != null) {
      version.setLauncherVersion(Double.parseDouble(attr.getValue().trim()));
    }

    // Read form release
    if ((attr = element.getAttributeNode(RELEASE)) != null) {
      version.setRelease(Integer.parseInt(attr.getValue().trim()));
    }

    // Read class location
    if ((attr = element.getAttributeNode(CLASS)) != null) {
      version.setClassName(attr.getValue().trim());
    }

    // Read employer relevant
    if ((attr = element.getAttributeNode(EMPLOYER)) != null) {
      // For an Attr, getNodeValue returns the same text as getValue.
      version.setEmployerRequired(attr.getNodeValue().trim()
          .equalsIgnoreCase("true"));
    }

    // Read help set location
    if ((attr = element.getAttributeNode(HELPSET)) != null) {
      version.setHelpsetFilename(attr.getValue().trim());
    }

    // Read download path
    if ((attr = element.getAttributeNode(DOWNLOADPATH)) != null) {
      version.setDownloadPath(attr.getValue().trim());
    }

    // Read Auxiliary download
    if ((attr = element.getAttributeNode(AUXDOWNLOAD)) != null) {
      version.setAuxiliaryDownload(attr.getValue().trim());
    }

    // Read Jar File Name
    if ((attr = element.getAttributeNode(JARFILENAME)) != null) {
      version.setJarFilename(attr.getValue().trim());
    }

    // Set release available to the specified release
    if ((attr = element.getAttributeNode(RELEASEAVAIL)) != null) {
      version.setReleaseAvailable(Double.parseDouble(attr.getValue().trim()));
    }

    // Set propertiesKey to the specified propertiesKey
    if ((attr = element.getAttributeNode(PROPERTIES_KEY)) != null) {
      // Read for every version, whereas FormTypeWriter writes propertiesKey only for shared
      // services versions.
      version.setPropertiesKey((attr.getValue().trim()));
    }

    NodeList list = element.getChildNodes();
    int len = list.getLength();
    Node node;

    // Read the periods and calculations of this version
    for (int i = 0; i < len; i++) {
      node = list.item(i);
      // Period and Calculation children may be interleaved. Each kind is added in document order,
      // and other elements are skipped.
      if (node.getNodeType() == Node.ELEMENT_NODE) {
        if (node.getNodeName().equals(PERIOD)) {
          readPeriod((Element) node, version);
        } else if (node.getNodeName().equals(CALCULATION)) {
          readCalculation((Element) node, version);
        }
      }
    }

    form.addFormVersion(version);
  }

  /**
   * Reads the Period for the specified FormVersion
   * 
   * @param element Root XML element
   * @param version FormVersion to attach the Period to
   */
  void readPeriod(Element element, FormVersion version) {
    // Only start and end are read. The due attribute is read only by FormDueDateReader.
    Period period = new Period();

    Attr attr;
    if ((attr = element.getAttributeNode(START)) != null) {
      period.setStartDate(parseDate(attr.getValue().trim()));
    }

    if ((attr = element.getAttributeNode(END)) != null) {
      period.setEndDate(parseDate(attr.getValue().trim()));
    }

    version.addPeriod(period);
  }

  /**
   * Reads the Calculation for the specified FormVersion
   * 
   * @param element Root XML element
   * @param val FormVersion to attach the Calculation to
   */
  private void readCalculation(Element element, FormVersion val) {

    Calculation calc = new Calculation();

    Attr attr;
    // These literals equal the URI and PROPERTIESFILE constants. A missing attribute leaves that
    // field unset.
    if ((attr = element.getAttributeNode("uri")) != null) {
      calc.setURI(attr.getValue().trim());
    }

    if ((attr = element.getAttributeNode("properties")) != null) {
      calc.setPropertiesPath(attr.getValue().trim());
    }

    val.addCalculation(calc);

  }
}
