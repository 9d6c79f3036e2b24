/*
 * Carries one help-list entry: an action code, a reason code and the reason text, with a copy
 * constructor and a one-line text form.
 */
package ros.services.data.acl;

import java.io.Serializable;

import ros.utils.Log;

/**
 * Container class used to get a helplist item.
 * 
 */
public class CRosHelp implements Serializable {
    /** Log instance for the class */
    private static Log log = Log.getLog(CRosHelp.class);
    public int cdTypeAction;
    public int cdTypeReason;
    public String dcReason;

    /**
     * Copies all three fields from another entry; a null argument throws NullPointerException.
     */
    public CRosHelp(CRosHelp another) {
        this.cdTypeAction = another.cdTypeAction;
        this.cdTypeReason = another.cdTypeReason;
        this.dcReason = another.dcReason;
    }

    public CRosHelp() {
        this.cdTypeAction = 0;
        this.cdTypeReason = 0;
        this.dcReason = "";
    }
    
    /**
     * Joins the fields with " || ", so a default entry prints as 0 || 0 || followed by nothing.
     */
    public String toString(){
        String sObject = cdTypeAction + " || " + cdTypeReason + " || " + dcReason;
        return sObject;
    }

    
    public static void main(String[] args) {
        CRosHelp test = new CRosHelp();
        log.debug("ros.services.data.acl.CRosHelp" + test.toString());
    }

}
