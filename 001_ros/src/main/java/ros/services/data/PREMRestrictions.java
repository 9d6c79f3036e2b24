/*
 * Holds four private restriction flags for the P30, P35, P45P1 and P45P3 forms. Each flag has its
 * own setter and getter, and the class can be copied or printed one flag per line. Two summary
 * queries combine the flags: one is true only when all four are set, the other when at least one
 * is.
 */
package ros.services.data;

import java.io.Serializable;

import ros.utils.Log;

public class PREMRestrictions implements Serializable {
		
    private static final long serialVersionUID = 1013L;    
	private static Log log = Log.getLog(User.class);

	private boolean bP30Restricted;
	private boolean bP35Restricted;
	private boolean bP45P1Restricted;
	private boolean bP45P3Restricted;
	
	/**
	 * No assignments are needed here: boolean fields default to false, so a new instance has no
	 * form restricted.
	 */
	public PREMRestrictions() {
	}

	/**
	 * Copies all four flags.
	 */
	public PREMRestrictions(PREMRestrictions another) {
		bP30Restricted = another.bP30Restricted;
		bP35Restricted = another.bP35Restricted;
		bP45P1Restricted = another.bP45P1Restricted;
		bP45P3Restricted = another.bP45P3Restricted;
	}
	
    public String toString() {
    	StringBuffer sb = new StringBuffer();
    	
        sb.append("\nbP30Restricted=").append (bP30Restricted)
          .append("\nbP35Restricted=").append (bP35Restricted)
          .append("\nbP45P1Restricted=").append (bP45P1Restricted)
          .append("\nbP45P3Restricted=").append (bP45P3Restricted)
          ;
        
        return sb.toString();
    }

	public void setP30Restricted(boolean bP30RestrictedPara) {
		bP30Restricted = bP30RestrictedPara;
	}

	public boolean isP30Restricted() {
		return bP30Restricted;
	}

	public void setP35Restricted(boolean bP35RestrictedPara) {
		bP35Restricted = bP35RestrictedPara;
	}

	public boolean isP35Restricted() {
		return bP35Restricted;
	}

	public void setP45P1Restricted(boolean bP45P1RestrictedPara) {
		bP45P1Restricted = bP45P1RestrictedPara;
	}

	public boolean isP45P1Restricted() {
		return bP45P1Restricted;
	}

	public void setP45P3Restricted(boolean bP45P3RestrictedPara) {
		bP45P3Restricted = bP45P3RestrictedPara;
	}

	public boolean isP45P3Restricted() {
		return bP45P3Restricted;
	}	
	
	/**
	 * Logical AND of the four flags. With only bP35Restricted set, this returns false.
	 */
	public boolean isAllPREMFormsRestricted() {
		return bP30Restricted && bP35Restricted &&  bP45P1Restricted && bP45P3Restricted;
	}
	
	/**
	 * Logical OR of the four flags. With only bP35Restricted set, this returns true; with none set
	 * it is false.
	 */
	public boolean isOnePREMFormRestricted() {
		return bP30Restricted || bP35Restricted ||  bP45P1Restricted || bP45P3Restricted;
	}

}
