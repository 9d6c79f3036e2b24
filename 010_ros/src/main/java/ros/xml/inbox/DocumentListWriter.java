package ros.xml.inbox;

import java.util.Arrays;
import java.util.List;

import org.w3c.dom.Element;

import ros.services.data.PDSmallDocument;
import ros.services.data.SmallDocument;
import ros.xml.NSElementWriter;
import ros.xml.XMLWriter;

/**
 * Write a list of document descriptions
 *
 */
public class DocumentListWriter extends NSElementWriter implements InboxXMLConstants
{
    /**
     * Create a DocumentListWriter
     */
    public DocumentListWriter(XMLWriter xw)
    {
	this(xw, null);
    }


    /**
     * Create a DocumentListWriter
     */
    public DocumentListWriter(XMLWriter xw, Element parent)
    {
	super(xw, parent);
    }


    /**
     * Write a list of document descriptions
     */
    public void write(List docs)
    {
	// A null list writes nothing, not even an empty DocumentList; an empty list writes an empty
	// one.
	if(docs == null) {
	    return;
	}
	Element element = createElementNS(QNAME_DOCUMENT_LIST);
	DocumentDescriptionWriter writer = new DocumentDescriptionWriter(getWriter(), element);

	// Every item must be a SmallDocument, or the cast throws ClassCastException.
	for(int i = 0; i < docs.size(); i++) {
	    writer.write((SmallDocument) docs.get(i));
	}
    }

    /**
    * Write a list of document descriptions
    */
   public void writePD(List docs)
   {
       if(docs == null) {
           return;
       }
       Element element = createElementNS(QNAME_DOCUMENT_LIST);
       DocumentDescriptionWriter writer = new DocumentDescriptionWriter(getWriter(), element);

       for(int i = 0; i < docs.size(); i++) {
           // Every item must be a PDSmallDocument here.
           writer.writePD((PDSmallDocument) docs.get(i));
       }
   }

    /**
     * Write an array of document descriptions
     */
    public void write(SmallDocument[] docs)
    {
	// A null array is not accepted: Arrays.asList throws NullPointerException before the null
	// check in write(List) is reached.
	write(Arrays.asList(docs));
    }

    /**
     * Write an array of document descriptions
     */
    public void writePD(PDSmallDocument[] docs)
    {
        writePD(Arrays.asList(docs));
    }

}
