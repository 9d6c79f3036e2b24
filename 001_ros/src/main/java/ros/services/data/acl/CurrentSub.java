/*
 * Extends the subscriber base with a RAN id and three flags; only the revenue flag comes from the
 * constructor, and the other two start false.
 */
package ros.services.data.acl;

import java.io.Serializable;

public class CurrentSub extends BasicSub implements Serializable{
    public int nIdRAN;
    public boolean bPermissions;
    public boolean bRestrictions;
    public boolean bRevenueUser;

    public CurrentSub(boolean bRev){
        super();
        bRevenueUser = bRev;
        bPermissions = false;
        bRestrictions = false;
    }
    
    
}
