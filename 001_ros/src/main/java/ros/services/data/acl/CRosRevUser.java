/*
 * Carries a revenue permission code and its description, with a default constructor, a copy
 * constructor and a comma-separated text form.
 */
package ros.services.data.acl;

import java.io.Serializable;

import ros.utils.Log;

/**
 * Container class for holding info about a revenue user and his permission.
 * 
 */
public class CRosRevUser implements Serializable
{
    /** Log instance for the class */
    private static Log log = Log.getLog( CRosRevUser.class );
    public int cdRevPerm;
    public String dcRevPerm;

    public CRosRevUser()
    {
        this.cdRevPerm = 0;
        this.dcRevPerm = "";
    }

    public CRosRevUser( CRosRevUser another )
    {
		this.cdRevPerm = another.cdRevPerm;
        this.dcRevPerm = another.dcRevPerm;
    }
    

    /**
     * Prints the code, a comma and the description; a default instance gives "0, " because the
     * description starts empty.
     */
    public String toString()
    {
        String sObject = cdRevPerm + ", " + dcRevPerm;
        return sObject;
    }
   
    public static void main(String[] args)
    {
        CRosRevUser ctrosrevuser = new CRosRevUser();
        log.debug( "ros.services.data.acl.CRosRevUser: " +  ctrosrevuser.toString());

    }

}
