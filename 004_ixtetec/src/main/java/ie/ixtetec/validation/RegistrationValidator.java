package ie.ixtetec.validation;

import ie.ixtetec.type.AccountType;
import ie.ixtetec.type.ForeignRegistrationType;
import ie.ixtetec.type.RegistrationType;

/**
 * Abstract class holding registration number validation logic.
 * 
 * To add a new registration validator:
 * step 1) create a new class, extending RegistrationValidator
 * step 2) override the validate() method of RegistrationValidator
 * step 3) add the new validator to the switch statement of the static validate methods below
 * 
 *
 * @see ie.ixtetec.validation.StandardRegistrationValidator 
 */
public abstract class RegistrationValidator {

    /**
     * Decimal constants representing valid and invalid
     * registration numbers.
     */
    public static final int VALID_NUMBER = 0;
    public static final int INVALID_NUMBER = 2;
    public static final int INVALID_CHECK_CODE = 1;
    /**
     * These type codes are handled by the switch in validate(int, String), next to the literal
     * codes used there.
     */
    public static final int C_AND_E = 80;
    public static final int VRT = 81;
    
    public static final int EORI = 998;

    /**
     * Method to validate a registration number against
     * defined rules.
     * 
     * @param sIdEntity - the registration to be validated.
     * @return int - 0 if valid, 1 if the check character is invalid and 2 if the number is invalid.
     */
    public abstract int validate(String sIdEntity);
    


    /**
     * Main static validation method. Makes use of concrete implementations of 
     * RegistrationValidator to handle the specific requirements of each
     * account type.
     * 
     * @param accountType   - the accountType of the registration number.
     * @param sIdEntity     - the registration number to be passed in for validation.
     * @return              - boolean true if valid and false if invalid.
     */
    public static boolean validate(AccountType accountType, String sIdEntity) { 
    	
        // accountType must not be null, because code() is called outside any exception handling.
        boolean valid = validate(accountType.code(), sIdEntity);
        return valid;

    }
    /*
     * Main static validation method. Makes use of concrete implementations of 
     * RegistrationValidator to handle the specific requirements of each
     * registration type.
     * 
     * @param registrationType - the registrationType of the registration number.
     * @param sIdEntity        - the registration number to be passed in for validation.
     * @return                 - boolean true if valid and false if invalid.
     */
    public static boolean validate(RegistrationType registrationType, String sIdEntity) { 
    	
        // registrationType must not be null, because code() is called outside any exception
        // handling.
        boolean valid = validate(registrationType.code(), sIdEntity);
        return valid;

    }
    /**
     * Returns true only when the chosen validator returns VALID_NUMBER. A null number or any
     * exception gives false.
     */
    private static boolean validate(int code, String sIdEntity) {
         boolean valid = false;

        if (sIdEntity != null) {            	
            try {
                int nResult = INVALID_NUMBER;
                // Codes 11 and 84 share VATRegistrationValidator, and C_AND_E and VRT share
                // TANRegistrationValidator. Any code not listed falls back to
                // StandardRegistrationValidator.
                switch (code) {
                    case 11:
                        nResult = new VATRegistrationValidator().validate(sIdEntity);
                        if (nResult == VALID_NUMBER) {
                            valid = true;
                        }
                        break;
                    case 27:
                        nResult = new PPSRegistrationValidator().validate(sIdEntity);
                        if (nResult == VALID_NUMBER) {
                            valid = true;
                        }
                        break;
                    case 72:
                        nResult = new VecommRegistrationValidator().validate(sIdEntity);
                        if (nResult == VALID_NUMBER) {
                            valid = true;
                        }
                        break;
                    case C_AND_E:
                        nResult = new TANRegistrationValidator().validate(sIdEntity);
                        if (nResult == VALID_NUMBER) {
                            valid = true;
                        }
                        break;

                    case VRT:
                        nResult = new TANRegistrationValidator().validate(sIdEntity);
                        if (nResult == 0) {
                            valid = true;
                        }
                        break;
                    case 84:
                        nResult = new VATRegistrationValidator().validate(sIdEntity);
                        if (nResult == VALID_NUMBER) {
                            valid = true;
                        }
                        break;
                    case 94:
                        nResult = new StampDutyRegistrationValidator().validate(sIdEntity);
                        if (nResult == VALID_NUMBER) {
                            valid = true;
                        }
                        break;
                    case 101:
                        nResult = new TAINRegistrationValidator().validate(sIdEntity);
                        if (nResult == VALID_NUMBER) {
                            valid = true;
                        }
                        break;
                        
                    case EORI: {
                   		// Non-Irish EORI: two letter country code followed by up to 15 characters
                    	if (!sIdEntity.startsWith("IE")) {
                    		// matches needs the whole string to fit: two upper-case letters, then
                    		// 1 to 15 characters from the Basic Latin block. The + inside the
                    		// class is a literal that adds nothing, and a lower-case country code
                    		// fails.
                    		String eoriPattern = "[A-Z]{2}[\\p{InBasicLatin}+]{1,15}";
                    		valid = sIdEntity.matches(eoriPattern);
                    		break;
                    	}
                    	
                        // An IE number must be 9 to 12 characters in total, leaving 7 to 10 after
                        // the prefix. Other lengths stay false.
                        if (sIdEntity != null && (sIdEntity.length() == 9 || sIdEntity.length() == 10
                        		|| sIdEntity.length() == 11 || sIdEntity.length() == 12) && sIdEntity.startsWith("IE")) {

                            String regNumber = sIdEntity.substring(2, sIdEntity.length());

                            // The leading zeros keep the substring below in range and left-fill
                            // short numbers to the standard width.
                            regNumber = "00000000" + regNumber;

                            if (Character.isLetter(regNumber.charAt(regNumber.length() - 2)) &&
                                    Character.isLetter(regNumber.charAt(regNumber.length() - 1))) {
                                // For example, IE1234567TW keeps the last 9, 1234567TW. IE1234567T
                                // keeps the last 8, 1234567T. IE123456T becomes 0123456T.
                                regNumber = regNumber.substring(regNumber.length() - 9);
                            } else {
                                regNumber = regNumber.substring(regNumber.length() - 8);
                            }

                            //check TAN first
                            nResult = new TANRegistrationValidator().validate(regNumber);
                            // TANRegistrationValidator already hands numbers ending in a letter to
                            // StandardRegistrationValidator, so VAT decides only the numbers TAN
                            // rejects.
                            if (nResult == VALID_NUMBER) {
                                valid = true;
                                break;
                            }
                            //not a TAN so check VAT
                            nResult = new VATRegistrationValidator().validate(regNumber);
                            if (nResult == VALID_NUMBER) {
                                valid = true;
                            }
                        }
                    }
                    break;
                    default:
                        nResult = new StandardRegistrationValidator().validate(sIdEntity);
                        if (nResult == VALID_NUMBER) {
							valid = true;
						}
                }

            } catch (Exception e) {
                valid = false;
            }
        }
        return valid;
    
    }

    /**
     * Static validation method for foreign registration numbers. Makes use of
     * concrete implementations of RegistrationValidator where required.
     * 
     * @param foreignRegistrationType - the foreign registration type of the registration number.
     * @param sIdEntity               - the registration number to be passed in for validation.
     * @return                        - boolean true if valid and false if invalid.
     */
    public static boolean validate(ForeignRegistrationType foreignRegistrationType, String sIdEntity) { 
        boolean valid = false;
        // foreignRegistrationType must not be null. Only code 997 is checked, by
        // EVRRegistrationValidator. Every other foreign type is accepted whatever the number,
        // including null.
        switch (foreignRegistrationType.code()) {
            case 997:
                int nResult = new EVRRegistrationValidator().validate(sIdEntity);
                if (nResult == VALID_NUMBER) {
					valid = true;
				}
                break;
            default:
                valid = true;
        }
        return valid;

    }

}
