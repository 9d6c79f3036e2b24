package ros.xml.inbox;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;

import ros.xml.NSElementReader;

/**
 * Read document selection messages from XML
 *
 */
public class DocumentSelectionReader extends NSElementReader implements InboxXMLConstants
{
    /**
     * Create a document selection reader
     */
    public DocumentSelectionReader(Element element)
    {
	super(element, "http://www.ros.ie/schemas/inbox/", DOCUMENTSELECTION);
    }


    /**
     * Read the document selection
     */
    public void read()
    {
	// Returns with the PRN left null when no DocumentSelection element is next.
	Element element = nextElement();
	if(element == null) {
	    return;
	}

	Attr attr = null;

	// get the PRN
	if((attr = element.getAttributeNode(PRN)) != null) {
	    // The value is trimmed; the PRN stays null if the attribute is absent.
	    sPRN = attr.getValue().trim();
	}
    }

    private String sPRN;


    /**
     * Get the PRN
     */
    public String getPRN()
    {
	return sPRN;
    }
}
