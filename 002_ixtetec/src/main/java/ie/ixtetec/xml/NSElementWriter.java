package ie.ixtetec.xml;

import ie.ixtetec.io.Base64OutputStream;
import ie.ixtetec.util.xml.QName;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * Keeps its own doc and parent references because the ones in ElementWriter are private.
 */
public class NSElementWriter extends ElementWriter {
    
    private Document doc;
    
    private Element parent;
    
    public NSElementWriter(XMLWriter xw, Element parent) {
        super(xw, parent);
        this.doc = xw.getDocument();
        this.parent = parent;       
    }
    
    /**
     * This method is called to create an element under the parent,
     * or the root element when there is no parent.
     * @param nameSpace
     * @param name
     * @return Element
     */
    protected Element createElementNS(String nameSpace, String name) {
        // name is the qualified name (prefix:local). With no parent, the element becomes the
        // document element, and DOM allows only one.
        Element root = doc.createElementNS(nameSpace, name);
        // parent is not yet set, so this element must be root.
        if (parent != null)
            parent.appendChild(root);
        else
            doc.appendChild(root);
        return root; 
    }
    
    protected Element createElementNS(QName qName){
        // Passes the qualified name so the QName's prefix is written on the element.
        return createElementNS(qName.getNamespaceURI(), qName.getQualifiedName());
    }
    
    /**
     * 
     * @param parent
     * @param nameSpace
     * @param name
     * @return Element
     */
    protected Element createSubElementNS(Node parent, String nameSpace, String name) {
        // The element is appended to the given node rather than to this writer's parent.
        Element root = doc.createElementNS(nameSpace, name);
        parent.appendChild(root);
        return root; 
    }    
    
    protected Element createSubElementNS(Node parent, QName qName){
        return createSubElementNS(parent, qName.getNamespaceURI(), qName.getQualifiedName());
    }
    
    /**
     * Create a text node for:
     * 
     *     <mynode>text</mynode>
     *   
     * @param el
     * @param text
     */
    protected void setText(Element el, String text) {
        // Null or empty text adds nothing, leaving the element empty rather than holding an empty
        // text node.
        if(el == null || text == null || text.equals("")) return;
        Text node = doc.createTextNode(text);
        el.appendChild(node);
    }
    
    /**
     * Create a CDATA section for the node
     * 
     *  <mynode><![CDATA[ text ]]></mynode>
     *  
     * @param el
     * @param text
     */
    protected void setCDataText(Element el, String text) {
        if(el == null || text == null || text.equals("")) return;
        // Each call appends another CDATA section, and existing children are kept.
        Text node = doc.createCDATASection(text);
        el.appendChild(node);
    }
    
    public void setBase64Text(Element el, InputStream is) throws IOException {
        if(el == null || is == null) return;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Base64OutputStream os = new Base64OutputStream(baos);
        byte[] buffer = new byte[1024];
        int read = 0;
        // Copies in 1024-byte chunks. The stream is not closed here, so the caller still owns is.
        while((read = is.read(buffer, 0, 1024)) != -1) {
            os.write(buffer, 0, read);
        }
        // The encoded bytes are turned into a String with the platform default charset.
        setText(el, new String(baos.toByteArray()));
    }

}
