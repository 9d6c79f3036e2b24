package ie.ixtetec.xml;

import ie.ixtetec.logging.Log;

import java.io.IOException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Builds elements under a fixed parent in the XMLWriter's document. Dates and amounts use the same
 * formats that ElementReader parses.
 */
public class ElementWriter {
    
    private static final Log log = Log.getLog(XMLReader.class);    
    private Element parent;
    private Document doc;	
    private XMLWriter xw;
    SimpleDateFormat frmtDate = new SimpleDateFormat("dd/MM/yyyy");
    
    /**
     * Default constructor will not be exposed.
     * 
     */
    private ElementWriter() { 
    }
    
    /**
     * This constructor is for use within the api.
     * @param xw
     * @param parent
     */
    protected ElementWriter(XMLWriter xw, Element parent) {
        this.xw = xw;
        this.parent = parent;
        this.doc = xw.getDocument();
    }
        
    protected XMLWriter getWriter() {
        return this.xw;
    }
    
    /**
     * This method is called to create an element under the parent,
     * or the root element when there is no parent.
     * @param name
     * @return Element
     */
    protected Element createElement(String name) {
        // With no parent, the element becomes the document element. DOM allows only one, so a
        // second root-level call throws DOMException.
        Element root = doc.createElement(name);
        // parent is not yet set, so this element must be root.
        if (parent != null)
            parent.appendChild(root);
        else
            doc.appendChild(root);
        return root; 
    }	
    
    /**
     * 
     * @param name
     * @param parent
     * @return Element
     */
    protected Element createSubElement(String name, Element parent) {
        Element root = doc.createElement(name);	
        parent.appendChild(root);
        return root; 
    }	
    
    /**
     * 
     * @param el
     * @param name
     * @param value
     */
    protected static void setAttribute(Element el, String name, String value) {
        // Null or empty names and values leave the element unchanged, so an empty attribute is
        // never written. DOMException from an invalid name is ignored.
        if(el == null || name == null || name.equals("") || value == null || value.equals("")) return;
        try {
            el.setAttribute(name, value);
        } catch(DOMException e) {}
    }
    
    protected String formatDate(Date date) {
        if(date == null)
            return null;
        // Same dd/MM/yyyy pattern that ElementReader.parseDate accepts.
        return frmtDate.format(date);
    }    
    
    /**
     * This method formats the given double to a string
     * @param dbl double value of the amount
     * @return String
     */
    protected String formatAmount(Double dbl) {
        // The amount is written in cents, e.g. 123.50 is expressed as 12350.
        if(dbl == null) 
            return null;
        
        // Output is in hundredths with no grouping, so 123.5 gives "12350". The default-locale
        // NumberFormat rounds half-even, so 0.125 (12.5 hundredths) gives "12".
        NumberFormat nf = NumberFormat.getInstance();
        //Let's use a maximum fraction digits of 0
        nf.setMaximumFractionDigits(0);
        nf.setGroupingUsed(false);
        return nf.format(new Double(dbl.doubleValue() * 100d));
    }   

    public void close() throws IOException {
        xw.close();
    }
}
