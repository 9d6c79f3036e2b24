/*
 * Holds one account document as a serialisable bean of mostly public fields, built on the
 * inherited AccountPK key. Most methods just read or write one field. The exception is
 * getDcTypeFormToDisplay: on its first call it builds a display label from dcTypeForm plus an
 * identifier that depends on the form type, fills idFileDisplay, and for one form type blanks
 * idEntity. Because this work is lazy, toString and direct field reads show whatever state exists
 * at that moment. Equality rests on cdSource, idFile and idNumSeq only.
 */
package ros.services.data;

import ie.ixtetec.ros.type.OMNoticeMessage;
import ie.ixtetec.service.data.AccountPK;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

import ros.utils.NoticeNumberDigit;

@SuppressWarnings("unused")
public class SmallDocument
		extends AccountPK
		implements Serializable
{

	/**
	 * Fixes the version of the serialised form. Changing it makes instances serialised before the
	 * change fail to deserialise with InvalidClassException.
	 */
	private static final long	serialVersionUID	= 1013L;

	public Date					dtIssued;
	public int					cdTypeForm;
	public String				dcTypeForm;
	public Date					dtPdAcctBegin;
	public Date					dtSubPdBegin;
	public Date					dtPdAcctBeginUntil;
	public String				idFile;
	public String				idFileDisplay;								//Notice Number with Digit
	public int					cdSource;
	public int					idNumSeq;
	public int					qtFormVersion;
	public String				idEntity;
	public String				inRead;
	public String				inArchive;
	public boolean				bRead;
	public String				sNmArchivedBy;
	public String				sNmEntity;
	public int					nIdRan;
	public int					testcdacct;
	public String				dcTypeAcct;
	public String				noticeNumberToDisplay;
	public String				idLrn;
	public String				idMrn;
	/**
	 * Stays null until getDcTypeFormToDisplay runs, so code reading this public field directly
	 * sees null before then. A non-null value also serves as the marker that enrichment has
	 * already happened.
	 */
	public String				dcTypeFormToDisplay;
	public int					idTan;
	public String				idBirthcertNum;
	public String				idStatCode;
	public String				sTxExtraDtls;

	public long					lPRN;
	public int					nFormType;
	public String				sBatchID;
	public String				sFilename;
	public String				sStatusOnROS;
	public String				sStatusOnVRT;
	public boolean				bErrors;
	public boolean				selected;

	public Map<Integer, Vep>	rdiAcct;

	public String				sBulk;
	/**
	 * This field, previousRegistration and stampDutyVerifiedIndicator are private, unlike most
	 * fields here, so they can only be reached through their accessors.
	 */
	private OMNoticeMessage		omNoticeMessage;

	private String	previousRegistration;
	private String	stampDutyVerifiedIndicator;

	/**
	 * Runs enrichDocument before returning, so this getter can change idFileDisplay and idEntity
	 * as a side effect. After the first call it only returns the stored label.
	 */
	public String getDcTypeFormToDisplay()
	{
		// Lazy loading.
		enrichDocument();
		return dcTypeFormToDisplay;
	}

	public void setDcTypeFormToDisplay(String dcTypeFormToDisplay)
	{
		this.dcTypeFormToDisplay = dcTypeFormToDisplay;
	}

	public String getNoticeNumberToDisplay()
	{
		return this.noticeNumberToDisplay;
	}

	/**
	 * Returns at once when the label is already set, whether by an earlier call or by the setter.
	 * Setting the label through setDcTypeFormToDisplay beforehand therefore also skips the
	 * idFileDisplay step. dcTypeForm must be non-null here, since trim() is called on it.
	 */
	private void enrichDocument()
	{
		if (this.dcTypeFormToDisplay != null)
			return;

		// Each test trims dcTypeForm and ignores case, but the label uses the fixed spelling. For
		// example, " vrt40 " with idStatCode "A1" yields "VRT40 - A1". A null suffix is
		// concatenated as the text "null".
		if (this.dcTypeForm.trim().equalsIgnoreCase("Vehicle Registration"))
		{
			// Vehicle Registration, Vehicle Birth Cert and Amended Registration all append
			// idBirthcertNum. VRT40 appends idStatCode, and Batch Birth Cert ID appends idFile.
			this.setDcTypeFormToDisplay("Vehicle Registration" + " - " + getIdBirthcertNum());
		}
		else if (this.dcTypeForm.trim().equalsIgnoreCase("VRT40"))
		{
			this.setDcTypeFormToDisplay("VRT40" + " - " + getIdStatCode());
		}
		else if (this.dcTypeForm.trim().equalsIgnoreCase("Vehicle Birth Cert"))
		{
			this.setDcTypeFormToDisplay("Vehicle Birth Cert" + " - " + getIdBirthcertNum());
		}
		else if (this.dcTypeForm.trim().equalsIgnoreCase("Batch Birth Cert ID"))
		{
			this.setDcTypeFormToDisplay("Batch Birth Cert ID" + " - " + getIdFile());
			// Only this branch also sets idEntity to an empty string, so reading the label changes
			// the entity id for this form type.
			this.setIdEntity("");
		}
		else if (this.dcTypeForm.trim().equalsIgnoreCase("Amended Registration"))
		{
			this.setDcTypeFormToDisplay("Amended Registration" + " - " + getIdBirthcertNum());
		}
		else
			this.setDcTypeFormToDisplay(this.dcTypeForm.trim());

		// Runs after the branches, so idFileDisplay is derived from idFile whatever the form type.
		// Apart from its setter, this is the only place that assigns it.
		this.setIdFileDisplay(NoticeNumberDigit.addDigit(getIdFile()));

	}

	public void setNoticeNumberToDisplay(String noticeNumberToDisplay)
	{
		this.noticeNumberToDisplay = noticeNumberToDisplay;
	}

	public boolean isSelected()
	{
		return selected;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	public OMNoticeMessage getOmNoticeMessage()
	{
		return omNoticeMessage;
	}

	public void setOmNoticeMessage(OMNoticeMessage omNoticeMessage)
	{
		this.omNoticeMessage = omNoticeMessage;
	}

	public String getPreviousRegistration()
	{
		return previousRegistration;
	}

	public void setPreviousRegistration(String previousRegistration)
	{
		this.previousRegistration = previousRegistration;
	}

	public String getStampDutyVerifiedIndicator()
	{
		return stampDutyVerifiedIndicator;
	}

	public void setStampDutyVerifiedIndicator(String stampDutyVerifiedIndicator)
	{
		this.stampDutyVerifiedIndicator = stampDutyVerifiedIndicator;
	}

	/**
	 * Reads fields directly and never calls enrichDocument, so idFileDisplay prints as null until
	 * the display getter has run. idFile must be non-null because it is trimmed; other null fields
	 * print as "null".
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer(200);
		sb.append(" SMALL DOCUMENT \n")
		        .append(" --------------------\n")
		        .append(" dtIssued   .......  ")
		        .append(this.dtIssued)
		        .append("\n")
		        .append(" cdTypeForm .......  ")
		        .append(this.cdTypeForm)
		        .append("\n")
		        .append(" dcTypeForm .......  ")
		        .append(this.dcTypeForm)
		        .append("\n")
		        .append(" dtPdAcctBegin ....  ")
		        .append(this.dtPdAcctBegin)
		        .append("\n")
		        .append(" dtPdAcctBeginUntil  ")
		        .append(this.dtPdAcctBeginUntil)
		        .append("\n")
		        .append(" dtSubPdBegin  ....  ")
		        .append(this.dtSubPdBegin)
		        .append("\n")
		        .append(" idFile        ....  ")
		        .append(idFile.trim())
		        .append("\n")
		        .append(" idFileDisplay ....  ")
		        .append(idFileDisplay)
		        .append("\n")
		        .append(" cdSource .........  ")
		        .append(this.cdSource)
		        .append("\n")
		        .append(" idNumSeq .........  ")
		        .append(this.idNumSeq)
		        .append("\n")
		        .append(" qtFormVersion ....  ")
		        .append(this.qtFormVersion)
		        .append("\n")
		        .append(" idEntity      ....  ")
		        .append(this.idEntity)
		        .append("\n")
		        .append(" --------------------\n")
		        .append(" cdTypeAcct .......  ")
		        .append(this.cdTypeAcct)
		        .append("\n")
		        .append(" inRead ...........  ")
		        .append(this.inRead)
		        .append("\n")
		        .append(" dcTypeAcct........  ")
		        .append(this.dcTypeAcct)
		        .append("\n")
		        .append(" nmEntity..........  ")
		        .append(this.sNmEntity)
		        .append("\n")
		        .append(" inArchive...........")
		        .append(this.inArchive)
		        .append("\n")
		        .append(" idTan...............")
		        .append(this.idTan)
		        .append("\n")
		        .append(" idBirthcertNum......")
		        .append(this.idBirthcertNum)
		        .append("\n")
		        .append(" idStatCode..........")
		        .append(this.idStatCode)
		        .append("\n")
				.append(" sBulk...............")
				.append ( this.sBulk)
				.append("\n")
				.append(" previousRegistration.")
				.append ( this.previousRegistration)
				.append("\n")
		        ;
		return sb.toString();
	}

	public String toStringForComparison()
	{
		// Null dates become empty strings, whereas null strings such as idFile or idEntity still
		// print as "null" through %s. The string covers more fields than equals, including the
		// inherited idInternal, cdTypeAcct and idTypeSeq, so two equal objects can still produce
		// different strings.
		return String.format("idInternal[%d] cdTypeAcct[%d] idTypeSeq[%d] dtIssued[%s] cdTypeForm[%d] dtPdAcctBegin[%s] "
		        + "dtPdAcctBeginUntil[%s] idFile[%s] cdSource[%d] idNumSeq[%d] idEntity[%s] nmEntity[%s] inArchive[%s] inRead[%s] ",
		        this.idInternal, this.cdTypeAcct, this.idTypeSeq,
				this.dtIssued == null ? "" : this.dtIssued.toString(), this.cdTypeForm,
				this.dtPdAcctBegin == null ? "" : this.dtPdAcctBegin.toString(),
				this.dtPdAcctBeginUntil == null ? "" : this.dtPdAcctBeginUntil.toString(), this.idFile, this.cdSource,
				this.idNumSeq, this.idEntity, this.sNmEntity, this.inArchive, this.inRead);

	}
	
	public Date getDtIssued()
	{
		return dtIssued;
	}

	public void setDtIssued(Date dtIssued)
	{
		this.dtIssued = dtIssued;
	}

	public int getCdTypeForm()
	{
		return cdTypeForm;
	}

	public void setCdTypeForm(int cdTypeForm)
	{
		this.cdTypeForm = cdTypeForm;
	}

	public String getDcTypeForm()
	{
		return dcTypeForm;
	}

	public void setDcTypeForm(String dcTypeForm)
	{
		this.dcTypeForm = dcTypeForm;
	}

	public Date getDtPdAcctBegin()
	{
		return dtPdAcctBegin;
	}

	public void setDtPdAcctBegin(Date dtPdAcctBegin)
	{
		this.dtPdAcctBegin = dtPdAcctBegin;
	}

	public Date getDtSubPdBegin()
	{
		return dtSubPdBegin;
	}

	public void setDtSubPdBegin(Date dtSubPdBegin)
	{
		this.dtSubPdBegin = dtSubPdBegin;
	}

	public Date getDtPdAcctBeginUntil()
	{
		return dtPdAcctBeginUntil;
	}

	public void setDtPdAcctBeginUntil(Date dtPdAcctBeginUntil)
	{
		this.dtPdAcctBeginUntil = dtPdAcctBeginUntil;
	}

	public String getIdFile()
	{
		return idFile;
	}

	public void setIdFile(String idFile)
	{
		this.idFile = idFile;
	}

	public String getIdFileDisplay()
	{
		return idFileDisplay;
	}

	public void setIdFileDisplay(String idFileDisplay)
	{
		this.idFileDisplay = idFileDisplay;
	}

	public int getCdSource()
	{
		return cdSource;
	}

	public void setCdSource(int cdSource)
	{
		this.cdSource = cdSource;
	}

	public int getIdNumSeq()
	{
		return idNumSeq;
	}

	public void setIdNumSeq(int idNumSeq)
	{
		this.idNumSeq = idNumSeq;
	}

	public int getQtFormVersion()
	{
		return qtFormVersion;
	}

	public void setQtFormVersion(int qtFormVersion)
	{
		this.qtFormVersion = qtFormVersion;
	}

	public String getIdEntity()
	{
		return idEntity;
	}

	public void setIdEntity(String idEntity)
	{
		this.idEntity = idEntity;
	}

	public String getInRead()
	{
		return inRead;
	}

	public void setInRead(String inRead)
	{
		this.inRead = inRead;
	}

	public String getInArchive()
	{
		return inArchive;
	}

	public void setInArchive(String inArchive)
	{
		this.inArchive = inArchive;
	}

	public boolean isbRead()
	{
		return bRead;
	}

	public void setbRead(boolean bRead)
	{
		this.bRead = bRead;
	}

	public String getsNmArchivedBy()
	{
		return sNmArchivedBy;
	}

	public void setsNmArchivedBy(String sNmArchivedBy)
	{
		this.sNmArchivedBy = sNmArchivedBy;
	}

	public String getsNmEntity()
	{
		return sNmEntity;
	}

	public void setsNmEntity(String sNmEntity)
	{
		this.sNmEntity = sNmEntity;
	}

	public int getnIdRan()
	{
		return nIdRan;
	}

	public void setnIdRan(int nIdRan)
	{
		this.nIdRan = nIdRan;
	}

	public String getDcTypeAcct()
	{
		return dcTypeAcct;
	}

	public void setDcTypeAcct(String dcTypeAcct)
	{
		this.dcTypeAcct = dcTypeAcct;
	}

	public int getIdTan()
	{
		return idTan;
	}

	public void setIdTan(int idTan)
	{
		this.idTan = idTan;
	}

	public String getIdBirthcertNum()
	{
		return idBirthcertNum;
	}

	public void setIdBirthcertNum(String idBirthcertNum)
	{
		this.idBirthcertNum = idBirthcertNum;
	}

	public String getIdStatCode()
	{
		return idStatCode;
	}

	public void setIdStatCode(String idStatCode)
	{
		this.idStatCode = idStatCode;
	}

	public String getsTxExtraDtls()
	{
		return sTxExtraDtls;
	}

	public void setsTxExtraDtls(String sTxExtraDtls)
	{
		this.sTxExtraDtls = sTxExtraDtls;
	}

	public long getlPRN()
	{
		return lPRN;
	}

	public void setlPRN(long lPRN)
	{
		this.lPRN = lPRN;
	}

	public int getnFormType()
	{
		return nFormType;
	}

	public void setnFormType(int nFormType)
	{
		this.nFormType = nFormType;
	}

	public String getsBatchID()
	{
		return sBatchID;
	}

	public void setsBatchID(String sBatchID)
	{
		this.sBatchID = sBatchID;
	}

	public String getsFilename()
	{
		return sFilename;
	}

	public void setsFilename(String sFilename)
	{
		this.sFilename = sFilename;
	}

	public String getsStatusOnROS()
	{
		return sStatusOnROS;
	}

	public void setsStatusOnROS(String sStatusOnROS)
	{
		this.sStatusOnROS = sStatusOnROS;
	}

	public String getsStatusOnVRT()
	{
		return sStatusOnVRT;
	}

	public void setsStatusOnVRT(String sStatusOnVRT)
	{
		this.sStatusOnVRT = sStatusOnVRT;
	}

	public boolean isbErrors()
	{
		return bErrors;
	}

	public void setbErrors(boolean bErrors)
	{
		this.bErrors = bErrors;
	}

	public Map<Integer, Vep> getRdiAcct()
	{
		return rdiAcct;
	}

	public void setRdiAcct(Map<Integer, Vep> rdiAcct)
	{
		this.rdiAcct = rdiAcct;
	}

	public String getsBulk()
	{
		return sBulk;
	}

	public void setsBulk(String sBulk)
	{
		this.sBulk = sBulk;
	}

	public int getTestcdacct() {
		return cdTypeAcct;
	}

	public void setTestcdacct(int testcdacct) {
		this.testcdacct = testcdacct;
	}

	public int getIdInternal()
	{
		return idInternal;
	}

	public void setIdInternal(int idInternal)
	{
		this.idInternal = idInternal;
	}

	public String getIdLrn()
	{
		return idLrn;
	}

	public void setIdLrn(String idLrn)
	{
		this.idLrn = idLrn;
	}

	public String getIdMrn()
	{
		return idMrn;
	}

	public void setIdMrn(String idMrn)
	{
		this.idMrn = idMrn;
	}

	public int getCdTypeAcct(){
		return cdTypeAcct;
	}

	/**
	 * Compares only cdSource, idFile and idNumSeq; dates, form type, display fields and the
	 * inherited key fields play no part. Because of the getClass test, a subclass instance never
	 * equals a plain SmallDocument, even when those three values match.
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final SmallDocument other = (SmallDocument) obj;
		if (cdSource != other.cdSource)
			return false;
		// A null idFile matches only another null idFile. Otherwise String.equals decides, so case
		// and surrounding spaces count: "123" and "123 " differ.
		if (idFile == null) {
			if (other.idFile != null)
				return false;
		} else if (!idFile.equals(other.idFile))
			return false;
		if (idNumSeq != other.idNumSeq)
			return false;
		return true;
	}




}
