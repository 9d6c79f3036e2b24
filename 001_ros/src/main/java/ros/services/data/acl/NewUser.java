/*
 * Collects a new user's details on top of the subscriber base: email, id type, a promotion flag,
 * and a privately held seed number and EORI id reached through getters and setters. toString
 * renders all of these as an aligned label-and-value block for logging.
 */
package ros.services.data.acl;

import java.io.Serializable;

import ros.utils.Log;

/**
 * Holds a new user's details for adding a new user to ROS .
 */
public class NewUser extends BasicSub implements Serializable {
	/** Log instance for the class */
	private static Log log = Log.getLog(NewUser.class);
	public String sEmail;
	public int nIDType;
	public boolean bRevenuePromotion;
	private String seedNumber;
	private String idEori;
	
	/**
	 * Leaves seedNumber and idEori unset, so they stay null until their setters run.
	 */
	public NewUser() {
		super();
		sEmail = "";
		nIDType = 0;
		bRevenuePromotion = false;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();

		// Each line is a padded label, a colon and the value; the last three labels use a tab, and
		// an unset seed number or EORI id prints as null.
		sb.append(" New ROS User\n").append(" ---------------\n")
				.append(" IdInternal     : ").append(this.nIdInternal).append(
						"\n").append(" FirstName      : ").append(
						this.sFirstName).append("\n").append(
						" LastName       : ").append(this.sLastName).append(
						"\n").append(" RSI Number     : ")
				.append(this.sRSI).append("\n").append(
						" e-mail address : ").append(this.sEmail).append("\n")
				.append(" id_type        : ").append(this.nIDType).append("\n")
				.append(" RevenuePromo   : ").append(this.bRevenuePromotion)
				.append("\n").append(" NVDF User\t   : ").append(
						this.bNVDF).append("\n").append(
						" SEED Number\t   : ").append(this.seedNumber).append(
						"\n").append(" EORI Id \t   : ").append(this.idEori)
				.append("\n");

		return sb.toString();
	}

	/**
	 * Logs the block for a freshly built, empty user.
	 */
	public static void main(String[] args) {
		NewUser user = new NewUser();
		log.debug("ros.services.data.NewUser" + user.toString());
	}

	/**
	* Field to store the seed identification number for the account.
	*/
	public String getSeedNumber() {
		return seedNumber;
	}
	
	public void setSeedNumber(String seedNumber) {
		this.seedNumber = seedNumber;
	}

    /** Field to store the EORI identifier.
    */
    public String getIdEori() {
       return idEori;
   }
    
    public void setIdEori(String idEori) {
		this.idEori = idEori;
	}
}
