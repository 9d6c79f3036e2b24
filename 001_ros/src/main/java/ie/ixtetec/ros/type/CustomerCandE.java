/*
 * Serializable record keyed by an AccountId, with an UpdateAudit for its last change. It holds
 * several indicator flags, each paired with an effective date and an end date, plus the idCap and
 * idEori strings and the ecsMarker, eorimarker and eoriConsent flags. Every member is a plain
 * getter or setter with no validation, so any mix of flags and dates can be stored.
 */
package ie.ixtetec.ros.type;

import ie.ixtetec.type.AccountId;
import ie.ixtetec.type.UpdateAudit;

import java.io.Serializable;
import java.util.Date;

public class CustomerCandE implements Serializable
{

	/**
	 * With an explicit serialVersionUID, Java serialization checks this value instead of one
	 * computed from the class shape, so adding fields does not by itself make old serialized forms
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private AccountId id;

	private UpdateAudit lastUpdated;

	/**
	 * Nothing here ties a flag to its dates: a false indicator can still carry dates, and a true
	 * one can have none.
	 */
	private boolean chequeIndicator;
	
	/**
	 * The cheque dates are primitive ints, so an unset date reads as 0 rather than null.
	 */
	private int chequeEffectiveDate;
	
	private int chequeEndDate;
	
	private boolean dtiIndicator;
	
	/**
	 * The dti dates are java.util.Date references, unlike the int cheque dates, so they default to
	 * null, and the getters hand back the stored object itself.
	 */
	private Date dtiEffectiveDate;
	
	private Date dtiEndDate;

	private boolean deferredIndicator;

	/**
	 * The deferred dates are ints like the cheque dates, with 0 when never set.
	 */
	private int deferredEffectiveDate;

	private int deferredEndDate;

	private boolean opdIndicator;

	/**
	 * The opd dates are Date references like the dti pair, and they are null until set.
	 */
	private Date opdEffectiveDate;
	
	private Date opdEndDate;
	
	private boolean capIndicator;
	
	/**
	 * The cap dates are ints; the related string idCap is held separately and stays null until
	 * setIdCap is called.
	 */
	private int capEffectiveDate;
	
	private int capEndDate;
	
	private boolean guarIndicator;
	
	/**
	 * The guar dates are ints and default to 0, like the other int-dated pairs.
	 */
	private int guarEffectiveDate;
	
	private int guarEndDate;
	
	private String idCap;
	
	/**
	 * ecsMarker, eorimarker and eoriConsent are standalone flags with no dates; all three start
	 * false.
	 */
	private boolean ecsMarker;
	
	private boolean eorimarker;
	
	private boolean eoriConsent;
	
	/**
	 * idEori is stored as given, and nothing checks it against eorimarker or eoriConsent.
	 */
	private String idEori;

	public AccountId getId() {
		return id;
	}

	public void setId(AccountId id) {
		this.id = id;
	}

	public UpdateAudit getLastUpdated() {
		return lastUpdated;
	}

	public void setLastUpdated(UpdateAudit lastUpdated) {
		this.lastUpdated = lastUpdated;
	}

	public boolean getChequeIndicator() {
		return chequeIndicator;
	}

	public void setChequeIndicator(boolean chequeIndicator) {
		this.chequeIndicator = chequeIndicator;
	}

	public int getChequeEffectiveDate() {
		return chequeEffectiveDate;
	}

	public void setChequeEffectiveDate(int chequeEffectiveDate) {
		this.chequeEffectiveDate = chequeEffectiveDate;
	}

	public int getChequeEndDate() {
		return chequeEndDate;
	}

	public void setChequeEndDate(int chequeEndDate) {
		this.chequeEndDate = chequeEndDate;
	}

	public boolean getDtiIndicator() {
		return dtiIndicator;
	}
	
	public void setDtiIndicator(boolean dtiIndicator) {
		this.dtiIndicator = dtiIndicator;
	}
	
	public Date getDtiEffectiveDate() {
		return dtiEffectiveDate;
	}

	public void setDtiEffectiveDate(Date dtiEffectiveDate) {
		this.dtiEffectiveDate = dtiEffectiveDate;
	}
	
	public Date getDtiEndDate() {
		return dtiEndDate;
	}
	
	public void setDtiEndDate(Date dtiEndDate) {
		this.dtiEndDate = dtiEndDate;
	} 
	
	public boolean getDeferredIndicator() {
		return deferredIndicator;
	}

	public void setDeferredIndicator(boolean deferredIndicator) {
		this.deferredIndicator = deferredIndicator;
	}

	public int getDeferredEffectiveDate() {
		return deferredEffectiveDate;
	}

	public void setDeferredEffectiveDate(int deferredEffectiveDate) {
		this.deferredEffectiveDate = deferredEffectiveDate;
	}

	public int getDeferredEndDate() {
		return deferredEndDate;
	}

	public void setDeferredEndDate(int deferredEndDate) {
		this.deferredEndDate = deferredEndDate;
	}

	public boolean getOpdIndicator() {
		return opdIndicator;
	}

	public void setOpdIndicator(boolean opdIndicator) {
		this.opdIndicator = opdIndicator;
	}

	public Date getOpdEffectiveDate() {
		return opdEffectiveDate;
	}

	public void setOpdEffectiveDate(Date opdEffectiveDate) {
		this.opdEffectiveDate = opdEffectiveDate;
	}

	public Date getOpdEndDate() {
		return opdEndDate;
	}

	public void setOpdEndDate(Date opdEndDate) {
		this.opdEndDate = opdEndDate;
	}
	
	public boolean getCapIndicator() {
		return capIndicator;
	}

	public void setCapIndicator(boolean capIndicator) {
		this.capIndicator = capIndicator;
	}

	public int getCapEffectiveDate() {
		return capEffectiveDate;
	}

	public void setCapEffectiveDate(int capEffectiveDate) {
		this.capEffectiveDate = capEffectiveDate;
	}

	public int getCapEndDate() {
		return capEndDate;
	}

	public void setCapEndDate(int capEndDate) {
		this.capEndDate = capEndDate;
	}

	public boolean getGuarIndicator() {
		return guarIndicator;
	}

	public void setGuarIndicator(boolean guarIndicator) {
		this.guarIndicator = guarIndicator;
	}

	public int getGuarEffectiveDate() {
		return guarEffectiveDate;
	}

	public void setGuarEffectiveDate(int guarEffectiveDate) {
		this.guarEffectiveDate = guarEffectiveDate;
	}

	public int getGuarEndDate() {
		return guarEndDate;
	}

	public void setGuarEndDate(int guarEndDate) {
		this.guarEndDate = guarEndDate;
	}		

	public String getIdCap() {
		return this.idCap;
	}

	public void setIdCap(String idCap) {
		this.idCap = idCap;
	}	
	
	public boolean getEcsMarker() {
		return ecsMarker;
	}
	
	public void setEcsMarker(boolean ecsMarker) {
		this.ecsMarker = ecsMarker;
	}
	
	public boolean getEoriConsent() {
		return eoriConsent;
	}
	
	public void setEoriConsent(boolean eoriConsent) {
		this.eoriConsent = eoriConsent;
	}
	
	public boolean getEorimarker() {
		return eorimarker;
	}
	
	public void setEorimarker(boolean eorimarker) {
		this.eorimarker = eorimarker;
	}
	
	public String getIdEori() {
		return idEori;
	}
	
	public void setIdEori(String idEori) {
		this.idEori = idEori;
	}
}
