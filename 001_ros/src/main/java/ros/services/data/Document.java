/*
 * Holds one document record as public, mutable fields on top of the AccountPK key it extends. It
 * can be built with a no-argument constructor that fills defaults or with a copy constructor that
 * takes another Document. Because it implements Serializable, any field added here must itself be
 * serializable.
 */
package ros.services.data;

import ie.ixtetec.service.data.AccountPK;

import java.io.Serializable;

/**
 * bean representation of document
 *
 */
public class Document extends AccountPK implements Serializable {

	public int idTAN;
	public int dtIssued;
	public int idInternalRecip;
	public int cdTypeForm;
	public int cdSource;
	public int idNumSeq;
	public String dcTypeForm;
	public int dtPdAcctBegin;
	public int dtPdAcctEnd;
	public int dtTmUpdate;
	public int dtSubPdBegin;
	public int dtPdAcctBeginUntil;
	public String idFile;
	public String inRead;
	public String inArchive;
	public int qtFormVersion;
	public String idEntity;
	public String dcTypeAcct;
	public String idUser;

	// external fields
	public String sTxExtraDtls;
	public String sCompanyName;

	/**
	 * super(another) runs first so the parent copies the AccountPK key part, then the fields below
	 * are assigned one by one; Strings are shared rather than duplicated, which is harmless
	 * because Strings are immutable.
	 */
	public Document(Document another) {
		super(another);
		this.dtIssued = another.dtIssued;
		this.idInternalRecip = another.idInternalRecip;
		this.cdTypeForm = another.cdTypeForm;
		this.idNumSeq = another.idNumSeq;
		this.dcTypeForm = another.dcTypeForm;
		this.dtPdAcctBegin = another.dtPdAcctBegin;
		this.dtPdAcctEnd = another.dtPdAcctEnd;
		this.dtTmUpdate = another.dtTmUpdate;
		this.dtSubPdBegin = another.dtSubPdBegin;
		this.dtPdAcctBeginUntil = another.dtPdAcctBeginUntil;
		this.idFile = another.idFile;
		this.inRead = another.inRead;
		this.inArchive = another.inArchive;
		this.qtFormVersion = another.qtFormVersion;
		this.idEntity = another.idEntity;
		this.dcTypeAcct = another.dcTypeAcct;
		this.idUser = another.idUser;
		this.idTAN = another.idTAN;
		this.sTxExtraDtls = another.sTxExtraDtls;
		this.sCompanyName = another.sCompanyName;
	}

	/**
	 * Numeric fields start at 0 and text fields start as empty strings instead of null, except
	 * inRead and inArchive, which start as "N".
	 */
	public Document() {
		this.dtIssued = 0;
		this.idInternalRecip = 0;
		this.cdTypeForm = 0;
		this.idNumSeq = 0;
		this.dcTypeForm = new String("");
		this.dtPdAcctBegin = 0;
		this.dtPdAcctEnd = 0;
		this.dtTmUpdate = 0;
		this.dtSubPdBegin = 0;
		this.dtPdAcctBeginUntil = 0;
		this.idFile = new String("");
		this.inRead = new String("N");
		this.inArchive = new String("N");
		this.qtFormVersion = 0;
		this.idEntity = new String("");
		this.dcTypeAcct = new String("");
		this.idUser = new String("");
		this.idTAN = 0;
		this.sTxExtraDtls = new String("");
		this.sCompanyName = new String("");
	}

}
