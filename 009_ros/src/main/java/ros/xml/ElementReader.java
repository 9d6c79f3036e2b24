/*
 * Walks either one element or all descendants with a given tag name, handing them out one at a
 * time through nextElement. It also converts text values from day/month/year dates and from
 * integers scaled by 100. Subclasses build on the protected constructors and helpers, and one
 * cursor, pos, serves both modes.
 */
package ros.xml;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Utility Class for reading data from XML taxtypes
 *
 */
public class ElementReader {
    
    private int pos;
    private Element one;
    private NodeList many;
    protected SimpleDateFormat frmtDate = new SimpleDateFormat("dd/MM/yyyy");
    
    private ElementReader() {
        pos = -1;
    }
    
    /**
     * If the start element itself has the tag, it is the only match and descendants are not
     * searched. Otherwise getElementsByTagName collects the matching descendants in document
     * order.
     */
    protected ElementReader(Element element, String tagname) {
        pos = 0;
        if (element.getTagName().equals(tagname)) {
            one = element;
        } else {
            many = element.getElementsByTagName(tagname);
        }
    }
    
    /**
     * With bNS set, matching uses the local name and a fixed namespace, the same string as
     * XMLConstants.NS_URI_ROS_FORM11_V8. Otherwise it behaves like the two-argument constructor.
     */
    protected ElementReader(Element element, String tagname, boolean bNS) {
        pos = 0;
        if (bNS) {
            if (element.getLocalName().equals(tagname)) {
                one = element;
            } else {
                many = element.getElementsByTagNameNS(
                "http://www.ros.ie/schemas/form11/v8/", tagname);
            }
        } else {
            if (element.getTagName().equals(tagname)) {
                one = element;
            } else {
                many = element.getElementsByTagName(tagname);
            }
        }
    }
    
    /**
     * With two matches in many, successive calls return item 0, then item 1, then null for every
     * later call.
     */
    protected Element nextElement() {
        if (one != null && pos == 0) {
            pos++;
            return one;
        } else if (many != null) {
            if (pos < many.getLength()) {
                Element ret = (Element) many.item(pos);
                pos++;
                return ret;
            }
        }
        return null;
    }
    
    /**
     * Parse a date
     */
    
    protected Date parseDate(String val) {
        
        if (val == null) {
            return null;
        }
        
        ParsePosition pp = new ParsePosition(0);
        Date ret = frmtDate.parse(val, pp);
        // Rejects partial parses: if text remains after the date pattern, the parse index stops
        // short of the length and null is returned.
        if (pp.getIndex() != val.length()) {
            ret = null;
        }
        
        return ret;
    }

    
    /**
     * Parse an amount
     *
     * Amounts are stored in taxtypes as 100 * actual number
     */
    
    protected double parseAmount(String val) {
        Double ret = null;
        try {
            Long l = Long.valueOf(val);
            // For example "12345" gives 123.45. Any string Long.valueOf rejects, null included,
            // gives 0 rather than an error.
            ret = new Double((double) l.doubleValue() / 100d);
        } catch (Exception e) {
            // ignore
            ret = new Double((double)0);
        }
        return ret;
    }
}
