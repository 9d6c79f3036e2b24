/*
 * Builds an Employer from the attributes of an Employer element as SAX events arrive. startElement
 * creates a fresh object and copies in each attribute that is present, and endElement passes the
 * finished object to addItem. read() calls go() and returns nextItem() cast to Employer. Absent
 * attributes leave the matching property untouched, and elements with any other name are ignored.
 */
package ros.xml.sax.employer;

import java.io.IOException;

import org.xml.sax.AttributeList;

import ros.form.employer.Employer;
import ros.xml.sax.ElementReader;
import ros.xml.sax.XMLException;
import ros.xml.sax.XMLReaderSAX;

/**
 * Reads an Employer element into an <code>Employer</code> object.
 */
public class EmployerReader extends ElementReader {

  // Xml Element Names
  static final String EMPLOYER = "Employer";

  // Xml Attributes
  static final String NUMBER = "number";

  static final String NAME = "name";

  static final String TRADENAME = "tradename";

  static final String ADDRESS1 = "address1";

  static final String ADDRESS2 = "address3";

  static final String ADDRESS3 = "address2";

  static final String CONTACTNAME = "contact";

  static final String PHONE = "phone";

  static final String FAX = "fax";

  /**
   * The Employer under construction. It is replaced at each Employer start tag and passed to
   * addItem at its end tag, so it holds only the most recent element.
   */
  Employer employer;

  public EmployerReader(XMLReaderSAX reader) {
    super(reader, EMPLOYER);
  }

  /**
   * Get the Employer
   *
   * @throws ros.xml.sax.XMLException
   * @throws IOException
   */
  public Employer read() throws XMLException, IOException {
    go();
    return (Employer) nextItem();
  }

  /**
   * SAX Callback
   *
   * @param name
   * @param attributes
   */
  public void startElement(String name, AttributeList attributes) {

    if (!name.equals(EMPLOYER))
      return;

    //create the employer object
    employer = new Employer();
    // Each test below fetches and checks the value in one step. getValue returns null for an
    // absent attribute, so only attributes present in the element are copied, and the values are
    // stored as is, without trimming.
    String s = null;
    if ((s = attributes.getValue(NUMBER)) != null)
      employer.setEmployerNumber(s);
    if ((s = attributes.getValue(NAME)) != null)
      employer.setEmployerName(s);
    if ((s = attributes.getValue(TRADENAME)) != null)
      employer.setTradeName(s);
    if ((s = attributes.getValue(ADDRESS1)) != null)
      employer.setAddress1(s);
    if ((s = attributes.getValue(ADDRESS2)) != null)
      employer.setAddress2(s);
    if ((s = attributes.getValue(ADDRESS3)) != null)
      employer.setAddress3(s);
    if ((s = attributes.getValue(CONTACTNAME)) != null)
      employer.setContactName(s);
    if ((s = attributes.getValue(PHONE)) != null)
      employer.setPhoneNumber(s);
    if ((s = attributes.getValue(FAX)) != null)
      employer.setFaxNumber(s);
  }

  /**
   * @param name
   */
  public void endElement(String name) {
    if (name.equals(EMPLOYER)) {
      addItem(employer);
    }
  }
}
