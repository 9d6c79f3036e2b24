/*
 * Serializable record of one tax return row: the account key as three ints, form type as text and
 * code, int compliance, issue, due, extracted and in dates, status text, an outstanding flag, and
 * entity, period, tax type and client text. Unlike the payment and repayment lists, every field is
 * set by the no-argument constructor and copied by the copy constructor, so neither leaves a null
 * string. toString, main and the bean accessors follow the same pattern as those lists.
 */
package ros.services.data;

import java.io.Serializable;

import ros.utils.Log;

public class ReturnsList implements Serializable{

	/**
	 * Fixed stream version; keep it unchanged so stored or sent instances deserialize.
	 */
	private static final long serialVersionUID = 1013L;
	
	private static Log log = Log.getLog(ReturnsList.class);
	
	public int nIdInternal;
	public int nIdTypeSeq;
	public int nCdTypeAcct;
	public String sDcTypeForm;
	public int nDtCompliBegin;
	public int nDtCompliEnd;
	public int nDtIssue;
	public int nDtDue;
	public int nDtExtracted;
	public int nDtIn;
	public String sStatus;	
	/**
	 * Set only through a constructor, a copy or the setter; nothing here derives it from the due
	 * date or status.
	 */
	public boolean bOutstanding;
	public String sIdEntity;
	public String sPeriod;
	public String sTaxType;
	public String sClient;
	/**
	 * Numeric form code kept beside the text form sDcTypeForm; the two are set independently.
	 */
	public int nCdTypeForm;

	
	/**
	 * Strings start as empty text and numbers as zero, so toString never prints null for a default
	 * instance.
	 */
	public ReturnsList() {
		nIdInternal = 0;
		nIdTypeSeq = 0;
		nCdTypeAcct = 0;
		sDcTypeForm = new String("");
		nDtCompliBegin = 0;
		nDtCompliEnd = 0;
		nDtIssue = 0;
		nDtDue = 0;
		nDtIn = 0;
		nDtExtracted = 0;
		sStatus = new String("");
		bOutstanding = false;
		sIdEntity = new String("");
		sPeriod = new String(""); 		
		sTaxType = new String(""); 		
		sClient = new String(""); 		
		nCdTypeForm = 0;
	}


	/**
	 * Copies all seventeen fields; strings are shared by reference.
	 */
	public ReturnsList(ReturnsList another) {
		this.nIdInternal = another.nIdInternal;
		this.nIdTypeSeq = another.nIdTypeSeq;
		this.nCdTypeAcct = another.nCdTypeAcct;
		this.sDcTypeForm = another.sDcTypeForm;
		this.nDtCompliBegin = another.nDtCompliBegin;
		this.nDtCompliEnd = another.nDtCompliEnd;
		this.nDtIssue = another.nDtIssue;
		this.nDtDue = another.nDtDue;
		this.nDtIn = another.nDtIn;
		this.nDtExtracted = another.nDtExtracted;
		this.sStatus = another.sStatus;
		this.bOutstanding = another.bOutstanding;
		this.sIdEntity = another.sIdEntity;
		this.sPeriod = another.sPeriod;
		this.sTaxType = another.sTaxType;
		this.sClient = another.sClient;
		this.nCdTypeForm = another.nCdTypeForm;
	}
	
	/**
	 * Pairs are joined with no separator, so a default instance prints as
	 * nIdInternal=0nIdTypeSeq=0nCdTypeAcct=0sDcTypeForm=nDtCompliBegin=0 and so on; sIdEntity,
	 * sPeriod, sTaxType and sClient are not printed.
	 */
	@Override
	public String toString(){
		StringBuffer  this_sb =  new StringBuffer();
		this_sb.append("nIdInternal=").append(nIdInternal);	
		this_sb.append("nIdTypeSeq=").append(nIdTypeSeq);
		this_sb.append("nCdTypeAcct=").append(nCdTypeAcct);
		this_sb.append("sDcTypeForm=").append(sDcTypeForm);	
		this_sb.append("nDtCompliBegin=").append(nDtCompliBegin);
		this_sb.append("nDtCompliEnd=").append(nDtCompliEnd);
		this_sb.append("nDtIssue=").append(nDtIssue);
		this_sb.append("nDtDue=").append(nDtDue);
		this_sb.append("nDtIn=").append(nDtIn);
		this_sb.append("nDtExtracted=").append(nDtExtracted);
		this_sb.append("sStatus=").append(sStatus);
		this_sb.append("bOutstanding=").append(bOutstanding);
		this_sb.append("nCdTypeForm=").append(nCdTypeForm);
		
		return this_sb.toString();

	}

	/**
	 * Logs a default instance at debug level to show the initial values.
	 */
	public static void main(String[] args){
		ReturnsList l = new ReturnsList();
	    log.debug("ros.services.data.ReturnsList"+l.toString());
	}


	/**
	 * Accessors keep the field's prefix letter in their names and store whatever is passed without
	 * checks.
	 */
	public int getnIdInternal() {
		return nIdInternal;
	}


	public void setnIdInternal(int nIdInternal) {
		this.nIdInternal = nIdInternal;
	}


	public int getnIdTypeSeq() {
		return nIdTypeSeq;
	}


	public void setnIdTypeSeq(int nIdTypeSeq) {
		this.nIdTypeSeq = nIdTypeSeq;
	}


	public int getnCdTypeAcct() {
		return nCdTypeAcct;
	}


	public void setnCdTypeAcct(int nCdTypeAcct) {
		this.nCdTypeAcct = nCdTypeAcct;
	}


	public String getsDcTypeForm() {
		return sDcTypeForm;
	}


	public void setsDcTypeForm(String sDcTypeForm) {
		this.sDcTypeForm = sDcTypeForm;
	}


	public int getnDtCompliBegin() {
		return nDtCompliBegin;
	}


	public void setnDtCompliBegin(int nDtCompliBegin) {
		this.nDtCompliBegin = nDtCompliBegin;
	}


	public int getnDtCompliEnd() {
		return nDtCompliEnd;
	}


	public void setnDtCompliEnd(int nDtCompliEnd) {
		this.nDtCompliEnd = nDtCompliEnd;
	}


	public int getnDtIssue() {
		return nDtIssue;
	}


	public void setnDtIssue(int nDtIssue) {
		this.nDtIssue = nDtIssue;
	}


	public int getnDtDue() {
		return nDtDue;
	}

	
	public void setnDtDue(int nDtDue) {
		this.nDtDue = nDtDue;
	}


	public int getnDtExtracted() {
		return nDtExtracted;
	}


	public void setnDtExtracted(int nDtExtracted) {
		this.nDtExtracted = nDtExtracted;
	}


	public int getnDtIn() {
		return nDtIn;
	}


	public void setnDtIn(int nDtIn) {
		this.nDtIn = nDtIn;
	}


	public String getsStatus() {
		return sStatus;
	}


	public void setsStatus(String sStatus) {
		this.sStatus = sStatus;
	}


	/**
	 * The boolean accessor uses the is prefix, giving isbOutstanding.
	 */
	public boolean isbOutstanding() {
		return bOutstanding;
	}


	public void setbOutstanding(boolean bOutstanding) {
		this.bOutstanding = bOutstanding;
	}


	public String getsIdEntity() {
		return sIdEntity;
	}


	public void setsIdEntity(String sIdEntity) {
		this.sIdEntity = sIdEntity;
	}


	public String getsPeriod() {
		return sPeriod;
	}


	public void setsPeriod(String sPeriod) {
		this.sPeriod = sPeriod;
	}


	public String getsTaxType() {
		return sTaxType;
	}


	public void setsTaxType(String sTaxType) {
		this.sTaxType = sTaxType;
	}


	public String getsClient() {
		return sClient;
	}


	public void setsClient(String sClient) {
		this.sClient = sClient;
	}
}
