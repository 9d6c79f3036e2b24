/*
 * Holds one document record as public mutable fields on top of the AccountPK key it extends. It
 * can be built in three ways: as a copy of another record, from a given key with the rest reset,
 * or empty. The key and empty constructors both end in setup, so a new record never holds null
 * strings or null BigDecimals; setup is public and can also clear a record in place.
 */
package ros.services.data;

import ie.ixtetec.service.data.AccountPK;

import java.math.BigDecimal;

public class CapDocDetail extends AccountPK {
	public String idFile;
	public int cdSource;
	public int idNumSeq;
	public int nDtIssue;
	public int cdTypeForm;
	public boolean bInRead;
	public int iFormVersion;
	public BigDecimal dtTimeUpdate;
	public BigDecimal dtTimeIssued;
	public String idUser;
	public int nIdInternalRecip;
	public int nIdTan;
	public boolean bInArchive;
	public String sNmArchive;
	public int nIdRanArchive;
	public int nCdTypeStatus;
	public int nIdExportTan;
	public String sIdReferenceNum;
	
	/**
	 * Copies each of the eighteen fields of this class after super handles the key part; String
	 * and BigDecimal values are shared rather than duplicated, and both types are immutable.
	 */
	public CapDocDetail(CapDocDetail another)	{
		super(another);
		this.idFile = another.idFile;
		this.cdSource = another.cdSource;
		this.idNumSeq = another.idNumSeq;
		this.nDtIssue = another.nDtIssue;
		this.cdTypeForm = another.cdTypeForm;
		this.bInRead = another.bInRead;
		this.iFormVersion = another.iFormVersion;
		this.idUser = another.idUser;
		this.dtTimeUpdate = another.dtTimeUpdate;
		this.dtTimeIssued = another.dtTimeIssued;
		this.nIdInternalRecip = another.nIdInternalRecip;
		this.nIdTan = another.nIdTan;
		this.bInArchive = another.bInArchive;
		this.sNmArchive = another.sNmArchive;
		this.nIdRanArchive = another.nIdRanArchive;
		this.nCdTypeStatus = another.nCdTypeStatus;
		this.nIdExportTan = another.nIdExportTan;
		this.sIdReferenceNum = another.sIdReferenceNum;
	}

	public CapDocDetail(AccountPK another) {
		super(another);
		this.setup();
	}

	public CapDocDetail() {
		setup();
	}

	/**
	 * Strings become "", numbers 0, flags false and both time values BigDecimal zero; a new field
	 * needs a line here and in the copy constructor.
	 */
	public void setup () {
		this.idFile = "";
		this.cdSource = 0;
		this.idNumSeq = 0;
		this.nDtIssue = 0;
		this.cdTypeForm = 0;
		this.bInRead = false;
		this.iFormVersion = 0;
		this.idUser = "";
		this.dtTimeUpdate = new BigDecimal(0);
		this.dtTimeIssued = new BigDecimal(0);
		this.nIdInternalRecip = 0;
		this.nIdTan = 0;
		this.bInArchive = false;
		this.sNmArchive = "";
		this.nIdRanArchive = 0;
		this.nCdTypeStatus = 0;
		this.nIdExportTan = 0;
		this.sIdReferenceNum = "";
	}
		
}
