/*
 * Namespace-aware ElementReader. Given a root and a qualified name, it keeps the root as the
 * single match when the names are equal; otherwise it keeps every descendant with that namespace
 * and local name, and nextElement returns them in document order.
 */
package ie.ixtetec.xml;

import ie.ixtetec.logging.Log;
import ie.ixtetec.util.xml.QName;

import org.w3c.dom.Element;

public class NSElementReader extends ElementReader {
    
    private static Log log = Log.getLog(NSElementReader.class);
    
    /**
     * Hide default constructor
     * 
     */
    private NSElementReader() {
    }

    /**
     * 
     * @param root
     * @param namespaceURI
     * @param localpart
     */
    public NSElementReader(Element root, String namespaceURI, String localpart) {        
        this(root, new QName(namespaceURI, localpart));
    }
       
    
    public NSElementReader(Element root, QName qName) {
        
        // The private constructor leaves pos at -1, so it is reset to 0 here so that the first
        // nextElement call returns the first match.
        this.setPos(0);
        
        QName rootQName = QName.toQName(root.getNodeName());
        // The root's own namespace URI replaces whatever toQName derived from the node name, so
        // the comparison uses the root's real namespace.
        rootQName.setNamespaceURI(root.getNamespaceURI());

        if (qName.equals(rootQName)) {
            this.setOne(root);
        } else {
            // getElementsByTagNameNS searches descendants only, which is why the root is tested
            // separately above.
            this.setMany(root.getElementsByTagNameNS(qName.getNamespaceURI(), qName.getLocalPart()));
        }        
    }        
    
}
