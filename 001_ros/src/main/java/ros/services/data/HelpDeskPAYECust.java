/*
 * Holds a customer record as private fields for the customer and a spouse, with one getter and one
 * setter per field and no other logic. Setters store what they are given without checks, so names,
 * phone parts and emails may be null, empty or malformed, and getters return them unchanged. No
 * method here reads or changes more than one field.
 */
package ros.services.data;

/**
 * A data type that describes a PAYE customer
 */
public class HelpDeskPAYECust {
	/**
	 * nIdInternal is the only numeric field and stays 0 until setIdInternal is called.
	 */
	private int nIdInternal;
	/**
	 * Self and spouse fields come in parallel pairs, and the spouse side is filled independently,
	 * so it may stay null even when isJointAssessed returns true.
	 */
	private String sFirstNameSelf;
	private String sSurnameSelf;
	private String sFirstNameSpouse;
	private String sSurnameSpouse;
	/**
	 * The STD part and the rest of each phone number are held separately, with the mobile number
	 * apart from both; callers that need a full number must join the parts themselves.
	 */
	private String sPhoneSTDSelf;
	private String sPhoneSelf;
	private String sMobileNumSelf;
	private String sPhoneSTDSpouse;
	private String sPhoneSpouse;
	private String sMobileNumSpouse;
	private String sEmailAddressSelf;	
	private String sEmailAddressSpouse;
	private boolean bElectronicCorrespondence;
	/**
	 * bJointAssessed and bSuccessfulSearch are set to false explicitly, while
	 * bElectronicCorrespondence and bIsAssessable take Java's default of false, so all four flags
	 * start false.
	 */
	private boolean bJointAssessed = false;
	private boolean bIsAssessable;
	private boolean bSuccessfulSearch = false;
	
	public void setFirstNameSelf(String name) {
		this.sFirstNameSelf = name;
	}
	
	public String getFirstNameSelf() {
		return this.sFirstNameSelf;
	}
	
	public void setSurnameSelf(String name) {
		this.sSurnameSelf = name;
	}
	
	public String getSurnameSelf() {
		return this.sSurnameSelf;
	}
	
	public void setFirstNameSpouse(String name) {
		this.sFirstNameSpouse = name;
	}
	
	public String getFirstNameSpouse() {
		return this.sFirstNameSpouse;
	}
	
	public void setSurnameSpouse(String name) {
		this.sSurnameSpouse = name;
	}
	
	public String getSurnameSpouse() {
		return this.sSurnameSpouse;
	}
	
	public void setPhoneSTDSelf(String phoneNum) {
		this.sPhoneSTDSelf = phoneNum; 
	}
	
	public String getPhoneSTDSelf() {
		return this.sPhoneSTDSelf;
	}
	
	public String getPhoneSelf() {
		return this.sPhoneSelf;
	}
	
	public void setPhoneSelf(String phoneNum) {
		this.sPhoneSelf = phoneNum; 
	}	

	public String getMobileNumSelf() {
		return this.sMobileNumSelf;
	}
	
	public String getMobileNumSpouse() {
		return this.sMobileNumSpouse;
	}
	
	public String getPhoneSpouse() {
    	return this.sPhoneSpouse;
    }
	
	public String getPhoneSTDSpouse() {
    	return this.sPhoneSTDSpouse;
    }
	
	/**
	 * Setter parameter names differ from the fields they fill, but each setter writes only its one
	 * field.
	 */
	public void setMobileNumSelf(String mobilenum) {
    	this.sMobileNumSelf = mobilenum;
    }

    public void setMobileNumSpouse(String mobilespouse) {
    	this.sMobileNumSpouse = mobilespouse;    	
    }

    public void setPhoneSpouse(String phonespouse) {
    	this.sPhoneSpouse = phonespouse;
    }
    
    public void setPhoneSTDSpouse(String sSTDSpouse) {
    	this.sPhoneSTDSpouse = sSTDSpouse;
    }

    /**
     * Boolean accessors use the is prefix, so JavaBeans tools expose them as properties named
     * without it, for example electronicCorrespondence.
     */
    public boolean isElectronicCorrespondence() {
    	return bElectronicCorrespondence;
    }
    
    public void setElectronicCorrespondence(boolean usesElectronic) {
    	bElectronicCorrespondence = usesElectronic;
    }

    public boolean isJointAssessed() {
    	return bJointAssessed;
    }
    
    public void setJointAssessed(boolean isAssessed) {
    	this.bJointAssessed = isAssessed;
    }
    
    public String getEmailAddressSelf() {
    	return sEmailAddressSelf;
    }
    
    public String getEmailAddressSpouse() {
    	return sEmailAddressSpouse;
    }
    
    public void setEmailAddressSelf(String addr) {
    	this.sEmailAddressSelf = addr;
    }
    
    public void setEmailAddressSpouse(String addr) {
    	this.sEmailAddressSpouse = addr;
    }
    
    public boolean isAssessable() {
    	return bIsAssessable;
    }
    
    public void setAssessable(boolean isAssessable) {
    	this.bIsAssessable = isAssessable;
    }
    
    public int getIdInternal() {
    	return nIdInternal;
    }
    
    public void setIdInternal(int idInternal) {
    	nIdInternal = idInternal;
    }
    
    /**
     * indicates whether or not the search for the taxpayer was successful 
     * @param success
     */
    public void setSuccessfulSearch(boolean success) {
    	this.bSuccessfulSearch = success;
    }
    
    /**
     * indicates whether or not the search for the tax payer was successful
     * @return
     */
    public boolean isSuccessfulSearch() {
    	return this.bSuccessfulSearch;
    }
}
