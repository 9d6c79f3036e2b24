package ros.services.data;

import java.io.Serializable;
import java.util.Date;

/**
 * Every string starts as "" and every flag as false, so callers need no null checks for them. Both
 * dates start as null and must be checked.
 */
public class TANDetails
		implements Serializable
{
	/** TAN id */
	public int		idTan;

	/** A free text field for company name */
	public String	nmCompany;

	/** true if entity is a Manufacturer */
	public boolean	inManufacturer;

	/** true if entity is a Distributor */
	public boolean	inDistributor;

	/** true if entity is a Dealer */
	public boolean	inDealer;

	/** true if entity is Other */
	public boolean	inOther;

	/** true if entity is FACT */
	public boolean	inFact;

	/** true if entity is Deferred Importer */
	public boolean	inDeferred;

	/** true if entity is Long Term Deferred Importer */
	public boolean	inLongDeferred;

	/** Address line 1 */
	public String	adLine1;

	/** Address line 2 */
	public String	adLine2;

	/** Address line 3 */
	public String	adLine3;

	/** Address line 4 */
	public String	adLine4;

	/** Address county */
	public String	adCounty;

	/** Effective date */
	public Date		dtEffect;

	/** End date */
	public Date		dtEnd;

	/**
	 * No serialVersionUID is declared, so the serialized form depends on the field list as the JVM
	 * computes it.
	 */
	public TANDetails()
	{
		idTan = 0;
		nmCompany = "";
		inManufacturer = false;
		inDistributor = false;
		inDealer = false;
		inOther = false;
		inFact = false;
		inDeferred = false;
		inLongDeferred = false;
		adLine1 = "";
		adLine2 = "";
		adLine3 = "";
		adLine4 = "";
		adCounty = "";
		dtEffect = null;
		dtEnd = null;
	}

}
