/*
 * Validates and normalises registration-number strings. The regex constants define the accepted
 * shapes, and the is* predicates test them, returning false for null. The padding, stripping and
 * formatting methods build on those predicates. getPaddedLength picks a width of 8, 9 or 10 from
 * the detected format, and removeIE uppercases the value and drops an IE prefix before padding.
 * Every String-returning method gives back null for null input.
 */
package ie.ixtetec.form.util;

public class RegNumberFormatter {

	public static final String REGEX_NEW_FORMAT = "^0?[0-9]{7}[A-Wa-w][A-IZa-iz]$";
    public static final String REGEX_OLD_FORMAT = "^0?[0-9]{7}[A-Wa-w][TWXtwx ]?$";
    /**
     * Also matches some old-format numbers such as 1234567TW. getPaddedLength tests this pattern,
     * so such numbers pad to 10 rather than 9.
     */
    public static final String REGEX_WIFE_OR_DUAL_EMPLOYMENT_FORMAT = "^0?[0-9]{7}[A-Wa-w]{1}[WTXZwxtz]$";
    /**
     * Five digits, the first in 4–9, optionally preceded by 000. A TAN is therefore 5 or 8
     * characters.
     */
    public static final String TAN_FORMAT = "^(000)?[4-9]{1}[0-9]{4}$";
    public static final String EORI_IRISH_REG_FORMAT = "^IE(0)?[0-9]{7}[A-Wa-w][A-ITWXZa-itwxz]?$";
	public static final String EORI_FOREIGN_REG_FORMAT = "^[A-Z]{2}[0-9a-zA-Z_\u00e1\u00e9\u00ed\u00f3\u00fa\u00c1\u00c9\u00cd\u00d3\u00da\u00a3\\$\u0080%&\\*\\-\\+=\\(\\)<>:;,\\.\"'@~#\\?!/\\\\ \\n\\r]{1,15}";
    public static final String STAMP_DUTY_FORMAT = "^S[0-9]{7,8}[A-Wa-w]$";
    public static final String EVR_STANDARD_REG_FORMAT = "^E[0-9]{7,8}[A-Wa-w][A-IZa-iz]?$";
    public static final String EVR_TAN_REG_FORMAT = "^E[0-9]{5,8}$";
    public static final String EVR_OLD_VAT_REG_FORMAT = "^E[0-9]{1,2}[A-Za-z][0-9]{5}[A-Za-z]$";

    public static boolean isStandardRegFormat(String regNumber){
    	return isNewFormat(regNumber) || isOldFormat(regNumber);
    }
    
    public static boolean isNewFormat(String regNumber){
         return ((regNumber!=null) && regNumber.matches(REGEX_NEW_FORMAT));
    }
    
    public static boolean isOldFormat(String regNumber){
         return ((regNumber!=null) && regNumber.matches(REGEX_OLD_FORMAT));   
    }
       
    public static boolean isWifeOrDualEmploymentRegNumberFormat(String regNumber){
         return ((regNumber!=null) && (regNumber.matches(REGEX_WIFE_OR_DUAL_EMPLOYMENT_FORMAT)));
    }
    
    public static boolean isTANRegNumberFormat(String regNumber){
         return ((regNumber!=null) && (regNumber.matches(TAN_FORMAT)));
    }
    
    public static boolean isStampDutyRegNumberFormat(String regNumber){
         return ((regNumber!=null) && (regNumber.matches(STAMP_DUTY_FORMAT)));
    }
    
    public static boolean isEORIRegNumberFormat(String regNumber){
         return ((regNumber!=null) && ((regNumber.matches(EORI_IRISH_REG_FORMAT)) || (regNumber.matches(EORI_FOREIGN_REG_FORMAT))));
    }
    
    public static boolean isEVRRegNumberFormat(String regNumber){
         return ((regNumber!=null) && ((regNumber.matches(EVR_STANDARD_REG_FORMAT)) || (regNumber.matches(EVR_OLD_VAT_REG_FORMAT)) || (regNumber.matches(EVR_TAN_REG_FORMAT))));
    }
    
    /**
     * Non-new-format input is padded repeatedly up to 9 characters, so "123T" becomes "00000123T".
     * A 9-character new-format number gains one zero, and a 10-character one is left alone.
     */
    public static String prependZeroToRegNumber(String regNumber){
		
		if(regNumber!=null){
			if(isNewFormat(regNumber) && regNumber.length()==9){
				//pre-pad with "0"
				regNumber  = "0" + regNumber;
			} else if (!isNewFormat(regNumber)){
				//pre-pad with "0"
				while(regNumber.length()<9){
					regNumber  = "0" + regNumber;
				}
			}
		}
		
		return regNumber;

	}
    
   /**
    * Prepend regNumber with "0" and also covert any alphabet character to upper case
    * @param regNumber
    * @return
    */
    
    public static String prependZeroAndUpperCase(String regNumber){
		
		if(regNumber!=null){
			regNumber = prependZero(regNumber);
			regNumber = regNumber.toUpperCase();
		}
		
		return regNumber;
	}
    
    /**
     * Adds at most one zero: to any 8-character string, or to a 9-character new-format number.
     * Other lengths, such as "123T", come back unchanged.
     */
    public static String prependZero(String regNumber){
		
		if(regNumber!=null){
			if((regNumber.length()==9) && (isNewFormat(regNumber))){
				//pre-pad with "0"
				regNumber  = "0" + regNumber;
			} else if (regNumber.length()==8){
			//pre-pad with "0"
			  regNumber  = "0" + regNumber;	
			}
		}
		
		return regNumber;

	}
    
	public static String stripZero(String regNumber) {
		if (regNumber != null) {
			while ((regNumber.length() > 8) && (regNumber.charAt(0) == '0')) {
				// This number keeps its leading zero because that zero counts among the seven
				// digits. "0123456TA" is returned as is, while "01234567T" becomes "1234567T".
				if ((regNumber.length() == 9) && isNewFormat(regNumber)) {
					break;
				}

				// remove the leading zero
				regNumber = regNumber.substring(1);
			}

		}

		return regNumber;

	}

	public static String stripZeroAndTrim(String regNumber) {
		if (regNumber != null) {
			// remove whitespace at end
			regNumber = regNumber.trim();
		}

		return stripZero(regNumber);
	}

	public static String formatStripZeroAndTrim(String regNumber, int cdTypeAcct) {
		if (regNumber != null) {
			// remove whitespace at end
			regNumber = regNumber.trim();

			switch (cdTypeAcct) {
			// Any 8-character value drops its first three characters, whatever they are, so
			// "00012345" becomes "12345".
			case 80:
				if (regNumber.length() == 8) {
					regNumber = regNumber.substring(3, 8); // Remove
															// first 3
															// zeros
				}
				break;
			case 81:

				// Only values matching TAN_FORMAT are cut, so "00045678" becomes "45678".
				if (isTANRegNumberFormat(regNumber)) {
					if (regNumber.length() == 8) { // TAN
						regNumber = regNumber.substring(3, 8); // TAN Remove
																// first 3
																// zero
					}
				}
				break;
			default:

			}
			regNumber = stripZero(regNumber);
		}

			return regNumber;
			
	}

	public static String formatIdEntity(int nCdTypeId, String sIdEntity) {
		
		
		if ((sIdEntity != null) && !sIdEntity.startsWith("EU")) {
			
			sIdEntity = removeIE(sIdEntity);
			
			int lengthToPadOutTo = getPaddedLength(sIdEntity);
			
			//for PPSN's and VAT, pad with leading 0's
			while (((nCdTypeId != 101) && (nCdTypeId != 80)) && (sIdEntity.length() < lengthToPadOutTo)) {
				sIdEntity = "0" + sIdEntity;
			}

			if ((nCdTypeId == 80) && (sIdEntity.length() == 5)) {
				sIdEntity = "000" + sIdEntity;
			}

			sIdEntity = sIdEntity.toUpperCase();
		}

		return sIdEntity;
	}
	
	/**
	 * Has no EU check and no type exceptions, so every value is padded. The TAN "45678" becomes
	 * "00045678".
	 */
	public static String formatIdEntity(String idEntity){
		
		if(idEntity!=null){
			
			idEntity = removeIE(idEntity);
			
			int lengthToPadOutTo = getPaddedLength(idEntity);
			
			while(idEntity.length()<lengthToPadOutTo){
				idEntity = "0" + idEntity;
			}
			
			
			
			idEntity = idEntity.toUpperCase();
			
		}
		
		return idEntity;
	}

	/**
	 * The order matters: new or wife/dual format gives 10, then TAN gives 8, otherwise 9.
	 */
	private static int getPaddedLength(String idEntity) {
		
		int lengthToPadOutTo = 9;
		
		if(isNewFormat(idEntity) || isWifeOrDualEmploymentRegNumberFormat(idEntity)){
			lengthToPadOutTo = 10;
		} else if (isTANRegNumberFormat(idEntity)) {
			lengthToPadOutTo = 8;
		}
		return lengthToPadOutTo;
	}
	
	public static String removeIE(String sIdEntity){
		String result = sIdEntity;
		
		if(result!=null){
			result = result.toUpperCase();
			if(result.startsWith("IE")){
				result = result.substring(2);
			}
		}
		
		return result;
	}
}
