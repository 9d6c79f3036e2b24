/*
 * Writes an Employer as one Employer element whose attributes hold its number, name, trade name,
 * three address lines, contact, phone and fax. The attribute-name strings match those
 * EmployerReader looks up, so the two classes must change together. Where the element goes depends
 * on the parent handed to ElementWriter; the one-argument constructor passes null.
 */
package ros.xml.employer;

import org.w3c.dom.Element;

import ros.form.employer.Employer;
import ros.xml.ElementWriter;
import ros.xml.XMLWriter;

/**
 * Utility class to write employer information
 *
 */
public class EmployerWriter extends ElementWriter {

    static final String EMPLOYER = "Employer";
    static final String NUMBER = "number";
    static final String NAME = "name";
    static final String TRADENAME = "tradename";
    static final String ADDRESS1 = "address1";
    static final String ADDRESS2 = "address3";
    static final String ADDRESS3 = "address2";
    static final String CONTACTNAME = "contact";
    static final String PHONE = "phone";
    static final String FAX = "fax";

    public EmployerWriter(XMLWriter writer) {
        super(writer, (Element)null);
    }

    public EmployerWriter(XMLWriter writer, Element parent) {
        super(writer, parent);
    }


    /**
     * Write information about an Employer
     */
    public void write(Employer employer) {
        Element el = createElement(EMPLOYER);
        // employer must not be null, because every getter is called on it. How a null field value
        // is written is left to ElementWriter.setAttribute.
        setAttribute(el, NUMBER, employer.getEmployerNumber());
        setAttribute(el, NAME, employer.getEmployerName());
        setAttribute(el, TRADENAME, employer.getTradeName());
        setAttribute(el, ADDRESS1, employer.getAddress1());
        setAttribute(el, ADDRESS2, employer.getAddress2());
        setAttribute(el, ADDRESS3, employer.getAddress3());
        setAttribute(el, CONTACTNAME, employer.getContactName());
        setAttribute(el, PHONE, employer.getPhoneNumber());
        setAttribute(el, FAX, employer.getFaxNumber());
    }
}
