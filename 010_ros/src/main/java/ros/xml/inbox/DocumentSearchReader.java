package ros.xml.inbox;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;

import ros.services.ServiceUtils;
import ros.utils.Log;
import ros.xml.NSElementReader;

/**
 * Read a set of document search criteria
 *
 */
public class DocumentSearchReader extends NSElementReader implements InboxXMLConstants
{
    /**
     * Create a document search request reader
     */
    public DocumentSearchReader(Element element)
    {
	super(element, "http://www.ros.ie/schemas/inbox/", DOCUMENTSEARCH);
    }


    /**
     * Read the document search request
     */
    public void read()
    {
	// With no DocumentSearch element next, every criterion keeps its default: null strings, TAN 0,
	// no date present.
	Element element = nextElement();
	if(element == null) {
	    return;
	}

	Attr attr = null;

	// get the tax type
	if((attr = element.getAttributeNode(TAXTYPE)) != null) {
	    setTaxType(attr.getValue().trim());
	}

	// get the doc type
	if((attr = element.getAttributeNode(DOCTYPE)) != null) {
	    setDocType(attr.getValue().trim());
	}

	// get the 'from' date
	if((attr = element.getAttributeNode(FROM)) != null) {
	    // Only the from attribute sets datePresent; fromtime does not.
	    setFromDate(parseDate(attr.getValue().trim()));
	    setDatePresent(true);
	}
	
	// get the TAN
	if((attr = element.getAttributeNode(TAN)) != null) {	    
	    // A non-numeric TAN throws NumberFormatException out of read.
	    setTan(Integer.parseInt(attr.getValue().trim()));	   
	}
	
	// get the 'from' time as a scaled system timestamp
	if((attr = element.getAttributeNode(FROMTIME)) != null) {
	    Date dtFromTime = parseDate(attr.getValue().trim(), frmtDate);
	    long timeStampLong = ServiceUtils.getSystemTimestampAsLong(dtFromTime);
	    // The timestamp is scaled down by 10^8, so 250000000 becomes 2.5.
	    double newValue = (timeStampLong/1.0E8);
	    setFromTime(newValue);
	}
    }

    private String sTaxType;
    private String sDocType;
    private Date dtFrom;
    private boolean bDatePresent;
    private Date dtFromTime;
    private double dFromTime;
    /**
     * Used only for fromtime. Each reader keeps its own instance because SimpleDateFormat holds
     * parse state.
     */
    SimpleDateFormat frmtDate = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");
    
    private int nTan;
    private Log log = Log.getLog(DocumentSearchReader.class);

    /**
     * Get the tax type
     */
    public String getTaxType()
    {
	return sTaxType;
    }


    /**
     * Get the doc type
     */
    public String getDocType()
    {
	return sDocType;
    }


    /**
     * Get the 'from' date
     */
    public Date getFromDate()
    {
	return dtFrom;
    }

    /**
     * Set the tax type
     */
    public void setTaxType(String taxtype)
    {
	sTaxType = taxtype;
    }


    /**
     * Set the doc type
     */
    public void setDocType(String doctype)
    {
	sDocType = doctype;
    }


    /**
     * Set the 'from' date
     */
    public void setFromDate(Date dtFrom)
    {
	this.dtFrom = dtFrom;
    }
    
    public void setDatePresent(boolean bDatePresent)
    {
	this.bDatePresent = bDatePresent;
    }
    
    public boolean isDatePresent()
    {
	return this.bDatePresent;
    }
    
    public double getFromTime() {
        return dFromTime;
    }

    public void setFromTime(double dFromTime) {
        this.dFromTime = dFromTime;
    }
    
    public int getTan() {
      return nTan;
    }

    public void setTan(int nTan) {
        this.nTan = nTan;
    }   
    
    public boolean isTan() {
      // A TAN of zero or less, including an absent one, counts as no TAN.
      if(nTan>0)
        return true;
      else
        return false;
    }


    public boolean isFullList() {
        // True when none of tax type, doc type or from date were read. TAN and fromtime do not
        // count.
        return (sTaxType == null && sDocType == null && dtFrom == null);
    }
}
