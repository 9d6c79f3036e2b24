package ros.services.data.acl;

import ie.ixtetec.acl.NegativePermission;
import ie.ixtetec.acl.PositivePermission;

import java.io.Serializable;

import ros.utils.Log;

/**
 * This class SubAdminPermission enables the Superuser to allocate permissions to his sub Administrators.
 *  Sub admin permissions can be :
 *     Addnew  1
 *     Revise  2
 *     Revoke  3
 *     Set sign requirements 4
 *  Note that similar to other permission classes idAdminType will be set statically and not persisted.
 *
 *
 * SubAdminPermission.java<br>
 *<br>
 */
public class SubAdminPermission implements PositivePermission, NegativePermission, Serializable {

	private static Log log = Log.getLog(SubAdminPermission.class);
// Private attributes
	private int  idAdminType;
	private boolean bAllowed ;

	/**
	 * The admin type codes run from 1 to 9. The no-argument constructor leaves idAdminType at 0,
	 * which matches none of them.
	 */
	public static final int ADDNEW =1 ;
	public static final int REVISE =2 ;
	public static final int REVOKE=3 ;
	public static final int SETSIGNREQS =4 ;
	public static final int INBOXADMIN =5 ;// inbox admin group
	public static final int SUBCERTEMAIL =6 ;// selected SubAdmins who should receive email

    public static final int SUBMITREG =7 ;// selected SubAdmins who can submit reg data

    public static final int ACCESSDDO =8 ;// selected SubAdmins who can view dados
    public static final int ACCESSEFT =9 ;// selected SubAdmins who can view Eft



	/**
	 * Constructor
	 */
	public SubAdminPermission() {
		super();
		// With type 0 and not allowed, this permission is equal only to other type-0 permissions.
		this.idAdminType = 0;
		this.bAllowed = false;

	}

	/**
     *  Constructor
     */
    public SubAdminPermission(int idAdminType) {
        super();
        this.idAdminType = idAdminType;
        this.bAllowed =false;

    }

    /**
     *  Constructor
     */
    public SubAdminPermission(int idAdminType,boolean bAllowed ) {
        super();
        this.idAdminType = idAdminType;
        this.bAllowed =bAllowed;

    }



	public int getIdAdminType() {
		return idAdminType;
	}

	public void setIdAdminType(int i) {
		idAdminType = i;
	}

	public boolean isAllowed() {
		return bAllowed;
	}

	/**
	 * @return "Y" if allowed, otherwise "N"
	 */
	public String isAllowedAsString() {
		// This is the "Y"/"N" form that setAllowed(String) reads back.
		return bAllowed? "Y":"N";
	}

	public void setAllowed(boolean b) {
		bAllowed = b;
	}

	/**
	 * @param s "Y" (any case) to allow, anything else to disallow
	 */
	public void setAllowed(String s) {
		// A null argument throws NullPointerException. "y" and "Y" both allow, and any other text
		// disallows.
		bAllowed = s.equalsIgnoreCase("Y");
	}

	/**
	 * @see ie.ixtetec.acl.PositivePermission#equals(Object)
	 */
	public boolean equals(Object anotherPermission) {
		// Equality compares idAdminType only and ignores bAllowed. For example, ADDNEW allowed
		// equals ADDNEW denied.
		boolean bReturn = false;
		if (anotherPermission instanceof SubAdminPermission) {
			SubAdminPermission another= (SubAdminPermission) anotherPermission;
			if (another.getIdAdminType()==idAdminType) {
				// This logs at info level on every matching comparison.
				log.info(" in Subadmin equals true");
				bReturn = true;
			} // got a matching Type

		} // Is a subAdminPermission
		return bReturn;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return  "idAdminType=" +idAdminType +" bAllowed="+bAllowed ;
	}

	/**
	 * Logs sample permissions. Both equality checks log true because only the type is compared.
	 */
	public static void main(String[] args) {
		SubAdminPermission sa1 = new SubAdminPermission(ADDNEW,true);
		SubAdminPermission sa2 = new SubAdminPermission(REVISE,true);
		SubAdminPermission sa3 = new SubAdminPermission(REVOKE,true);
		SubAdminPermission sa4 = new SubAdminPermission(SETSIGNREQS,true);
		SubAdminPermission sa5 = new SubAdminPermission(INBOXADMIN,true);

		SubAdminPermission sa6 = new SubAdminPermission(ADDNEW,false);
		SubAdminPermission sa7 = new SubAdminPermission(REVISE,false);
		SubAdminPermission sa8 = new SubAdminPermission(REVOKE,false);
		SubAdminPermission sa9 = new SubAdminPermission(SETSIGNREQS,false);
		SubAdminPermission sa10 = new SubAdminPermission(INBOXADMIN,false);

		SubAdminPermission sa11 = new SubAdminPermission(ADDNEW,true);
		SubAdminPermission sa12 = new SubAdminPermission(ADDNEW,false);


		SubAdminPermission sa13 = new SubAdminPermission(6,true);
		SubAdminPermission sa14 = new SubAdminPermission(6,false);

		log.debug(sa1.toString());
		log.debug(sa2.toString());
		log.debug(sa3.toString());
		log.debug(sa4.toString());
		log.debug(sa5.toString());
		log.debug(sa6.toString());
		log.debug(sa7.toString());
		log.debug(sa8.toString());
		log.debug(sa12.toString());
		log.debug(String.valueOf(sa1.equals(sa11)));
		log.debug(String.valueOf(sa6.equals(sa12)));




	}
}
