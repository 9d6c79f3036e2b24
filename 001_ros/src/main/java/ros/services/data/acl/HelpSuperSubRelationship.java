/*
 * Plain holder of relationship fields with no constructor or methods, so references start null
 * (the Boolean bNVDFUser included) and numbers start at zero.
 */
package ros.services.data.acl;

import java.io.Serializable;
import java.math.BigDecimal;

import ie.ixtetec.service.data.DataConstants;

public class HelpSuperSubRelationship implements Serializable, DataConstants  {

    public long lRAN;
    public String sFirstName;
    public String sLastName;
    public String sRSI;
    public String sCertID;
    public BigDecimal dtIssue;    
    public int nStatus;
    public int nStage;
    public BigDecimal dtEnd;
    public Boolean bNVDFUser;
}
