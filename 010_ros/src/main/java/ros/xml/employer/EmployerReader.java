/*
 * Turns one Employer element into an Employer object by reading its attributes. The constructors
 * give ElementReader the element to search and the tag name Employer. read then asks nextElement
 * for a matching element and copies each attribute that is present, trimmed, into the matching
 * setter. The attribute-name strings are the same ones EmployerWriter uses, so an element it wrote
 * reads back into the same fields.
 */
package ros.xml.employer;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;

import ros.form.employer.Employer;
import ros.xml.ElementReader;
import ros.xml.XMLReader;

/**
 * XML readers for employer attributes
 *
 */
public class EmployerReader extends ElementReader {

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

    public EmployerReader(XMLReader reader) {
        // Starts the search from the root element of the XMLReader's parsed document.
        this(reader.getRoot());
    }

    public EmployerReader(Element element) {
        super(element, EMPLOYER);
    }


    /***
     * Read data from the element
     */
    public Employer read() {

        // Stays null when nextElement finds no Employer element, so callers must check the result
        // for null.
        Employer employer = null;

        // check that there is an Employer element
        Element element = nextElement();
        if (element != null) {
            employer = new Employer();

            Attr attr;

            // A missing attribute skips its setter, so that field keeps whatever new Employer gave
            // it. An attribute that is present but blank is stored as an empty string after trim.
            if ((attr = element.getAttributeNode(NUMBER)) != null) {
                employer.setEmployerNumber(attr.getValue().trim());
            }

            if ((attr = element.getAttributeNode(NAME)) != null) {
                employer.setEmployerName(attr.getValue().trim());
            }

            if ((attr = element.getAttributeNode(TRADENAME)) != null) {
                employer.setTradeName(attr.getValue().trim());
            }

            if ((attr = element.getAttributeNode(ADDRESS1)) != null) {
                employer.setAddress1(attr.getValue().trim());
            }

            if ((attr = element.getAttributeNode(ADDRESS2)) != null) {
                employer.setAddress2(attr.getValue().trim());
            }

            if ((attr = element.getAttributeNode(ADDRESS3)) != null) {
                employer.setAddress3(attr.getValue().trim());
            }

            if ((attr = element.getAttributeNode(CONTACTNAME)) != null) {
                employer.setContactName(attr.getValue().trim());
            }

            if ((attr = element.getAttributeNode(PHONE)) != null) {
                employer.setPhoneNumber(attr.getValue().trim());
            }

            if ((attr = element.getAttributeNode(FAX)) != null) {
                employer.setFaxNumber(attr.getValue().trim());
            }
        }

        return employer;
    }
}
