/*
 * Cursor-style reader like ElementReader, but it matches by namespace URI and local name through a
 * QName. Construction decides whether the root itself or its namespaced descendants are iterated.
 * nextElement then returns them in order and null when done, and the parse helpers convert
 * day/month/year dates and amounts scaled by 100.
 */
package ros.xml;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import ros.utils.Log;

/**
 * Utility Class for reading data from XML forms
 *
 */
public class NSElementReader {    
    private static Log log = Log.getLog(NSElementReader.class);
    
    private int pos;
    private Element one;
    private NodeList many;
    protected SimpleDateFormat frmtDate = new SimpleDateFormat("dd/MM/yyyy");
    
    private NSElementReader() {
        }

    public NSElementReader(Element root, String namespaceURI, String localpart) {
        this (root, new QName(namespaceURI, localpart));
    }

    public NSElementReader(Element root, QName qName) {
        pos = 0;

        // The root's local part comes from XMLUtils.getLocalPart on the node name and is paired
        // with getNamespaceURI, so QName.equals compares both the URI and the local part.
        String rootLocalpart = XMLUtils.getLocalPart(root.getNodeName());
        String rootNamespaceURI = root.getNamespaceURI();
        QName rootQName = new QName(rootNamespaceURI, rootLocalpart);        
        if (qName.equals(rootQName)) {
            one = root;
            
        } else {
            // Reached only when the root does not match. getElementsByTagNameNS searches
            // descendants only, so the root is never among the results.
            many = root.getElementsByTagNameNS(qName.getNamespaceURI(),qName.getLocalPart() );

        }
    }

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

    protected Date parseDate(String val) {
        
        if (val == null) {
            return null;
        }
        
        ParsePosition pp = new ParsePosition(0);
        Date ret = frmtDate.parse(val, pp);
        if (pp.getIndex() != val.length()) {
            ret = null;
        }
        
        return ret;
    }
    
    /**
     * Static, so callers can parse with any pattern they choose. Like the instance version, it
     * returns null for null input or when characters remain unparsed.
     */
    public static Date parseDate(String val, SimpleDateFormat frmtDateLong) {
        
        if (val == null) {
            return null;
        }
        
        ParsePosition pp = new ParsePosition(0);
        Date ret = frmtDateLong.parse(val, pp);
        if (pp.getIndex() != val.length()) {
            ret = null;
        }
        
        return ret;
    }
    
    protected double parseAmount(String val) {
        Double ret = null;
        try {
            Long l = Long.valueOf(val);
            // The division is done in floating point because doubleValue returns a double, so
            // "250" gives 2.5. A null or non-numeric string gives 0.
            ret = new Double(l.doubleValue() / 100);
        } catch (Exception e) {
            // ignore
            ret = new Double(0);
        }
        return ret;
    }
}
