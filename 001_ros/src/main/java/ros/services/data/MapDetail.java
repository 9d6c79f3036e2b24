/*
 * Holds mapping data for an account key: a PRN, a source code, birth certificate and stat code
 * strings, a TAN number and a private previous registration string. Fields are defaulted by the
 * public init, copied from another MapDetail, or defaulted around a key taken from an AccountPK.
 * toString prints the key followed by one line per field.
 */
package ros.services.data;

import ie.ixtetec.service.data.AccountPK;

public class MapDetail extends AccountPK
	 {
	public	long 	idPrn;
	public 	int		cdSource;
	public 	String	idBirthcertNum;
	public 	String	idStatCode;
	public 	int		idTAN;
	/**
	 * Unlike the public fields, this is private and reached only through getPreviousReg and
	 * setPreviousReg.
	 */
	private String 	previousReg;

    
    // *****************************************************************************************************************
    //
    //  Constructor


	public  MapDetail(MapDetail another) {
		// Copies the key through the superclass and then all six fields, including the private
		// previousReg.
		super(another);
		idPrn = another.idPrn;
		cdSource = another.cdSource;
		idBirthcertNum=another.idBirthcertNum;
		idStatCode=another.idStatCode;
		idTAN=another.idTAN;
		previousReg = another.previousReg;
	}


	public MapDetail ( AccountPK another ) {
		super(another);
		init();
	}


    public MapDetail() {
        init();
    }

    
    // *****************************************************************************************************************
    //
    //  Routines


	public void init() {
	  	// Public, so a caller can reset an existing record to zeros and empty strings in place.
	  	idPrn = 0;
		cdSource = 0;
		idBirthcertNum="";
		idStatCode="";
		idTAN=0;
		previousReg = "";
	}


    
    // *****************************************************************************************************************
    //
    //  Access Methods


	public String toString() {
		StringBuffer sb = new StringBuffer();
		// Puts the superclass's string first, then one "name: value" line per field, each ending
		// in a newline.
		sb.append(super.toString() + "\n")
		  .append("idPrn: " + idPrn + "\n")
		  .append("cdSource: " + cdSource + "\n")
		  .append("idBirthcertNum: " + idBirthcertNum + "\n")
		  .append("idStatCode: " + idStatCode + "\n")
		  .append("idTAN: " + idTAN + "\n")
		  .append("previousReg: " + previousReg + "\n");
		return sb.toString();
	}

	public String getPreviousReg () {
		return previousReg;
	}

	public void setPreviousReg (String previousReg) {
		this.previousReg = previousReg;
	}
}
