/*
 * Holds a form type code, a filing string and a boxed payment amount, defaulted by init to 0, ""
 * and a zero Double. It can be copied from another instance and printed one field per line.
 */
package ros.services.data;

import java.io.Serializable;

public class MKServiceData implements Serializable {

	public int    cdTypeForm;
	public String sFiling;
	public Double dPayment;

	public MKServiceData() {
		init();
	}

	public MKServiceData( MKServiceData another ) {
		cdTypeForm = another.cdTypeForm;
		sFiling = another.sFiling;
		dPayment = another.dPayment;
	}

	void init() {
		cdTypeForm = 0;
		sFiling = "";
		// dPayment is a boxed Double, so it starts as a zero object rather than null; copies share
		// the reference, and Double is immutable.
		dPayment = new Double(0);
	}
    
    public String toString() {
    	StringBuffer sb = new StringBuffer();
    	
        sb.append("\nCdTypeForm=").append (cdTypeForm)
          .append("\nsFiling").append (sFiling)
          .append("\ndPayment=").append (dPayment)
          ;
        
        return sb.toString();
    }
}
