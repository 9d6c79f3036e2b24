/*
 * Extends ElementWriter with namespace-aware element creation, plus text, CDATA and stream-encoded
 * text setters that build nodes through the writer's Document. Top-level elements go under the
 * supplied parent, or become the document element when the parent is null. The setters do nothing
 * when the element or its content is null, and the text and CDATA setters also skip empty strings.
 */
package ros.xml;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

import ros.utils.Base64OS;

/**
 * Utility Class for writing data as an XML Document
 *
 */
public class NSElementWriter extends ElementWriter {
    public NSElementWriter(XMLWriter xw, Element parent) {
        super(xw, parent);
        this.doc = xw.getDocument();
        this.parent = parent;
    }
    
    /**
     * This class keeps its own copies of the parent and document, set in the constructor, because
     * the superclass fields are private.
     */
    private Element parent; // Supplied parent Element
    private Document doc; // Document being built
    
    /**
     *
     * Create a namespaced Element
     */
    protected Element createElementNS(QName qName) {
        // The QName overloads only split the name into URI and local part and hand them to the
        // string overloads.
        return createElementNS(qName.getNamespaceURI(),qName.getLocalPart());
    }
    
    /**
     *
     * Create a namespaced sub-Element of supplied parent node
     */
    protected Element createSubElementNS(Node parent, QName qName) {
        return createSubElementNS(parent, qName.getNamespaceURI(),
            qName.getLocalPart());
    }
    
    /**
     * Create a namespaced Element
     *
     * @param nameSpace
     * @param name
     *
     * @return Element
     */
    protected Element createElementNS(String nameSpace,
    String name) {
        Element root = null;
        
        // A Document is a Node, so the same helper either appends under the parent or adds the new
        // element as the document's child.
        if (parent != null) {
            root = createSubElementNS(parent, nameSpace, name);
        } else {
            root = createSubElementNS(doc, nameSpace, name);
        }
        return root;
    }
    
    /**
     * Create a namespaced Element
     *
     * @param nameSpace
     * @param name
     * @param parent
     *
     * @return Element
     */
    protected Element createSubElementNS(Node parent, String nameSpace,
    String name) {
        Element root = null;
        
        // A null parent yields null, and no element is created.
        if (parent != null) {
            // name is passed as the qualified name, so a prefixed name such as "p:Item" gives the
            // element the prefix p.
            root = doc.createElementNS(nameSpace, name);
            parent.appendChild(root);
        }
        return root;
    }
    
    protected void setText(Element el, String text) {
        if (el == null || text == null || text.equals("")) { return; }
        
        Text node = doc.createTextNode(text);
        el.appendChild(node);
    }
    
    protected void setCDataText(Element el, String text) {
        if (el == null || text == null || text.equals("")) { return; }
        
        // The content goes into a CDATA section, so characters such as < and & are kept as they
        // are rather than escaped as ordinary text.
        Text node = doc.createCDATASection(text);
        el.appendChild(node);
    }
    
    public void setBase64Text(Element el, InputStream is)
    throws IOException {
        if (el == null || is == null) { return; }
        
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Base64OS os = new Base64OS(baos);
        byte[] buffer = new byte[1024];
        int read = 0;
        
        // Reads up to 1024 bytes per pass until read returns -1 at the end of the stream, and
        // writes each chunk through the Base64OS stream.
        while ((read = is.read(buffer, 0, buffer.length)) != -1) {
            os.write(buffer, 0, read);
        }
        // The bytes collected in the buffer become text through the platform default charset, and
        // setText drops the result if it is empty.
        setText(el, new String(baos.toByteArray()));
    }
}
