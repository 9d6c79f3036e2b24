/*
 * Serializable record of one repayment row: transaction type, int assessment and issue dates,
 * refund method and status, a BigDecimal amount, bank details, entity, tax type, period and an
 * AccountPK. It follows the same pattern as PaymentsList: a no-argument constructor that fills in
 * empty text and zeros, a copy constructor that takes most fields from the source, toString and
 * main for logging, and bean accessors over public fields.
 */
package ros.services.data;

import ie.ixtetec.service.data.AccountPK;

import java.io.Serializable;
import java.math.BigDecimal;

import ros.utils.Log;

public class RepaymentsList implements Serializable{

	/**
	 * Same fixed stream version number as the other list records; it must stay unchanged for
	 * previously serialized instances to read back.
	 */
	private static final long serialVersionUID = 1013L;
	
	private static Log log = Log.getLog(RepaymentsList.class);
	
	public String sDcTypeTrans;
	public int nAssessBegin;
	public int nAssessEnd;
	public int nDtIssue;
	public int nDtExtracted;
	public String sDcRefundMthd;	
	/**
	 * Starts as BigDecimal zero with scale 0; the setter allows null, which toString then prints
	 * as null.
	 */
	public BigDecimal nAmReported;
	public String sCdBankSort;
	public String sIdBankAcct;
	public String sStatusRefund;
	public String sIdEntity;
	public String sTaxType;
	public String sPeriod;

	/**
	 * Initialized at declaration, so each instance and each copy gets a fresh AccountPK.
	 */
	public AccountPK accountpk = new AccountPK(); 
	
	/**
	 * sIdEntity is the only field not set here, so it starts as null.
	 */
	public RepaymentsList() {
		sDcTypeTrans = new String("");
		nAssessBegin = 0;
		nAssessEnd = 0;
		sCdBankSort = new String("");
		sIdBankAcct = new String("");
		nAmReported = new BigDecimal("0");
		nDtIssue = 0;
		sDcRefundMthd = new String("");
		sStatusRefund = new String("");
		nDtExtracted = 0;
		sTaxType = new String("");
		sPeriod = new String(""); 		
	}


	/**
	 * Copies all fields but sIdEntity and accountpk by reference, so the copy's sIdEntity is null.
	 */
	public RepaymentsList(RepaymentsList another) {
		this.sDcTypeTrans = another.sDcTypeTrans;
		this.nAssessBegin = another.nAssessBegin;
		this.nAssessEnd = another.nAssessEnd;
		this.sCdBankSort = another.sCdBankSort;
		this.sIdBankAcct = another.sIdBankAcct;
		this.nDtIssue = another.nDtIssue;
		this.nAmReported = another.nAmReported;
		this.sDcRefundMthd = another.sDcRefundMthd;
		this.sStatusRefund = another.sStatusRefund;
		this.nDtExtracted = another.nDtExtracted;
		this.sTaxType = another.sTaxType;
		this.sPeriod = another.sPeriod;

	}

	/**
	 * Prints fields in name order on one bracketed line; accountpk is left out.
	 */
	@Override
	public String toString() {
		return "RepaymentsList [nAmReported=" + nAmReported
				+ ", nAssessBegin=" + nAssessBegin + ", nAssessEnd="
				+ nAssessEnd + ", nDtExtracted=" + nDtExtracted
				+ ", nDtIssue=" + nDtIssue + ", sCdBankSort=" + sCdBankSort
				+ ", sDcRefundMthd=" + sDcRefundMthd + ", sDcTypeTrans="
				+ sDcTypeTrans + ", sIdBankAcct=" + sIdBankAcct
				+ ", sIdEntity=" + sIdEntity + ", sPeriod=" + sPeriod
				+ ", sStatusRefund=" + sStatusRefund + ", sTaxType="
				+ sTaxType + "]";
	}	
	
	/**
	 * Logs a default instance, for example showing nAmReported=0 and sIdEntity=null.
	 */
	public static void main(String[] args){
		RepaymentsList r = new RepaymentsList();
	    log.debug("ros.services.data.RepaymentsList"+r.toString());		
	}


	/**
	 * Plain accessors named with the field's prefix letter, such as getsDcTypeTrans; they store
	 * whatever is passed, null included.
	 */
	public String getsDcTypeTrans() {
		return sDcTypeTrans;
	}


	public void setsDcTypeTrans(String sDcTypeTrans) {
		this.sDcTypeTrans = sDcTypeTrans;
	}


	public int getnAssessBegin() {
		return nAssessBegin;
	}


	public void setnAssessBegin(int nAssessBegin) {
		this.nAssessBegin = nAssessBegin;
	}


	public int getnAssessEnd() {
		return nAssessEnd;
	}


	public void setnAssessEnd(int nAssessEnd) {
		this.nAssessEnd = nAssessEnd;
	}


	public int getnDtIssue() {
		return nDtIssue;
	}


	public void setnDtIssue(int nDtIssue) {
		this.nDtIssue = nDtIssue;
	}


	public int getnDtExtracted() {
		return nDtExtracted;
	}


	public void setnDtExtracted(int nDtExtracted) {
		this.nDtExtracted = nDtExtracted;
	}


	public String getsDcRefundMthd() {
		return sDcRefundMthd;
	}


	public void setsDcRefundMthd(String sDcRefundMthd) {
		this.sDcRefundMthd = sDcRefundMthd;
	}


	public BigDecimal getnAmReported() {
		return nAmReported;
	}


	public void setnAmReported(BigDecimal nAmReported) {
		this.nAmReported = nAmReported;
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


	public String getsStatusRefund() {
		return sStatusRefund;
	}


	public void setsStatusRefund(String sStatusRefund) {
		this.sStatusRefund = sStatusRefund;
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
