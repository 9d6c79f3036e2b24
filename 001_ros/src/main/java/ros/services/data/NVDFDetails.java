/*
 * Holds a user flag and an end date, with a default constructor, a copy constructor and a two-line
 * toString.
 */
package ros.services.data;

import java.util.Date;

import ros.utils.Log;

public class NVDFDetails {
	
	private static Log log = Log.getLog(NVDFDetails.class);
	
	public NVDFDetails () {
		bNVDFUser   = false;
		// dtEnd starts as null, and toString then prints "null". The copy constructor shares the
		// same Date object, so mutating it through one instance changes the other.
		dtEnd       = null;
	}

	public NVDFDetails (NVDFDetails another) {
		bNVDFUser 	= another.bNVDFUser;
		dtEnd     	= another.dtEnd;
	}

	public boolean 	bNVDFUser;  
	public Date     dtEnd;
	
    public String toString() {
    	StringBuffer sb = new StringBuffer();
    	
        sb.append("\nbbNVDFUser=").append (bNVDFUser)
          .append("\nddtEnd=").append (dtEnd)
          ;
        
        return sb.toString();
    }
}
