package ros.xml;

import java.io.IOException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

import ros.utils.Log;

/**
 *
 * Utility Class for writing data as an XML Document
 */
public class ElementWriter {
    private final static Log log = Log.getLog(ElementWriter.class);
    private Element     parent;             // Supplied parent Element
    private Document    doc;                // Document being built
    private XMLWriter   xw;                 // XML Stream being written to
    /**
     * This is the same pattern the readers parse, so written dates read back unchanged.
     */
    SimpleDateFormat    frmtDate = new SimpleDateFormat("dd/MM/yyyy");
    
    /*
     *  Default Constructor not available
     */
    private ElementWriter() {
    }
    
    /**
     * Constructor for ElementWriter
     *
     * @param xw (XMLWriter)
     * @param parent (Element)
     */
    protected ElementWriter(XMLWriter xw, Element parent) {
        this.xw = xw;
        this.parent = parent;
        // All nodes are made by this Document. DOM refuses to append nodes created by another
        // document.
        this.doc = xw.getDocument();
    }
    
    /**
     * Get the XMLWriter
     *
     * @return (XMLWriter) reference to this xmlwriter
     */
    protected XMLWriter getWriter() {
        return xw;
    }
    
    /**
     * Create a new Element node
     *
     * The new node is appended to the supplied parent, or to the document if there is none
     *
     * @param name (String) name for the new element
     *
     * @return (Element) Element Node
     */
    protected Element createElement(String name) {
        // With no parent the element becomes the document root. A Document holds only one element
        // child, so a second root throws DOMException.
        Element root = doc.createElement(name);
        if (parent != null) {
            parent.appendChild(root);
        } else {
            doc.appendChild(root);
        }
        return root;
    }
    
    /**
     * Create a new Element node
     *
     * Supplied node is set as child of the supplied parent
     *
     * @param name (String) name for the new element
     *
     * @return (Element) Element Node
     */
    protected Element createSubElement(String name, Element parent) {
        Element root = doc.createElement(name);
        parent.appendChild(root);
        return root;
    }
    
    /**
     * Create a new Text node
     *
     * Supplied node is set as child of the supplied parent
     *
     * @param str (String) string for the text node
     *
     * @return (Text) Text Node
     */
    protected Text createSubText(String str, Element parent) {
        Text text = doc.createTextNode(str);
        parent.appendChild(text);
        return text;
    }

    protected static void setAttribute(Element el, String name, String value) {
        // Null or empty names and values are skipped silently, so optional attributes need no
        // check at the caller. A DOMException, such as one for an invalid name, leaves the
        // attribute absent.
        if (el == null || name == null || name.equals("") || value == null
            || value.equals(""))
            return;
        
        try { el.setAttribute(name, value); } catch (DOMException e) { }
        
        return;
    }
    
    protected String formatDate(Date date) {
        if (date == null) { return null; }
        return frmtDate.format(date);
    }
    
    protected String formatAmount(Double dbl) {
        if (dbl == null) { return null; }
        NumberFormat nf = NumberFormat.getInstance();
        // The value is scaled to hundredths with no decimals or grouping, so 12.34 gives "1234".
        // Rounding follows the NumberFormat default, half-even.
        nf.setMaximumFractionDigits(0);
        nf.setGroupingUsed(false);
        return nf.format(new Double(dbl.doubleValue() * 100));
    }
    
    public void close()
        throws IOException {
        // Closing is delegated to the XMLWriter this writer was built with.
        xw.close();
    }
}
