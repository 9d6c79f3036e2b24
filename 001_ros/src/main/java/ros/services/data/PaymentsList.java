/*
 * Serializable record of one payment row: int dates, receipt and bank details as strings, a
 * BigDecimal amount, status, entity, tax type, period, transaction type and an AccountPK. The
 * no-argument constructor gives most strings empty text and the amount zero, the copy constructor
 * shares the source's field values, and toString and main print the contents for logging. Fields
 * are public, so the get and set pairs are one of two ways to reach them.
 */
package ros.services.data;

import ie.ixtetec.service.data.AccountPK;

import java.io.Serializable;
import java.math.BigDecimal;

import ros.utils.Log;

public class PaymentsList implements Serializable{

	/**
	 * A fixed stream version; changing it makes instances written with the old value fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1013L;
	
	private static Log log = Log.getLog(PaymentsList.class);
	
	public int nDtLodged;
	public int nDtExtracted;
	public int nDtAssessBegin;
	public int nDtAssessEnd;
	public String nIdRcptPyslp;	
	public String sDcPymtMthd;
	public String sCdBankSort;
	public String sIdBankAcct;
	public String sIdChequeNum;
	public BigDecimal nAmReported;
	public String sDcStatRemit;
	public String sIdEntity;
	public String sTaxType;
	public String sPeriod;
	public int cd_type_trans;

	/**
	 * Set at declaration, so every instance, copies included, gets its own new AccountPK rather
	 * than the source's.
	 */
	public AccountPK accountpk = new AccountPK(); 
	
	/**
	 * sIdEntity is not set here, so it stays null and toString prints it as null; cd_type_trans
	 * stays 0.
	 */
	public PaymentsList() {
		nDtLodged = 0;
		nDtExtracted = 0;
		nDtAssessBegin = 0;
		nDtAssessEnd = 0;
		nIdRcptPyslp = new String("");
		sDcPymtMthd = new String("");
		sCdBankSort = new String("");
		sIdBankAcct = new String("");
		sIdChequeNum = new String("");
		nAmReported = new BigDecimal("0");
		sDcStatRemit = new String("");
		sTaxType = new String("");
		sPeriod = new String(""); 		
	}


	/**
	 * Only the listed fields are taken from the source, by reference; sIdEntity keeps null and
	 * cd_type_trans keeps 0.
	 */
	public PaymentsList(PaymentsList another) {
		this.nDtLodged = another.nDtLodged;
		this.nDtExtracted = another.nDtExtracted;
		this.nDtAssessBegin = another.nDtAssessBegin;
		this.nDtAssessEnd = another.nDtAssessEnd;
		this.nIdRcptPyslp = another.nIdRcptPyslp;
		this.sDcPymtMthd = another.sDcPymtMthd;
		this.sCdBankSort = another.sCdBankSort;
		this.sIdBankAcct = another.sIdBankAcct;
		this.sIdChequeNum = another.sIdChequeNum;
		this.nAmReported = another.nAmReported;
		this.sDcStatRemit = another.sDcStatRemit;
		this.sTaxType = another.sTaxType;
		this.sPeriod = another.sPeriod;
	}

	/**
	 * Lists fields in name order on one bracketed line; cd_type_trans and accountpk are not
	 * printed.
	 */
	@Override
	public String toString() {
		return "PaymentsList [nAmReported=" + nAmReported
				+ ", nDtAssessBegin=" + nDtAssessBegin + ", nDtAssessEnd="
				+ nDtAssessEnd + ", nDtExtracted=" + nDtExtracted
				+ ", nDtLodged=" + nDtLodged + ", nIdRcptPyslp="
				+ nIdRcptPyslp + ", sCdBankSort=" + sCdBankSort
				+ ", sDcPymtMthd=" + sDcPymtMthd + ", sDcStatRemit="
				+ sDcStatRemit + ", sIdBankAcct=" + sIdBankAcct
				+ ", sIdChequeNum=" + sIdChequeNum + ", sIdEntity="
				+ sIdEntity + ", sPeriod=" + sPeriod + ", sTaxType="
				+ sTaxType + "]";
	}	
	
	/**
	 * Builds a default instance and logs it at debug level, showing the zero and empty-text
	 * defaults.
	 */
	public static void main(String[] args){
		PaymentsList p = new PaymentsList();
	    log.debug("ros.services.data.PaymentsList"+p.toString());		

	}


	/**
	 * Accessors keep the field's prefix letter in their names, as in getnDtLodged; they read and
	 * write the public fields directly with no checks, so null or any int is accepted.
	 */
	public int getnDtLodged() {
		return nDtLodged;
	}


	public void setnDtLodged(int nDtLodged) {
		this.nDtLodged = nDtLodged;
	}


	public int getnDtExtracted() {
		return nDtExtracted;
	}


	public void setnDtExtracted(int nDtExtracted) {
		this.nDtExtracted = nDtExtracted;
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


	public String getnIdRcptPyslp() {
		return nIdRcptPyslp;
	}


	public void setnIdRcptPyslp(String nIdRcptPyslp) {
		this.nIdRcptPyslp = nIdRcptPyslp;
	}


	public String getsDcPymtMthd() {
		return sDcPymtMthd;
	}


	public void setsDcPymtMthd(String sDcPymtMthd) {
		this.sDcPymtMthd = sDcPymtMthd;
	}


	public String getsCdBankSort() {
		return sCdBankSort;
	}


	public void setsCdBankSort(String sCdBankSort) {
		this.sCdBankSort = sCdBankSort;
	}


	public String getsIdBankAcct() {
		return sIdBankAcct;
	}


	public void setsIdBankAcct(String sIdBankAcct) {
		this.sIdBankAcct = sIdBankAcct;
	}


	public String getsIdChequeNum() {
		return sIdChequeNum;
	}


	public void setsIdChequeNum(String sIdChequeNum) {
		this.sIdChequeNum = sIdChequeNum;
	}


	public BigDecimal getnAmReported() {
		return nAmReported;
	}


	public void setnAmReported(BigDecimal nAmReported) {
		this.nAmReported = nAmReported;
	}


	public String getsDcStatRemit() {
		return sDcStatRemit;
	}


	public void setsDcStatRemit(String sDcStatRemit) {
		this.sDcStatRemit = sDcStatRemit;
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
