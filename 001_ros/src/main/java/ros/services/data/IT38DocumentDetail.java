/*
 * Carries a file id, an internal number, a beneficiary id and a sequence number on top of an
 * AccountPK key. The constructors default these via init, copy them from another instance, or take
 * only the key from an AccountPK.
 */
package ros.services.data;

import ie.ixtetec.service.data.AccountPK;

import java.io.Serializable;

public class IT38DocumentDetail extends AccountPK
		implements Serializable {

	//Database based Variables
    public	String	idFile;
	public	int		idInternal;
	public	String	idBeneficiary;
	public	int	idNumSeq;

 	public IT38DocumentDetail() {
		init();
	}

	/**
	 * Copies the key through the superclass and then the four fields directly.
	 */
	public  IT38DocumentDetail(IT38DocumentDetail another) {
		super(another);
		idFile = another.idFile;
		idInternal = another.idInternal;
		idBeneficiary=another.idBeneficiary;
		idNumSeq = another.idNumSeq;
	}

	public IT38DocumentDetail (AccountPK another) {
		super(another);
		init();
	}

	void init() {
	    idFile = "";
		idInternal = 0;
		idBeneficiary="";
		idNumSeq = 0;
	}
}
