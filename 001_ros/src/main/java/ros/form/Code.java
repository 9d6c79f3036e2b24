package ros.form;

import java.io.Serializable;

/**
 * This class is a wrapper for the Code name and value.
 */
public class Code extends Form implements Serializable {

    String sName;
    String sCode;

    public void setName (String sName) {
	// Both setters store the value as returned by Form.parseString, not the raw input.
	this.sName = this.parseString(sName);
    }
    public String getName() {
        return sName;
    }
    public void setCode (String sCode) {
	this.sCode = this.parseString(sCode);     
    }
    public String getCode() {
        return sCode;
    }
    
    /**
     * This form has nothing to reset or validate.
     */
    public void reset() {}
    public void validate (boolean bAll) {}

}
