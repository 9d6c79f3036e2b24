package ie.ixtetec.util.xml;

import ie.ixtetec.logging.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * A utility class dealing with DOM.
 */
public final class DOMUtils {

    /**
     * Shared logger for this class.
     */
    private static Log log = Log.getLog(DOMUtils.class);

    /**
     * Created lazily and held for the life of the class loader; guarded by the synchronized
     * getter.
     */
    private static DocumentBuilderFactory builderFactory;
    private static TransformerFactory transformerFactory;

    /**
     * Disabled no-args constructor.  This class should not be instantiated.
     */
    private DOMUtils(){
    }

    /**
     * Creates a new, namespace aware DocumentBuilder
     *
     * @return namespace-aware DocumentBuilder
     */
    public static DocumentBuilder getDocumentBuilder() throws ParserException {
        try {
            // A new builder per call, because the shared factory is reused but a JAXP
            // DocumentBuilder is not guaranteed to be thread-safe.
            return getDocumentBuilderFactory().newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            throw new ParserException(e);
        }
    }

    /**
     * Returns a reference to a namespace-aware Document builder factory
     *
     * @return Namespace aware DocumentBuilderFactory
     */
    public synchronized static DocumentBuilderFactory getDocumentBuilderFactory() throws ParserException {
        try {
            if (builderFactory == null) {
                builderFactory = DocumentBuilderFactory.newInstance();
                // Namespace awareness is needed for the NS-based lookups in
                // getNamespaceURIFromPrefix and getAttributeNS to see namespaces.
                builderFactory.setNamespaceAware(true);
                try {
                    // External entity resolution is switched off where the parser supports it. If
                    // it does not, the exception is swallowed and the factory keeps its default
                    // behaviour.
                    builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (ParserConfigurationException e) {
                    // the parser does not support these features
                }
            }
        } catch (FactoryConfigurationError e) {
            // A broken JAXP configuration becomes the checked ParserException used by every caller
            // here.
            throw new ParserException(e);
        }
        return builderFactory;
    }

    /**
     * Returns a reference to a TransformerFactory
     *
     * @return TransformerFactory
     */
    public synchronized static TransformerFactory getTransformerFactory() throws javax.xml.transform.TransformerException {
        try {
            if (transformerFactory == null) {
                // Cached once, like the builder factory. The factory is shared, but each caller
                // creates its own Transformer.
                transformerFactory = TransformerFactory.newInstance();
            }
        } catch (TransformerFactoryConfigurationError e) {
            throw new javax.xml.transform.TransformerException(e);
        }
        return transformerFactory;
    }

    /**
     * Creates a Document from the given file of a valid XML document.
     *
     * @param file
     *            The File to load the document from.
     * @return Document created from the file
     */
    public static org.w3c.dom.Document documentFromFile(File file)
            throws ParserException {
        try {
            return getDocumentBuilder().parse(file);
        } catch (org.xml.sax.SAXException e) {
            throw new ParserException(e);
        } catch (java.io.IOException e) {
            throw new ParserException(e);
        }
    }

    /**
     * Creates a Document from the content found at the given URI
     *
     * @param sXml
     *            The URI to load the document from.
     * @return Document created from the URI content
     */
    public static Document documentFromInputStream(String sXml)
            throws ParserException {
        try {
            // The string is parsed as a URI to fetch, not as XML text. For example, passing "<a/>"
            // fails with an IOException.
            return getDocumentBuilder().parse(sXml);
        } catch (org.xml.sax.SAXException e) {
            throw new ParserException(e);
        } catch (java.io.IOException e) {
            throw new ParserException(e);
        }
    }

    /**
     * Creates a Document from the given stream
     *
     * @param is
     *            The stream to load the document from.
     * @return Document created from the stream
     */
    public static org.w3c.dom.Document documentFromInputStream(InputStream is)
            throws ParserException {
        try {
            return getDocumentBuilder().parse(is);
        } catch (org.xml.sax.SAXException e) {
            throw new ParserException(e);
        } catch (java.io.IOException e) {
            throw new ParserException(e);
        }
    }

    /**
     * Calls out to the default configured XML serializer to serialize the given node
     * and its descendents, to a file, optionally with indenting.
     *
     * @param node       The DOM node to serialize
     * @param file       The file to write to.
     * @param bIndenting Whether the serializer should indent the output or not.
     */
    public static void serialize(Node node, File file, boolean bIndenting)
            throws SerializerException {
        try {
            // OutputStreamWriter without a charset writes in the platform default encoding.
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)));
            try {
                SerializerFactory.getInstance().getSerializer().serialize(node,
                        writer,
                        bIndenting);
            } finally {
                // Closing the BufferedWriter also closes the FileOutputStream. An IOException from
                // close is wrapped by the general catch below.
                writer.close();
            }
        } catch (FileNotFoundException e) {
            // A missing or unwritable file keeps its own exception as the direct cause.
            throw new SerializerException(e);
        } catch (Exception e) {
            throw new SerializerException("General Exception", e);
        }
    }

    /**
     * Returns the namespace Uri which places the given prefix in scope, starting
     * at the given context node.  This proceeds up the tree until it finds a scoping
     * xmlns declaration.
     *
     * @param context the node to search from
     * @param prefix  the prefix to look for, null for the default namespace
     * @return The namespace Uri that matches the given prefix, or null if no namespace
     *         declaration is found.
     */
    public static String getNamespaceURIFromPrefix(Node context, String prefix) {
        short nodeType = context.getNodeType();
        Node tempNode = null;

        // The search starts at an element. An attribute uses its owner element, an element uses
        // itself, and any other node uses its parent.
        switch (nodeType) {
            case Node.ATTRIBUTE_NODE:
                tempNode = ((Attr) context).getOwnerElement();
                break;
            case Node.ELEMENT_NODE:
                tempNode = context;
                break;
            default:
                tempNode = context.getParentNode();
        }

        String longPrefix = null;

        if (prefix == null) {
            // An empty placeholder. For the default namespace only the plain "xmlns" attribute is
            // looked up below.
            longPrefix = "";
        } else {
            // For example, prefix "ns" becomes "xmlns:ns", the literal attribute name as written
            // in the source.
            longPrefix = new StringBuffer().append("xmlns").append(':').append(prefix).toString();
        }
        // The walk stops at the first non-element ancestor, such as the Document node, and then
        // null is returned.
        while (tempNode != null && tempNode.getNodeType() == Node.ELEMENT_NODE) {
            Element tempEl = (Element) tempNode;
            String namespaceURI;
            if (prefix == null) {
                namespaceURI = getAttribute(tempEl, "xmlns");
            } else {
                namespaceURI = getAttributeNS(tempEl, "http://www.w3.org/2000/xmlns/", prefix);
                if (namespaceURI == null) {
                    // This matches the declaration by its literal qualified name when the
                    // namespace-aware lookup finds nothing.
                    namespaceURI = getAttribute(tempEl, longPrefix);
                }
            }

            // An empty value, as in xmlns="", is non-null, so it is returned as a match.
            if (namespaceURI != null) {
                return namespaceURI;
            }

            tempNode = tempEl.getParentNode();
        }
        return null;
    }

    /**
     * Returns null when the attribute is absent, unlike Element.getAttribute, which returns an
     * empty string. This lets callers tell absent from empty.
     */
    public static String getAttribute(Element el, String attrName) {
        String sRet = null;
        Attr attr = el.getAttributeNode(attrName);
        if (attr != null) {
            sRet = attr.getValue();
        }
        return sRet;
    }

    /**
     * The namespace URI is the third argument and the local name the second, the reverse of the
     * DOM getAttributeNodeNS order.
     */
    public static String getAttributeNS(Element el, String attrName, String attrNS) {
        String sRet = null;
        Attr attr = el.getAttributeNodeNS(attrNS, attrName);
        if (attr != null) {
            sRet = attr.getValue();
        }
        return sRet;
    }
}
