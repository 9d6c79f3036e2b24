/*
 * Serializable holder for one compliance document entry: account and form type codes with their
 * descriptions, a compliance period, due date, entity and customer name, a notice sequence number
 * and an e-filer status. It declares no constructor. The ints and the long therefore start at 0
 * and the strings at null until they are set, either directly or through the setters.
 */
package ros.services.data;

import java.io.Serializable;

public class ComplianceDoc implements Serializable {

	/**
	 * Changing this value makes instances serialized under the old value unreadable by this class.
	 */
	private static final long serialVersionUID = 1013L;

	public int idInternal;
	public int idTypeSeq;
	public int cdTypeAcct;
	public int cdTypeForm;
	public String dcTypeForm;
	public int dtCompBegin;
	public int dtCompEnd;
	public String idEntity;
	public int dtDue;
	public String dcTypeAcct;
	public String nmCustName;
	public long idNumSeqNotice;
	public String efilerStatus;


	@Override
	public String toString() {
		// Fields are listed in alphabetical order, and efilerStatus is not among them. Null
		// strings print as "null", so a new instance gives "ComplianceDoc [cdTypeAcct=0,
		// cdTypeForm=0, dcTypeAcct=null, dcTypeForm=null, dtCompBegin=0, ...]".
		StringBuilder rtn = new StringBuilder()
			.append("ComplianceDoc [cdTypeAcct=")
			.append(cdTypeAcct)
			.append(", cdTypeForm=")
			.append(cdTypeForm)
			.append(", dcTypeAcct=")
			.append(dcTypeAcct)
			.append(", dcTypeForm=")
			.append(dcTypeForm)
			.append(", dtCompBegin=")
			.append(dtCompBegin)
			.append(", dtCompEnd=")
			.append(dtCompEnd)
			.append(", dtDue=")
			.append(dtDue)
			.append(", idEntity=")
			.append(idEntity)
			.append(", idInternal=")
			.append(idInternal)
			.append(", idNumSeqNotice=")
			.append(idNumSeqNotice)
			.append(", idTypeSeq=")
			.append(idTypeSeq)
			.append(", nmCustName=")
			.append(nmCustName)
			.append("]")	;
		return rtn.toString();
	}

	/**
	 * Each accessor returns or replaces its field with no validation; the fields are also public,
	 * so both routes change the same state.
	 */
	public int getIdInternal() {
		return idInternal;
	}

	public void setIdInternal(int idInternal) {
		this.idInternal = idInternal;
	}

	public int getIdTypeSeq() {
		return idTypeSeq;
	}

	public void setIdTypeSeq(int idTypeSeq) {
		this.idTypeSeq = idTypeSeq;
	}

	public int getCdTypeAcct() {
		return cdTypeAcct;
	}

	public void setCdTypeAcct(int cdTypeAcct) {
		this.cdTypeAcct = cdTypeAcct;
	}

	public String getDcTypeForm() {
		return dcTypeForm;
	}

	public void setDcTypeForm(String dcTypeForm) {
		this.dcTypeForm = dcTypeForm;
	}

	public int getDtCompBegin() {
		return dtCompBegin;
	}

	public void setDtCompBegin(int dtCompBegin) {
		this.dtCompBegin = dtCompBegin;
	}

	public int getDtCompEnd() {
		return dtCompEnd;
	}

	public void setDtCompEnd(int dtCompEnd) {
		this.dtCompEnd = dtCompEnd;
	}

	public String getIdEntity() {
		return idEntity;
	}

	public void setIdEntity(String idEntity) {
		this.idEntity = idEntity;
	}

	public int getDtDue() {
		return dtDue;
	}

	public void setDtDue(int dtDue) {
		this.dtDue = dtDue;
	}

	public String getDcTypeAcct() {
		return dcTypeAcct;
	}

	public void setDcTypeAcct(String dcTypeAcct) {
		this.dcTypeAcct = dcTypeAcct;
	}

	public String getNmCustName() {
		return nmCustName;
	}

	public void setNmCustName(String nmCustName) {
		this.nmCustName = nmCustName;
	}

	public long getIdNumSeqNotice() {
		return idNumSeqNotice;
	}

	public void setIdNumSeqNotice(long idNumSeqNotice) {
		this.idNumSeqNotice = idNumSeqNotice;
	}

	public int getCdTypeForm() {
		return cdTypeForm;
	}

	public void setCdTypeForm(int cdTypeForm) {
		this.cdTypeForm = cdTypeForm;
	}

	public String getEfilerStatus() {
		return efilerStatus;
	}

	public void setEfilerStatus(String efilerStatus) {
		this.efilerStatus = efilerStatus;
	}

}
