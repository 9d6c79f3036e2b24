/*
 * Holds one expired relationship: RAN, certificate id, the subscriber's names and RSI, and the
 * issue and expiry stamps, with a multi-line text form for logging.
 */
package ros.services.data.acl;

import java.io.Serializable;
import java.math.BigDecimal;

import ie.ixtetec.service.data.DataConstants;

/**
 * This class encapsulates information about a relationship.
 */

public class ExpiredRelationship implements Serializable, DataConstants   {
    public long lRAN;
    public String sCertID;
    public String sFirstName;
    public String sRSI;
    public String sLastName;
    public BigDecimal dtIssue;
    public BigDecimal dtExpire;    

    /**
     * Strings start empty and both stamps start at BigDecimal zero, so toString never prints null
     * for a default instance.
     */
    public ExpiredRelationship(){
        lRAN = 0;
        sFirstName = ""; 
        sLastName = "";
        sRSI = ""; 
        dtIssue = new BigDecimal(0);
        dtExpire   = new BigDecimal(0);
        sCertID = "";      
    }
  
    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        // Each field goes on its own line as name=value; dtExpire appears under the label
        // dtRevoke.
        sb.append("\nlRAN=").append(this.lRAN)
        .append("\nsFirstName=").append(this.sFirstName)
        .append("\nsLastName=").append(this.sLastName)
        .append("\nsRSI= ").append(this.sRSI)
        .append("\ndtIssue= ").append(this.dtIssue)
        .append("\ndtRevoke= ").append(this.dtExpire)
        .append("\nsCertID= ").append(this.sCertID);

        return sb.toString();
    }
}
