/*
 * Carries an internal id, an account type code, a type sequence id and three string indicators as
 * public fields, with a default constructor, a copy constructor and a text dump.
 */
package ros.services.data;

import java.io.Serializable;

import ros.utils.Log;

public class TCCDetails
		implements Serializable
{
	/** Internal id */
	public int			idInternal;

	/** Account type code */
	public int			cdTypeAcct;

	/** Type sequence id */
	public int			idTypeSeq;

	/** Indicator whether the TCC is selected */
	public String		inTccSelected;

	/** Indicator whether the TCC details were changed */
	public String		inChanged;

	/** Indicator whether an email is required */
	public String		inEmailRequired;

	private static Log	log	= Log.getLog(ros.services.data.TCCDetails.class);

	/**
	 * Strings default to empty rather than null, so toString prints no "null" for a freshly built
	 * instance.
	 */
	public TCCDetails()
	{
		this.idInternal = 0;
		this.cdTypeAcct = 0;
		this.idTypeSeq = 0;
		this.inTccSelected = "";
		this.inChanged = "";
		this.inEmailRequired = "";
	}

	/**
	 * Copies field by field. The indicators are immutable Strings, so the copy shares values that
	 * neither object can alter.
	 */
	public TCCDetails(TCCDetails another)
	{
		this.idInternal = another.idInternal;
		this.cdTypeAcct = another.cdTypeAcct;
		this.idTypeSeq = another.idTypeSeq;
		this.inTccSelected = another.inTccSelected;
		this.inChanged = another.inChanged;
		this.inEmailRequired = another.inEmailRequired;
	}

	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("\nidInternal=").append(idInternal).append("\ncdTypeAcct=").append(cdTypeAcct)
		        .append("\nidTypeSeq=").append(idTypeSeq).append("\ninTccSelected=").append(inTccSelected)
		        .append("\ninChanged=").append(inChanged).append("\ninEmailRequired=").append(inEmailRequired);

		return sb.toString();
	}

	/**
	 * Builds a default instance and logs its text form at debug level through the shared static
	 * logger.
	 */
	public static void main(String[] args)
	{
		TCCDetails tCCDetails = new TCCDetails();

		log.debug(TCCDetails.class.getName() + tCCDetails.toString());

	}

}
