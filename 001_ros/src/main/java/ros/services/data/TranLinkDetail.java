/*
 * Adds eight public fields to the inherited AccountPK key. It has three constructors: a full copy,
 * a key-only copy that sets the other fields to defaults, and a default one.
 */
package ros.services.data;

import ie.ixtetec.service.data.AccountPK;

public class TranLinkDetail
		extends AccountPK
{
	public long		idPrn;
	public int		idNumSeq;
	public String	idLrn;
	public String	idMrn;
	public int		cdTypeForm;
	public String	inDecAccepted;
	public String	intRefNo;
	public int		cdSource;

	public TranLinkDetail(TranLinkDetail another)
	{
		super(another);
		this.idPrn = another.idPrn;
		this.idNumSeq = another.idNumSeq;
		this.idLrn = another.idLrn;
		this.idMrn = another.idMrn;
		this.cdTypeForm = another.cdTypeForm;
		this.inDecAccepted = another.inDecAccepted;
		this.intRefNo = another.intRefNo;
		this.cdSource = another.cdSource;
	}

	public TranLinkDetail(AccountPK another)
	{
		super(another);
		setup();
	}

	public TranLinkDetail()
	{
		setup();
	}

	/**
	 * Public, so it can be called later to reset the eight own fields to 0 or empty without
	 * touching the inherited key fields.
	 */
	public void setup()
	{
		this.idPrn = 0;
		this.idNumSeq = 0;
		this.idLrn = "";
		this.idMrn = "";
		this.cdTypeForm = 0;
		this.inDecAccepted = "";
		this.intRefNo = "";
		this.cdSource = 0;
	}

	/**
	 * Prints the inherited key and most of the own fields; inDecAccepted and cdSource are not
	 * included.
	 */
	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("\nidInternal=")
				.append(idInternal)
				.append("\nidTypeSeq=")
				.append(idTypeSeq)
				.append("\ncdTypeAcct=")
				.append(cdTypeAcct)
				.append("\nidPrn=")
				.append(idPrn)
				.append("\nidLrn=")
				.append(idLrn)
				.append("\nidMrn=")
				.append(idMrn)
				.append("\ncdTypeForm=")
				.append(cdTypeForm)
				.append("\nidNumSeq=")
				.append(idNumSeq)
				.append("\nintRefNo=")
				.append(intRefNo);

		return sb.toString();
	}

}
