/*
 * Serializable record of one sub-user under a superuser: public fields for RAN, names, RSI,
 * passwords, email, certificate id, status and an internal id, plus a private seedNumber and
 * idEori reached through accessors. toString writes every field, each on its own line.
 */
package ros.services.data.acl;

import java.io.Serializable;

import ie.ixtetec.service.data.DataConstants;

/**
 *
 * SuperSubRelationship.java<br>
 * A class holding the Sub-superuser relationship.
 *<br>
 */
public class SuperSubRelationship implements Serializable, DataConstants {
	public long lRAN				=0;
	public String sFirstName 		= "";
	public String sLastName 		= "";
	public String sRSI				= "";
	public String sCertPassword		= "";
	public String sSystemPassword	= "";
	public String sEmailAddress		= "";
	public String sCertID			= "";
	public int    nStatus           =0 ;
	/**
	 * Has no initializer, so it holds 0 until assigned.
	 */
	public int    nIdInternal ;
	/**
	 * Boxed Boolean, so it can be set to null; toString then prints null.
	 */
	public Boolean bNVDFUser = false ;
    /**
     * Unlike the public fields, these two are private and change only through their setters.
     */
    private String seedNumber = "";
    private String idEori = "";

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("\nlRAN=").append(lRAN)
		.append("\nsFirstName=").append(sFirstName)
		.append("\nsLastName=").append(sLastName)
		.append("\nsRSI= ").append(sRSI)
		.append("\nsCertPassword= ").append(sCertPassword)
		.append("\nsEmailAddress= ").append(sEmailAddress)
		.append("\nsSystemPassword= ").append(sSystemPassword)
		.append("\nsCertID= ").append(sCertID)
		.append("\nsStatus= ").append(nStatus)
		.append("\nbNVDFUser= ").append(bNVDFUser)
        .append("\nseedNumber= ").append(seedNumber)
        .append("\nidEori= ").append(idEori);

		return sb.toString();

	}

    public String getSeedNumber() {
        return seedNumber;
    }

    public void setSeedNumber(String seedNumber) {
        this.seedNumber = seedNumber;
    }

    public String getIdEori() {
        return idEori;
    }

    public void setIdEori(String idEori) {
        this.idEori = idEori;
    }

}
