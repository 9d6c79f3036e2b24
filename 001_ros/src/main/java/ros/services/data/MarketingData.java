/*
 * Holds a form type code, a filing string and a boxed payment amount, defaulted by init to 0, ""
 * and a zero Double. It has the same fields, constructors and toString layout as MKServiceData.
 */
package ros.services.data;

import java.io.Serializable;

public class MarketingData implements Serializable {

	public int    cdTypeForm;
	public String sFiling;
	public Double dPayment;

	public MarketingData() {
		init();
	}

	public MarketingData( MarketingData another ) {
		cdTypeForm = another.cdTypeForm;
		sFiling = another.sFiling;
		dPayment = another.dPayment;
	}

	void init() {
		cdTypeForm = 0;
		sFiling = "";
		// The boxed Double starts as a zero object, not null, so toString and callers reading
		// dPayment never see null from a fresh instance.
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
