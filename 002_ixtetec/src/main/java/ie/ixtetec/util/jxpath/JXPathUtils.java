package ie.ixtetec.util.jxpath;

import ie.ixtetec.util.xml.DOMUtils;
import ie.ixtetec.util.xml.ParserException;

import org.apache.commons.jxpath.JXPathContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A deliberately bare utility class for JXPath "stuff"
 */
public final class JXPathUtils {
    private static final String SLASH               = "/";
    private static final String ATTR                = "@";
    private static final String XMLNS               = "xmlns";

    /**
     * Disabled no-args constructor.  This class should not be instantiated.
     */
    private JXPathUtils(){
    }

    /**
     * Creates a new JXPathContext which uses a the DOMFactoryImpl and is pointed at
     * a Document object, with the given root node.
     *
     * @param sRoot The root node name
     * @return JXPathContext
     */
    public static JXPathContext newDOMJXPathContext(String sRoot) throws ParserException{
        // A null namespace gives a root element with no namespace.
        return newDOMJXPathContext(sRoot, null);
    }

    /**
     * Creates a new JXPathContext which uses a the DOMFactoryImpl and is pointed at
     * a Document object, with the given root node.
     *
     * @param sRoot The root node name
     * @param sNS The namespace, null or empty string can be supplied if there isn't one
     * @return JXPathContext
     * @see org.w3c.dom.Document#createElementNS
     */
    public static JXPathContext newDOMJXPathContext(String sRoot, String sNS) throws ParserException{
        // A fresh builder on each call; only the factory is shared.
        Document doc = DOMUtils.getDocumentBuilder().newDocument();
        // The root must exist before JXPath can resolve or create paths beneath it.
        final Element rootEl = doc.createElementNS(sNS, sRoot);
        doc.appendChild(rootEl);
        JXPathContext cxt = JXPathContext.newContext(doc);
        // The factory is what lets createPath build missing elements under the root.
        cxt.setFactory(new DOMFactoryImpl());
        //make the context lenient if following paths that don't exist
        cxt.setLenient(true);
        // In lenient mode, reading a path that does not exist gives null instead of throwing.
        return cxt;
    }
}
