/*
 * Holds a premium-service flag and an array of account registrations, with a copy constructor and
 * a toString that prints each registration under its index.
 */
package ros.services.data;

import java.io.Serializable;

import ros.utils.Log;

public class ProfileData implements Serializable  {

	private static Log log = Log.getLog(ProfileData.class);

	public boolean bPrem;				// Premium Service? 
	public AccountRegistration [] registrations;

	public ProfileData() {
		bPrem = false;
		registrations = null;
	}

	/**
	 * The array itself is shared, so changing an element through one object shows in the other.
	 */
	public ProfileData(ProfileData another) {
		this.bPrem = another.bPrem;
		this.registrations= another.registrations;
	}

	@Override
	public String toString(){
		StringBuffer this_sb =  new StringBuffer();
		
		this_sb.append("\nbPrem=").append(bPrem);
		// A null array prints a marker line instead of looping.
		if(registrations == null)
			this_sb.append("\nregistrations = null");
		else{
			for(int i=0; i<registrations.length;++i){
				this_sb.append("\nDetails of Registration " + i);
				this_sb.append(registrations[i].toString());
			}
		}
		return this_sb.toString();
	}
	
	public static void main(String[] args){
		ProfileData p = new ProfileData();
	    log.debug("ros.services.data.ProfileData"+p.toString());
	}
	
}
