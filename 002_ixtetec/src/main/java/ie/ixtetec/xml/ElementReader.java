package ie.ixtetec.xml;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Iterates over elements with one tag name: either the given element itself when its tag matches,
 * or its descendants with that tag.
 */
public class ElementReader{

    private Element one;
    private NodeList many;
    private int pos;
    
    private SimpleDateFormat frmtDate = new SimpleDateFormat("dd/MM/yyyy");
    
    protected ElementReader() {
        // one and many are unset here, so nextElement returns null until a subclass calls setOne
        // or setMany and setPos(0).
        pos = -1;
    }

    protected ElementReader(Element element, String tagname) {
        
        this.pos = 0;
        
        // The comparison uses the full tag name, prefix included.
        if(element.getTagName().equals(tagname)) {
            this.one = element;
        } else {
            this.many = element.getElementsByTagName(tagname);
        }        
    }  
    
    /**
     * Returns the single match once, or successive items from the list, then null when exhausted.
     */
    protected final Element nextElement() {
    	
        if(one != null && pos == 0) {
            pos+=1;
            return one;
        }
    	
        if(many != null && pos < many.getLength()) {
            Element ret = (Element)many.item(pos);
            pos+=1; 
            return ret;
        }
    	
        return null;
    }    
    
    /**
     * 
     * @param val
     * @return 
     */
    protected final Date parseDate(String val) {
    	
        if(val == null) 
            return null;
    	
        // The ParsePosition check turns any trailing characters after the year into null.
        // SimpleDateFormat is lenient by default, so an out-of-range day rolls over into the next
        // month instead of failing.
        ParsePosition pp = new ParsePosition(0);
        Date ret = frmtDate.parse(val, pp);
    	
        if(pp.getIndex() != val.length())       
            ret = null;
    	
        return ret;
    }
    
    /**
     * 
     * @param val
     * @return A Double value of the amount string provided
     */
    protected final double parseAmount(String val) {

        // This method parses form fields, that should be in the form of
        // positive integers express the amount including decimals, e.g.
        // The amount 123.50 is expressed as 12350. Unhandled exceptions
        // will result to the amount int 0.
        
    	Double ret = null;
    	// Input is in hundredths, so "12350" gives 123.5. Null, empty, decimal or non-numeric
    	// input gives 0, the same as a real zero.
    	try {
            Long l = Long.valueOf(val);
            ret = new Double(l.doubleValue() / 100d);
    	} catch(Exception e) {
            ret = new Double(0D);
    	}
    	return ret;
    }
    
    /**
     * 
     * @param element
     * @return The text found in the element
     */
    protected final String getElementText(Element element) {
    	
        Node node = element.getFirstChild();
        // 3 is Node.TEXT_NODE. A first child that is a comment or CDATA section gives null, and
        // only that first text node is returned.
        if(node != null && node.getNodeType() == 3)
            return node.getNodeValue();
        else
            return null;
    }  
     
    /**
     * 
     * @param sXsBoolean
     *                   The Xml-Schema boolean value
     * @return The java boolean value
     */
    protected final boolean parseXMLSchemaBoolean(String sXsBoolean){
    	
        boolean bRet = false;
        
        // "1" and any case of "true" give true. Null, empty, "0" and every other string give
        // false.
        if(sXsBoolean != null && sXsBoolean.length() != 0){
            if(sXsBoolean.equals("1")){
                bRet = true;
            }else if(sXsBoolean.equals("0")){
                bRet = false;
            }else{
                bRet = Boolean.valueOf(sXsBoolean);
            } 
        }
        
        return bRet;
    }

    protected final NodeList getMany() {
        return many;
    }

    protected final Element getOne() {
        return one;
    }

    protected final int getPos() {
        return pos;
    }

    /**
     * 
     * @param list
     */
    protected final void setMany(NodeList list) {
        many = list;
    }

    /**
     * 
     * @param element
     */
    protected final void setOne(Element element) {
        one = element;
    }

    /**
     * 
     * @param i
     */
    protected final void setPos(int i) {
        pos = i;
    }   
    
}
