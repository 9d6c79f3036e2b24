/*
 * Writes a DOM document as lines of flat text laid out by a FlaxMap. convertToFlat checks its
 * arguments and checks that the document's root tag matches the map's root element name. It then
 * hands the root to writeElement, which walks the tree recursively. For each mapped element it
 * prints one record line, then the children the map lists, then a closing line. In standalone
 * mode, an element with no child elements is marked 'S' and gets no closing line.
 */
package ie.ixtetec.flax;

import java.io.PrintWriter;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class XMLToFlatConvertor {

  /**
   * Record type marks. A record line starts with OPENING or STANDALONE, and the line printed after
   * an element's children starts with CLOSING.
   */
  private static final char OPENING = 'O';

  private static final char CLOSING = 'C';

  private static final char STANDALONE = 'S';

  /**
   * Same as the four-argument form with standalone mode off.
   */
  public static void convertToFlat(FlaxMap iFlaxMap, Document iXML, PrintWriter iPrintWriter) {
    convertToFlat(iFlaxMap, iXML, iPrintWriter, false);
  }


  /**
   * Throws IllegalArgumentException if any argument is null or the root tag differs from the map's
   * root element name. Nothing is written in either case.
   */
  public static void convertToFlat(FlaxMap iFlaxMap, Document iXML, PrintWriter iPrintWriter, boolean iStandAloneMode) {

    if (iFlaxMap == null || iXML == null || iPrintWriter == null) {
      throw new IllegalArgumentException();
    }

    // Check the document is the one specified in the Flax Map.
    if (!iFlaxMap.getRootElementMap().getName().equals(iXML.getDocumentElement().getTagName())) {
      throw new IllegalArgumentException();
    }

    writeElement(iFlaxMap.getRootElementMap(), iXML.getDocumentElement(), iPrintWriter, iFlaxMap.getHeaderLength(),
      iStandAloneMode);
  }


  /**
   * Writes one element and, by recursion, its mapped descendants. iHeaderLength is the header
   * column width shared by every line, so the flag blocks line up.
   */
  private static void writeElement(FlaxMap.ElementMap iElementMap, Element iElement, PrintWriter iPrintWriter,
      int iHeaderLength, boolean iStandAloneMode) {
    NodeList children = iElement.getChildNodes();
    StringBuffer line = new StringBuffer();
    boolean hasBodyText = iElementMap.getBodyLength() > 0;

    boolean standaloneElement = false;
    if (iStandAloneMode) {
      boolean hasChildren = false;
      // Stops at the first Element child. Text and other node types do not count as children here.
      for (int i = 0; !hasChildren && i < children.getLength(); i++) {
        if (children.item(i) instanceof Element) {
          hasChildren = true;
        }
      }
      standaloneElement = !hasChildren;
    }

    line.append(iStandAloneMode && standaloneElement ? STANDALONE : OPENING);

    String header = iElementMap.getHeader();
    line.append(header);
    // Pads the header with spaces up to iHeaderLength. A longer header gets no padding.
    int headerSpaces = iHeaderLength - header.length();
    for (int i = 0; i < headerSpaces; i++) {
      line.append(' ');
    }

    // Holds one flag per mapped attribute plus one for the body. Spaces reserve the flag block now
    // and are overwritten once presence is known.
    boolean[] present = new boolean[iElementMap.getAttributeMapCount() + (hasBodyText ? 1 : 0)];
    for (int i = 0; i < present.length; i++) {
      line.append(' ');
    }
    Iterator attributeMaps = iElementMap.getAttributeMaps();
    int attributeNum = 0;
    while (attributeMaps.hasNext()) {
      FlaxMap.AttributeMap attributeMap = (FlaxMap.AttributeMap) attributeMaps.next();
      String attributeValue = iElement.getAttribute(attributeMap.getName());
      int length = attributeMap.getLength();
      // A missing attribute becomes length dashes and never reaches its format.
      if (!iElement.hasAttribute(attributeMap.getName())) {
        present[attributeNum] = false;
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < length; i++) {
          s.append('-');
        }
        attributeValue = s.toString();
      } else {
        present[attributeNum] = true;
        Format format = attributeMap.getFormat();
        try {
          attributeValue = format.getFlat(attributeValue, length);
        }
        catch (Exception e) {
          // Any format failure is rethrown with the format class, the attribute's XML path and the
          // raw value.
          throw new XMLToFlatCoercionException(format.getClass(), attributeMap.getXMLPath(), attributeValue);
        }
      }
      line.append(attributeValue);
      attributeNum++;
    }

    int length = iElementMap.getBodyLength();
    if (length > 0) {
      boolean bodyFound = false;
      String bodyText = null;
      // Only the first Text child is used, so text that follows a child element is ignored.
      for (int i = 0; i < children.getLength(); i++) {
        if (children.item(i) instanceof Text) {
          bodyFound = true;
          bodyText = ((Text) children.item(i)).getData();
          break;
        }
      }
      present[attributeNum] = bodyFound;
      // Unlike a missing attribute, the dash filler for a missing body is still passed through the
      // body format.
      if (!bodyFound) {
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < length; i++) {
          s.append('-');
        }
        bodyText = s.toString();
      }

      Format format = iElementMap.getBodyFormat();
      try {
        line.append(format.getFlat(bodyText, length));
      }
      catch (Exception e) {
        throw new XMLToFlatCoercionException(format.getClass(), iElementMap.getXMLPath(), bodyText);
      }
    }

    if (present.length > 0) {
      StringBuffer s = new StringBuffer();
      for (int i = 0; i < present.length; i++) {
        s.append(present[i] ? 'y' : 'n');
      }
      // With a header length of 6 and three flags, indexes 7 to 9 come right after the type mark
      // and padded header and receive, for example, 'yny'.
      line.replace(1 + iHeaderLength, 1 + iHeaderLength + present.length, s.toString());
    }

    iPrintWriter.println(line);

    // Children are written in the order of the map's element maps, and each map takes all matching
    // child elements in document order. Child elements with no map are not written.
    Iterator t = iElementMap.getElementMaps();
    while (t.hasNext()) {
      FlaxMap.ElementMap elementMap = (FlaxMap.ElementMap) t.next();
      for (int i = 0; i < children.getLength(); i++) {
        if (children.item(i) instanceof Element) {
          Element element = (Element) children.item(i);
          if (element.getTagName().equals(elementMap.getName())) {
            writeElement(elementMap, element, iPrintWriter, iHeaderLength, iStandAloneMode);
          }
        }
      }
    }

    if (!iStandAloneMode || !standaloneElement) {
      iPrintWriter.print(CLOSING);
      // The closing line carries the header without padding.
      iPrintWriter.print(iElementMap.getHeader());
      iPrintWriter.println();
    }
  }
  
  
}
