/*
 * A serializable holder for one agent-linked registration. It carries the customer's internal id,
 * registration number and name, the district office details, a flag for each tax type the agent
 * acts for, the tax name, start and end date strings, and the matching AccountRegistration. Most
 * fields are public. bEVR and the two mandatory-filer flags are private and reached through their
 * accessors.
 */
package ros.services.data;

import java.io.Serializable;

import ie.ixtetec.service.data.DataConstants;

/**
 * holder object for Agent linked registrations
 */
public class AgentCustomerRelationship implements Serializable, DataConstants {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1013;

    public int nIdInternal;
    public String registrationNo;
    public String customerName;
    
    // district details
    public String districtCode;
    public String districtName;
    public String districtAddress1;
    public String districtAddress2;
    public String districtAddress3;
    public String districtAddress4;
    public String districtTel;
    public String districtEmail;
    public String districtFax;
    
    // tax types
    public boolean bVat;
    public boolean bPrem;
    public boolean bIt;
    public boolean bCt;
    public boolean bOther;
    public boolean bRdi;
    public boolean bCGT;
    public boolean bDIRT;
    public boolean bDWT;
    public boolean bPSWT;
    public boolean bSSIA;
    public boolean bELEVY;
    public boolean bIUT;
    public boolean bLAET;
    public boolean bRCT;
    /**
     * Unlike the public tax flags above, this flag is private and is read and written only through
     * isBEVR and setBEVR.
     */
    private boolean bEVR;
    
    /**
     * Set and read through setBMandatoryFiler and isBMandatoryFiler.
     */
    private boolean bMandatoryFiler; // to indicate Cust is mandatory filer to ROS
    private boolean bExemptMandatoryFile; //Indicates whether Cust is exempt to ROS

    // the tax name
    public String taxName;
    // the start date
    public String startDateString;
    public String endDateString;

    // the suitably populated AccountRegistration
    public AccountRegistration accountRegistration;


	public boolean isBEVR() {
		return bEVR;
	}

	public void setBEVR(boolean bevr) {
		bEVR = bevr;
	}

    
    /**
     * A static accessor that returns the fixed serialization id, 1013.
     */
    public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Prints the id, number and name, then only the VAT, PREM, IT, CT, EVR and Other flags, then
	 * the tax name and dates. District details, the other tax flags and the filer flags are left
	 * out. A null accountRegistration prints as an empty string.
	 */
	@Override
	public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("\nId Internal=").append(nIdInternal)
           .append("\nRegistration No.=").append(registrationNo)
           .append("\nCustomer Name=").append(customerName)
           .append("\nVAT Agent for Customer=").append(bVat)
           .append("\nPREM Agent for Customer=").append(bPrem)
           .append("\nIT Agent for Customer=").append(bIt)
           .append("\nCT Agent for Customer=").append(bCt)
           .append("\nEVR Agent for Customer=").append(bEVR)
           .append("\nAgent for Other Taxes for Customer=").append(bOther)
           .append("\nTax Name=").append(taxName)
           .append("\nStart Date=").append(startDateString)
           .append("\nEnd Date=").append(endDateString)
           .append("\n AccountRegistration=").append((accountRegistration != null) ? accountRegistration.toString() : "");
        return sb.toString();
    }
    
    public void setBMandatoryFiler(boolean bMandatoryFiler) {
		this.bMandatoryFiler = bMandatoryFiler;
	}

	public boolean isBMandatoryFiler() {
		return bMandatoryFiler;
	}
	
    public void setBExemptMandatoryFile(boolean bExemptMandatoryFile) {
		this.bExemptMandatoryFile = bExemptMandatoryFile;
	}

	public boolean isBExemptMandatoryFile() {	
		return bExemptMandatoryFile;
	}
}
