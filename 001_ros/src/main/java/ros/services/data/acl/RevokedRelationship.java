/*
 * Holds one revoked relationship as public serializable fields: RAN, certificate id, name, RSI,
 * and issue and revoke values as BigDecimal, with a toString that puts each field on its own line.
 */
package ros.services.data.acl;

import java.io.Serializable;
import java.math.BigDecimal;

import ie.ixtetec.service.data.DataConstants;

/**
 *
 * RevokedRelationship.java<br>
 *<br>
 */
public class RevokedRelationship implements Serializable, DataConstants {
	public long lRAN	=0;
	public String sCertID;
	public String sFirstName 	= "";
	public String sLastName 	= "";
	public String sRSI			= "";
	public BigDecimal  dtIssue			= new BigDecimal(0L);
	public BigDecimal  dtRevoke			= new BigDecimal(0L);

	/**
	 * The constructor sets sCertID to empty, so every String field starts non-null; both
	 * BigDecimals start at zero.
	 */
	public RevokedRelationship()
	{
		super();
		sCertID = "";
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("\nlRAN=").append(lRAN)
		  .append("\nsFirstName=").append(sFirstName)
		  .append("\nsLastName=").append(sLastName)
		  .append("\nsRSI= ").append(sRSI)
		  .append("\ndtIssue= ").append(dtIssue)
		  .append("\ndtRevoke= ").append(dtRevoke)
		  .append("\nsCertID= ").append(sCertID);

		return sb.toString();

	}
}
