/*
 * Holds one event as public fields, chiefly two BigDecimal amounts, several int fields and an
 * optional AccountPK key. Constructors build an empty or a copied event, and equals, hashCode and
 * toString are overridden. Only sTaxType and sIdEntity have accessor methods; every other field is
 * read and written directly.
 */
package ros.services.data;

import ie.ixtetec.service.data.AccountPK;

import java.io.Serializable;
import java.math.BigDecimal;

import ros.utils.Log;

public class EventList implements Serializable {
	private static final long serialVersionUID = 1L;
	private static Log log = Log.getLog(EventList.class);
	public String sDcTypeEvent;
	public BigDecimal nAmt;
	public BigDecimal nAmtBal;
	public String sReceiptNum;
	public int nDtExtracted;
	public int nDtEvent;
	public int nDtEventBegin;
	public int nDtEventEnd;
	public int nQtAssessment;
	public int nEventType;
	public boolean bAuditTax;
	public String sIdEntity;
	public String sTaxType;
	public AccountPK oAccountPK;
	
	/**
	 * The BigDecimal amounts are shared, which is harmless since BigDecimal is immutable, but the
	 * key is rebuilt through AccountPK's copy constructor so the two events hold separate key
	 * objects; a null source key leaves oAccountPK null.
	 */
	public EventList(EventList another){
		this.sDcTypeEvent = another.sDcTypeEvent;
		this.nAmt = another.nAmt;
		this.nAmtBal = another.nAmtBal;
		this.sReceiptNum = another.sReceiptNum;
		this.nDtExtracted = another.nDtExtracted;
		this.nDtEvent = another.nDtEvent;
		this.nDtEventBegin = another.nDtEventBegin;
		this.nDtEventEnd = another.nDtEventEnd;
		this.nQtAssessment = another.nQtAssessment;
		this.nEventType = another.nEventType;
		this.bAuditTax = another.bAuditTax;
		if(another.oAccountPK!=null)
			this.oAccountPK = new AccountPK(another.oAccountPK);
	}

	/**
	 * Amounts start at BigDecimal zero, strings start empty and the key is a fresh AccountPK, so
	 * only sIdEntity and sTaxType begin null.
	 */
	public EventList() {
		this.sDcTypeEvent = new String("");
		this.nAmt = new BigDecimal("0");
		this.nAmtBal = new BigDecimal("0");
		this.sReceiptNum = new String("");
		this.nDtExtracted = 0;
		this.nDtEvent = 0;
		this.nDtEventBegin = 0;
		this.nDtEventEnd = 0;
		this.nQtAssessment = 0;
		this.nEventType = 0;
		this.bAuditTax = false;
		this.oAccountPK = new AccountPK();
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "EventList [bAuditTax=" + bAuditTax + ", nAmt=" + nAmt
				+ ", nAmtBal=" + nAmtBal + ", nDtEvent=" + nDtEvent
				+ ", nDtEventBegin=" + nDtEventBegin + ", nDtEventEnd="
				+ nDtEventEnd + ", nDtExtracted=" + nDtExtracted
				+ ", nEventType=" + nEventType + ", nQtAssessment="
				+ nQtAssessment + ", sDcTypeEvent=" + sDcTypeEvent
				+ ", sReceiptNum=" + sReceiptNum + "]";
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		// Matches on nQtAssessment, nDtEventBegin and nDtEventEnd alone, so two events that differ
		// only in amounts, text or key are equal.
		return obj != null
				&& obj instanceof EventList
				&& nQtAssessment == ((EventList) obj).nQtAssessment
				&& nDtEventBegin == ((EventList) obj).nDtEventBegin
				&& nDtEventEnd == ((EventList) obj).nDtEventEnd;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Sums the fields into a long and returns Long.hashCode of that sum; when nQtAssessment is
		// 0 nothing is added, so the result is 0 whatever the other fields hold.
		Long allElements = 0L;

		if (nQtAssessment != 0) {
			allElements += nQtAssessment;
			allElements += nDtEventBegin;
			allElements += nDtEventEnd;
			allElements += nDtEvent;
			allElements += nEventType;
			allElements += nDtExtracted;
			// Null strings and amounts are skipped rather than dereferenced. A string whose hash
			// is 1 adds 10,000,000,000, which is beyond the int range; Long.hashCode then folds it
			// in by XOR of the high and low 32 bits.
			if (sDcTypeEvent != null)
				// java <int> is 32 bits; <String> is char [] so it should fully
				// be in a long
				allElements += (((long) sDcTypeEvent.hashCode()) * 10000000000L);
			if (sReceiptNum != null)
				allElements += (((long) sReceiptNum.hashCode()) * 10000000000L);
			if (nAmt != null)
				allElements += nAmt.hashCode();
			if (nAmtBal != null)
				allElements += nAmtBal.hashCode();

			if (oAccountPK != null)
				allElements += oAccountPK.hashCode() * 100000000;
		}
		return allElements.hashCode();
	}
	
	
	/**
	 * Builds a default event and logs its toString at debug level.
	 */
	public static void main(String[] args) {
		EventList oEventList = new EventList();
		log.debug("ros.services.data.EventList" + oEventList.toString());
	}
	
	/**
	 * @return the sTaxType
	 */
	public String getsTaxType() {
		return sTaxType;
	}


	/**
	 * @return the sIdEntity
	 */
	public String getsIdEntity() {
		return sIdEntity;
	}


	/**
	 * @param sTaxType the sTaxType to set
	 */
	public void setsTaxType(String sTaxType) {
		this.sTaxType = sTaxType;
	}


	/**
	 * @param sIdEntity the sIdEntity to set
	 */
	public void setsIdEntity(String sIdEntity) {
		this.sIdEntity = sIdEntity;
	}

}
