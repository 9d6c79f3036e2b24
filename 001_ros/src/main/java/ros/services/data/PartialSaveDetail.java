/*
 * Extends SaveDetail with its own user id and ready-to-sign flag, overriding the base accessors so
 * that readyToSign, getIdUser and their setters work on these two fields. An instance can start
 * empty, be built from an account registration with a lodgement type, prepared-by id and user id,
 * or be copied from any SaveDetail; isSigned reports false in every case.
 */
package ros.services.data;

import ros.utils.Log;

public class PartialSaveDetail extends SaveDetail {
	
	private static Log log = Log.getLog(PartialSaveDetail.class);
	
	public int		idUser;
	public boolean	inSignStatus;
	
	public PartialSaveDetail() {
		super();
		idUser = 0;
		inSignStatus = false;
	}


	/**
	 * The signing flag is not set here, so it keeps Java's default of false.
	 */
	public PartialSaveDetail(AccountRegistration reg, int lodgmtType, long nLoadPknId, int idUser){
		super();
		this.idInternal = reg.idInternal;
		this.idTypeSeq = reg.idTypeSeq;
		this.cdTypeAcct = reg.cdTypeAcct;
		this.cdTypeForm = lodgmtType;
		this.idRanPreparedBy = nLoadPknId;
		this.idUser = idUser;
	}


	public PartialSaveDetail(PartialSaveDetail another) {
		super(another);
		// read extra fields
		this.idUser = another.idUser;
		this.inSignStatus = another.inSignStatus;
	}



	/**
	 * Values come from the source's readyToSign and getIdUser, so the source's own overrides
	 * decide them.
	 */
	public PartialSaveDetail(SaveDetail another) {
		super(another);
		this.inSignStatus = another.readyToSign();
		this.idUser = another.getIdUser();
	}


	
	@Override
	public String toString(){
		StringBuffer  this_sb =  new StringBuffer();
		this_sb.append(super.toString());
		this_sb.append("\nidUser=").append(idUser);
		this_sb.append("\nInSignStatus=").append(inSignStatus);
		return this_sb.toString();
	}
	
	

	@Override
	public boolean readyToSign(){
		return inSignStatus;
	}

 	
	@Override
	public boolean isSigned(){
		return false;
	}

	@Override
	public void setInSignStatus(boolean bInSignStatus) {
		inSignStatus = bInSignStatus;
	}

	
	@Override
	public void setIdUser(int idUser) {
		this.idUser = idUser;
	}
	
	@Override
	public int getIdUser() {
		return idUser;
	}	
	
	public static void main(String[] args){
		PartialSaveDetail sd = new  PartialSaveDetail();
	    log.debug("ros.services.data.PartialSaveDetail"+sd.toString());
	}

	
}
