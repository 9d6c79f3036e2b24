/*
 * Holds two booleans, whether a party is a mandatory filer and whether it is exempt. Both are
 * false by default or set together by the two-argument constructor, with a getter and setter for
 * each.
 */
package ros.services.data;

import java.io.Serializable;

public class MandatoryFilerDetail implements Serializable {
    
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * changes to the class.
     */
    private static final long serialVersionUID = 1013L;
    
    private boolean mandatoryFiler;
    private boolean exempt;
	
	public MandatoryFilerDetail() {
        mandatoryFiler = false;
        exempt = false;
	}
	
	public MandatoryFilerDetail(boolean mandatoryFilerPara, boolean exemptPara) {
        mandatoryFiler = mandatoryFilerPara;
        exempt = exemptPara;
	}
	
    public boolean isExempt() {
        return exempt;
    }
    
    public void setExempt(boolean bExempt) {
        exempt = bExempt;
    }
    
    public boolean isMandatoryFiler() {
        return mandatoryFiler;
    }
    
    public void setMandatoryFiler(boolean bMandatoryFiler) {
        mandatoryFiler = bMandatoryFiler;
    }
	
}
