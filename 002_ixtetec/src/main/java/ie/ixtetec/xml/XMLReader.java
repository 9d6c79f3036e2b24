/*
 * Parses an XML stream into a namespace-aware DOM once, in the constructor, and then exposes the
 * document element and two of its attributes: formversion as an int and language as a trimmed
 * string. Static overloads read the same attributes from any element. Parse errors surface as
 * XMLException, and every other failure surfaces as IOException.
 */
package ie.ixtetec.xml;

import ie.ixtetec.logging.Log;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/** 
 * An XMLReader will parse an xml document from the InputStream, and
 * make the DOM document available.
 */
public class XMLReader {

    private static final Log log = Log.getLog(XMLReader.class);
    Document doc;

    /**
     * 
     * @param is
     * @throws IOException
     * @throws XMLException
     */
    public XMLReader(InputStream is) throws IOException, XMLException {
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            // do not resolve external entities or DTDs
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // If the parser does not support one of these features, setFeature throws, and the
            // generic catch below turns that into an IOException.
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            doc = dbf.newDocumentBuilder().parse(is);
            // The stream is closed only after a successful parse.
            is.close();
        } catch(SAXException e) {
            // Only the message text is passed on.
            throw new XMLException(e.getMessage());
        } catch (Exception e) {
            throw new IOException(e.getMessage());
        }    
    }
    
    public Element getRoot() {
        // The constructor either sets doc or throws, so doc is set here.
        return doc.getDocumentElement();
    }
    
    public int getFormVersion() {
        return getFormVersion(getRoot());
    }
    
    public static int getFormVersion(Element root) {        
        // The value -1 stands for an absent or non-integer attribute; for example, " 4 " yields 4,
        // while "4a" throws NumberFormatException, which is caught and leaves -1.
        int nVersion = -1;
        try {
            Attr attr;
            attr = root.getAttributeNode("formversion");
            if(attr != null) {
                nVersion = Integer.parseInt(attr.getValue().trim());
            }
        } catch(Exception e) {
        }
        return nVersion;
    }

    public String getLanguage() {
        return getLanguage(getRoot());
    }
    
    public static String getLanguage(Element root) {
        String s = null;
        // This returns null when the attribute is absent; for example, " en " yields "en".
        Attr attr = root.getAttributeNode("language");
        if(attr != null) {
            s = attr.getValue().trim();
        }
        return s;
    }

}
