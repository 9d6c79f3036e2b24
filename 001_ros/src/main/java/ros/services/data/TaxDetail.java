/*
 * Holds a detail record for an account as public fields on top of the inherited AccountPK key. The
 * fields cover period and due dates held as int values, form and currency codes, bank and card
 * fields, BigDecimal amounts, and preparer and signer entries. A copy constructor duplicates
 * another instance field by field. The no-argument constructor fills defaults and takes the entry
 * date and update time from Service.
 */
package ros.services.data;

import ie.ixtetec.service.data.AccountPK;

import java.io.Serializable;
import java.math.BigDecimal;

import ros.services.Service;

public class TaxDetail
		extends AccountPK
		implements Serializable
{

	/**
	 * Unlike SmallDocument, the dates here are int values, dtTmUpdate is a BigDecimal, and
	 * dtEffect is a String.
	 */
	public int		idTAN;
	public long		idPrn;
	public int		cdSource;
	public int		dtPdAcctBegin;
	public int		dtPdAcctEnd;
	public int		dtDue;
	public String	cdTypeCurr;
	public int		cdTypeForm;
	public String	qtFormVersion;
	public String	idUser;
	public int		dtEntry;
	public String	nmAcct;
	public String	cdBankSort;
	public String	idBankAcct;
	public String	idMandate;
	public String	dtEffect;
	public BigDecimal	amRepymt;
	public BigDecimal	amPymt;
	public BigDecimal	amInterest;
	public BigDecimal	amLiability;
	public String	TxLineItems;
	public int		cdStageCompli;
	public String	InAmnDed;
	public String	InSuppl;
	public int		dtInstruc;
	public BigDecimal	dtTmUpdate;
	public int		dtSubPdBegin;
	public int		dtSubPdEnd;

	public long		idBatch;
	public int		dtPymtExtracted;
	public int		dtRtnExtracted;
	public int		cdPymtMethod;
	public String	idCardNumber;
	public int		dtExpiry;
	public String	inExtData;
	public String	inN9RecExists;
	public String	exTxLineItems;
	public int		dtBirthSelf;
	public int		dtBirthSpouse;
	public int		idReturnType;
	public int		dtPrepared;
	public long		idRanPreparedBy;
	public int		dtFirstSign;
	public long		idRanFirstSign;
	public int		dtSecondSign;
	public long		idRanSecondSign;
	public int		nUpload;
	public int		idReturnSeq;
	public String	sSoftwareVendor;

	/**
	 * Passes another to the AccountPK constructor, then assigns idInternal, idTypeSeq and
	 * cdTypeAcct directly. Those three therefore hold another's values whatever the base
	 * constructor does. The copy is shallow, but String and BigDecimal are immutable, so the
	 * shared values themselves cannot be altered through either object.
	 */
	public TaxDetail(TaxDetail another)
	{
		super(another);
		this.idInternal = another.idInternal;
		this.idTypeSeq = another.idTypeSeq;
		this.cdTypeAcct = another.cdTypeAcct;
		this.idPrn = another.idPrn;
		this.cdSource = another.cdSource;
		this.dtPdAcctBegin = another.dtPdAcctBegin;
		this.dtPdAcctEnd = another.dtPdAcctEnd;
		this.dtDue = another.dtDue;
		this.cdTypeCurr = another.cdTypeCurr;
		this.cdTypeForm = another.cdTypeForm;
		this.dtEntry = another.dtEntry;
		this.cdBankSort = another.cdBankSort;
		this.idBankAcct = another.idBankAcct;
		this.idMandate = another.idMandate;
		this.amRepymt = another.amRepymt;
		this.amPymt = another.amPymt;
		this.amInterest = another.amInterest;
		this.amLiability = another.amLiability;
		this.TxLineItems = another.TxLineItems;
		this.cdStageCompli = another.cdStageCompli;
		this.InAmnDed = another.InAmnDed;
		this.InSuppl = another.InSuppl;
		this.dtInstruc = another.dtInstruc;
		this.dtTmUpdate = another.dtTmUpdate;
		this.dtSubPdBegin = another.dtSubPdBegin;
		this.dtSubPdEnd = another.dtSubPdEnd;
		this.idBatch = another.idBatch;
		this.nmAcct = another.nmAcct;
		this.qtFormVersion = another.qtFormVersion;
		this.idUser = another.idUser;
		this.dtPymtExtracted = another.dtPymtExtracted;
		this.dtRtnExtracted = another.dtRtnExtracted;
		this.cdPymtMethod = another.cdPymtMethod;
		this.idCardNumber = another.idCardNumber;
		this.dtExpiry = another.dtExpiry;
		this.inExtData = another.inExtData;
		this.inN9RecExists = another.inN9RecExists;
		this.exTxLineItems = another.exTxLineItems;
		this.dtBirthSelf = another.dtBirthSelf;
		this.dtBirthSpouse = another.dtBirthSpouse;
		this.idReturnType = another.idReturnType;

		this.dtPrepared = another.dtPrepared;
		this.idRanPreparedBy = another.idRanPreparedBy;
		this.dtFirstSign = another.dtFirstSign;
		this.idRanFirstSign = another.idRanFirstSign;
		this.dtSecondSign = another.dtSecondSign;
		this.idRanSecondSign = another.idRanSecondSign;
		this.idTAN = another.idTAN;
		this.nUpload = another.nUpload;
		this.idReturnSeq = another.idReturnSeq;
		this.sSoftwareVendor = another.sSoftwareVendor;
	}

	/**
	 * Most numeric fields start at 0 and most strings at empty. The lines noted below are the ones
	 * computed from Service or given other defaults.
	 */
	public TaxDetail()
	{
		this.idInternal = 0;
		this.idTypeSeq = 0;
		this.cdTypeAcct = 0;
		this.idPrn = 0;
		this.cdSource = 0;
		this.dtPdAcctBegin = 0;
		this.dtPdAcctEnd = 0;
		this.dtDue = 0;
		this.cdTypeCurr = "";
		this.cdTypeForm = 0;
		// Taken from Service at construction instead of a fixed default, as dtTmUpdate is below.
		this.dtEntry = Service.getSystemDateAsInt();
		this.cdBankSort = "";
		this.idBankAcct = "";
		this.idMandate = "";
		// new BigDecimal("0") has scale 0, and BigDecimal.equals compares scale, so this value
		// does not equal new BigDecimal("0.00"). Compare amounts with compareTo, which treats 0
		// and 0.00 as the same.
		this.amRepymt = new BigDecimal("0");
		this.amPymt = new BigDecimal("0");
		this.amInterest = new BigDecimal("0");
		this.amLiability = new BigDecimal("0");
		this.TxLineItems = "";
		this.cdStageCompli = 0;
		this.InAmnDed = "";
		this.InSuppl = "";
		this.dtInstruc = 0;
		this.dtTmUpdate = Service.getSystemTimestampAsDecimal();
		this.dtSubPdBegin = 0;
		this.dtSubPdEnd = 0;
		this.idBatch = 0;
		this.nmAcct = "";
		this.qtFormVersion = "";
		this.idUser = "";
		this.dtPymtExtracted = 0;
		this.dtRtnExtracted = 0;
		this.cdPymtMethod = 0;
		this.idCardNumber = "";
		this.dtExpiry = 0;
		// These two flag fields start at "N" rather than empty.
		this.inExtData = "N";
		this.inN9RecExists = "N";
		this.exTxLineItems = "";
		this.dtBirthSelf = 0;
		this.dtBirthSpouse = 0;
		// idReturnType and nUpload are the only numeric fields given non-zero literal defaults: 3
		// here and 2 below.
		this.idReturnType = 3;

		this.dtPrepared = 0;
		this.idRanPreparedBy = 0;
		this.dtFirstSign = 0;
		this.idRanFirstSign = 0;
		this.dtSecondSign = 0;
		this.idRanSecondSign = 0;

		this.idTAN = 0;
		this.nUpload = 2;
		this.idReturnSeq = 0;
		this.sSoftwareVendor = "";
	}

}
