/*
 * Serializable holder for one assessment charge: dates as ints, three BigDecimal amounts, an audit
 * flag, string descriptors and its own AccountPK. The no-arg constructor fills zero or empty
 * values, except sIdEntity, which starts null. The copy constructor carries over the listed
 * values, toString renders them for logging, and main runs that path once on a default instance.
 */
package ros.services.data;

import ie.ixtetec.service.data.AccountPK;

import java.io.Serializable;
import java.math.BigDecimal;

import ros.utils.Log;

public class ChargeList implements Serializable {
	/**
	 * Changing this value makes instances serialized under the old value unreadable by this class;
	 * the static log field is never part of the serialized state.
	 */
	private static final long serialVersionUID = 1013L;
	public String sDcTypeAssess;
	public int nDtAssessBegin;
	public int nDtAssessEnd;
	public int nDtDueAssess;
	public int nDtExtracted;
	public BigDecimal nAmLiability;
	public BigDecimal nAmCollections;
	public BigDecimal nAmAsmtBalance;
	public boolean bAuditTax;
	public String sIdEntity;
	public String sTaxType;
	public String sPeriod;

	/**
	 * Each instance gets a fresh AccountPK from this initializer, copies included, and toString
	 * does not print it.
	 */
	public AccountPK accountpk = new AccountPK();
	
	private static Log log = Log.getLog(ChargeList.class);

	public ChargeList() {
		super();
		sDcTypeAssess = new String("");
		nDtAssessBegin = 0;
		nDtAssessEnd = 0;
		nDtDueAssess = 0;
		nDtExtracted = 0;
		// BigDecimal("0") has scale 0, so these amounts print as "0" in toString.
		nAmLiability = new BigDecimal("0");
		nAmCollections = new BigDecimal("0");
		nAmAsmtBalance = new BigDecimal("0");
		bAuditTax = false;
		sTaxType = new String("");
		sPeriod = new String("");
	}
	
	/**
	 * BigDecimal and String references are shared with the source; both are immutable, so a later
	 * setter call on either object never changes the other.
	 */
	public ChargeList(ChargeList another) {
		this.sDcTypeAssess = another.sDcTypeAssess;
		this.nDtAssessBegin = another.nDtAssessBegin;
		this.nDtAssessEnd = another.nDtAssessEnd;
		this.nDtDueAssess = another.nDtDueAssess;
		this.nDtExtracted = another.nDtExtracted;
		this.nAmLiability = another.nAmLiability;
		this.nAmCollections = another.nAmCollections;
		this.nAmAsmtBalance = another.nAmAsmtBalance;
		this.bAuditTax = another.bAuditTax;
		this.sTaxType = another.sTaxType;
		this.sPeriod = another.sPeriod;
	}
	
	@Override
	public String toString() {
		// For a default instance this gives "ChargeList [bAuditTax=false, nAmAsmtBalance=0,
		// nAmCollections=0, nAmLiability=0, nDtAssessBegin=0, ..., sDcTypeAssess=, sIdEntity=null,
		// sPeriod=, sTaxType=]".
		String rtn = "ChargeList" +
		 " [bAuditTax=" + bAuditTax + ", nAmAsmtBalance=" + nAmAsmtBalance
				+ ", nAmCollections=" + nAmCollections + ", nAmLiability="
				+ nAmLiability + ", nDtAssessBegin=" + nDtAssessBegin
				+ ", nDtAssessEnd=" + nDtAssessEnd + ", nDtDueAssess="
				+ nDtDueAssess + ", nDtExtracted=" + nDtExtracted
				+ ", sDcTypeAssess=" + sDcTypeAssess + ", sIdEntity="
				+ sIdEntity + ", sPeriod=" + sPeriod + ", sTaxType=" + sTaxType
				+ "]";
		
		return rtn;
	}
	
	/**
	 * Builds a default instance and passes its toString to log.debug, prefixed by the class name
	 * with no separator between them.
	 */
	public static void main(String[] args) {
		ChargeList chargeList = new ChargeList();
		
		log.debug(ChargeList.class.getName() + chargeList.toString());
	}
	
	/**
	 * Accessor names keep the field prefix, as in getsDcTypeAssess and isbAuditTax; setters store
	 * the value as given, null included, with no checks.
	 */
	public String getsDcTypeAssess() {
		return sDcTypeAssess;
	}

	public void setsDcTypeAssess(String sDcTypeAssess) {
		this.sDcTypeAssess = sDcTypeAssess;
	}

	public int getnDtAssessBegin() {
		return nDtAssessBegin;
	}

	public void setnDtAssessBegin(int nDtAssessBegin) {
		this.nDtAssessBegin = nDtAssessBegin;
	}

	public int getnDtAssessEnd() {
		return nDtAssessEnd;
	}

	public void setnDtAssessEnd(int nDtAssessEnd) {
		this.nDtAssessEnd = nDtAssessEnd;
	}

	public int getnDtDueAssess() {
		return nDtDueAssess;
	}

	public void setnDtDueAssess(int nDtDueAssess) {
		this.nDtDueAssess = nDtDueAssess;
	}

	public int getnDtExtracted() {
		return nDtExtracted;
	}

	public void setnDtExtracted(int nDtExtracted) {
		this.nDtExtracted = nDtExtracted;
	}

	public BigDecimal getnAmLiability() {
		return nAmLiability;
	}

	public void setnAmLiability(BigDecimal nAmLiability) {
		this.nAmLiability = nAmLiability;
	}

	public BigDecimal getnAmCollections() {
		return nAmCollections;
	}

	public void setnAmCollections(BigDecimal nAmCollections) {
		this.nAmCollections = nAmCollections;
	}

	public BigDecimal getnAmAsmtBalance() {
		return nAmAsmtBalance;
	}

	public void setnAmAsmtBalance(BigDecimal nAmAsmtBalance) {
		this.nAmAsmtBalance = nAmAsmtBalance;
	}

	public boolean isbAuditTax() {
		return bAuditTax;
	}

	public void setbAuditTax(boolean bAuditTax) {
		this.bAuditTax = bAuditTax;
	}


	public String getsTaxType() {
		return sTaxType;
	}

	public void setsTaxType(String sTaxType) {
		this.sTaxType = sTaxType;
	}

	public String getsPeriod() {
		return sPeriod;
	}

	public void setsPeriod(String sPeriod) {
		this.sPeriod = sPeriod;
	}

	public String getsIdEntity() {
		return sIdEntity;
	}

	public void setsIdEntity(String sIdEntity) {
		this.sIdEntity = sIdEntity;
	}

}
