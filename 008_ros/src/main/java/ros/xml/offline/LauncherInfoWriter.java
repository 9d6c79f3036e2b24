package ros.xml.offline;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;

import ros.offline.FormType;
import ros.offline.Period;
import ros.xml.ElementWriter;
import ros.xml.XMLWriter;

/**
 * 
 * LauncherInfo WRITER
 * <p>
 * This writes the LauncherInfo element with its forms and PRSI classes
 */
public class LauncherInfoWriter extends ElementWriter {

  public static final String LAUNCHERINFO = "LauncherInfo";
  /**
   * Set only by the single-argument constructor. After the two-argument constructor it stays null
   * and is passed as the parent to the nested writers.
   */
  Element element;

  /**
   * Creates a new LauncherInfoWriter
   * 
   * @param writer FormTypeXMLWriter
   */
  public LauncherInfoWriter(XMLWriter writer) {
    super(writer, null);
    this.element = createElement(LAUNCHERINFO);
  }

  /**
   * Creates a new LauncherInfoWriter
   * 
   * @param writer FormTypeXMLWriter
   * @param parent The Parent XML Element
   */
  public LauncherInfoWriter(XMLWriter writer, Element parent) {
    super(writer, parent);
  }

  /**
   * write the forms available for launcher
   */
  public void write(Vector vFormsList) {
    // One FormTypeWriter serves every entry, so each FormType element goes under the same parent
    // in vector order. Every entry must be a FormType or the cast throws.
    FormTypeWriter ftw = new FormTypeWriter(getWriter(), element);
    FormType formType;
    Enumeration oEnum = vFormsList.elements();
    while (oEnum.hasMoreElements()) {
      formType = (FormType) oEnum.nextElement();
      ftw.write(formType);
    }
  }

  /**
   * write the map of periods to PRSI classes
   * 
   */
  public void write(Hashtable htPRSIClasses) {
    PRSIClassListWriter pclw = new PRSIClassListWriter(getWriter(), element);
    Period period;
    // Hashtable key order is unspecified, so the lists come out in no fixed order. Keys must be
    // Period and values Vector.
    Enumeration oEnum = htPRSIClasses.keys();
    while (oEnum.hasMoreElements()) {
      period = (Period) oEnum.nextElement();
      pclw.write(period, (Vector) htPRSIClasses.get(period));
    }
  }
}
