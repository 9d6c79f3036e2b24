/*
 * Reads FormInfo elements one per call into FormInfo objects. For each attribute of the element,
 * the trimmed name is compared case-insensitively against the constants below, and the trimmed
 * value goes to the matching setter. Attributes with unknown names are ignored, so the result has
 * only the fields whose attributes were present.
 */
package ros.xml.offline;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import ros.offline.FormInfo;
import ros.xml.ElementReader;
import ros.xml.XMLReader;

/**
 * Read in an individual form info element
 * 
 */

public class FormInfoReader extends ElementReader {

  /**
   * These names are local to this reader and mostly match FormTypeXMLConstants, but ICON is
   * "iconPath" here while the FormType files use "icon".
   */
  static final String FORMINFO = "FormInfo";
  static final String NAME = "name";
  static final String VERSION = "version";
  static final String DESCRIPTION = "description";
  static final String CLASS = "classLoc";
  static final String EMPLOYER = "employerReq";
  static final String ICON = "iconPath";
  static final String DATA = "dataDirectory";
  static final String EXTENSION = "fileExtension";
  static final String HELPSET = "helpset";
  static final String DESCRIPTIONGA = "descriptionGA";
  static final String DOWNLOADPATH = "downloadPath";
  static final String AUXDOWNLOAD = "auxiliaryDownload";
  static final String JARFILENAME = "jarFilename";

  /**
   * Constructor
   */
  public FormInfoReader(XMLReader reader) {
    this(reader.getRoot());
  }

  /**
   * Constructor
   */
  public FormInfoReader(Element element) {
    super(element, FORMINFO);
  }

  /**
   * Implement reader
   */
  public FormInfo read() {
    FormInfo form = null;
    Element element = nextElement();
    // With no element left, read returns null.
    if (element != null) {
      // Create the form
      form = new FormInfo();

      Node attr;
      NamedNodeMap attrs = element.getAttributes();
      // The names all differ, so each attribute sets at most one field. If the same name appears
      // twice in different case, such as "Name" and "name", the one visited later in the map wins.
      for (int i = 0; i < attrs.getLength(); i++) {
        attr = attrs.item(i);

        if (attr.getNodeName().trim().equalsIgnoreCase(NAME)) {
          form.setName(attr.getNodeValue().trim());
        }

        if (attr.getNodeName().trim().equalsIgnoreCase(VERSION)) {
          // Non-numeric text such as "1.a" makes Double.valueOf throw NumberFormatException, which
          // is not caught here and leaves read().
          form.setVersion(Double.valueOf(attr.getNodeValue().trim()));
        }

        if (attr.getNodeName().trim().equalsIgnoreCase(DESCRIPTION)) {
          form.setDescription(attr.getNodeValue().trim());
        }
        if (attr.getNodeName().trim().equalsIgnoreCase(DESCRIPTIONGA)) {
          form.setDescriptionGA(attr.getNodeValue().trim());
        }
        if (attr.getNodeName().trim().equalsIgnoreCase(CLASS)) {
          form.setClassName(attr.getNodeValue().trim());
        }
        if (attr.getNodeName().trim().equalsIgnoreCase(EMPLOYER)) {
          // Only "true", in any case, gives true; a value like "yes" or "1" gives false.
          form.setEmployerRequired(attr.getNodeValue().trim()
              .equalsIgnoreCase("true"));
        }
        if (attr.getNodeName().trim().equalsIgnoreCase(ICON)) {
          form.setIcon(attr.getNodeValue().trim());
        }
        if (attr.getNodeName().trim().equalsIgnoreCase(DATA)) {
          form.setDataDirectory(attr.getNodeValue().trim());
        }
        if (attr.getNodeName().trim().equalsIgnoreCase(EXTENSION)) {
          form.setFileExtension(attr.getNodeValue().trim());
        }
        if (attr.getNodeName().trim().equalsIgnoreCase(HELPSET)) {
          form.setHelpsetFilename(attr.getNodeValue().trim());
        }
        if (attr.getNodeName().trim().equalsIgnoreCase(DOWNLOADPATH)) {
          form.setDownloadPath(attr.getNodeValue().trim());
        }
        if (attr.getNodeName().trim().equalsIgnoreCase(AUXDOWNLOAD)) {
          form.setAuxiliaryDownload(attr.getNodeValue().trim());
        }
        if (attr.getNodeName().trim().equalsIgnoreCase(JARFILENAME)) {
          form.setJarFilename(attr.getNodeValue().trim());

        }
      }
    }
    return form;
  }

}
