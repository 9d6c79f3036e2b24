package ros.services.data.acl;

import java.io.Serializable;

import ie.ixtetec.service.data.DataConstants;

/**
 *  This class holds the details required for revocation of a relationship.
 */
public class RevokeInfo implements DataConstants , Serializable {

	public String sEmail;   /* user's email address of the person who initiated the revocation*/
	public String sDname;  /* DNAME of subscriber whose relationship is being revoked */
	
	
	/**
	 * Both fields start empty rather than null.
	 */
	public RevokeInfo()  {
		sDname = ""; 
		sEmail = "";
	}
	
	
	/**
	 * Copies both string references; the argument must not be null.
	 */
	public RevokeInfo(RevokeInfo another) {
		this.sDname = another.sDname;
		this.sEmail = another.sEmail;
	}
	
	
	/* Dumps out Revoke Info */
	public String toString() {
		StringBuffer sb = new StringBuffer();

		// One labelled field per line under a header, ending with a newline.
		sb.append(" Revoke Info\n")
		.append(" ---------------\n")
		.append(" sDname     : ").append(this.sDname).append("\n")
		.append(" sEmail      : ").append(this.sEmail).append("\n");

		return sb.toString();
	}
	
	/**
	 * Returns the email address of the user who initiated the revocation.
	 * @return email address of the user who initiated the revocation  
	 */
	
	public String getEmail() {
		return this.sEmail;
	}
	
	
	
	/**
	 * Returns the DNAME of the subscriber whose Rel is being revoked
	 * @return  DNAME of the subscriber whose Rel is being revoked
	 */
	public String getDname() {
		return this.sDname;
	}
	
}
