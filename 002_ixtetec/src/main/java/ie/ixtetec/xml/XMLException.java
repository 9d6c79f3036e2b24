/*
 * Checked exception carrying only a message; XMLReader throws it when parsing fails.
 */
package ie.ixtetec.xml;

@SuppressWarnings("serial")
public class XMLException extends Exception {
  
    /**
     * 
     * @param message
     */
    public XMLException(String message) {
        super(message);
    }

}
