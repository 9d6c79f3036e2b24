package ros.form.vat3;

import ie.ixtetec.form.util.RegistrationUtils;

import ros.form.IDEntityValidator;
import ros.form.VecommEntityValidator;
import ros.utils.Log;

public class VATIDEntityValidator {
	private static Log log = Log.getLog(VATIDEntityValidator.class);

	/**
	 * Only lengths 8 and 9 can be old numbers; any other length, including empty, gives false. A
	 * 9-char form needs a letter at index 2 and '0' first; an 8-char form needs a letter at index
	 * 1.
	 */
	public static boolean isOldVatNumber(String sIDEntity) {

		int len = sIDEntity.length();
		boolean result = false;
		if (len == 9) {
			if (!Character.isLetter(sIDEntity.charAt(2)))
				result = false;
			else {
				if (Character.getNumericValue(sIDEntity.charAt(0)) == 0)
					result = true;
				else
					result = false;
			}
		}

		if (len == 8) {
			// A letter in the second position marks an old VAT number
			if (Character.isLetter(sIDEntity.charAt(1)))
				result = true;
			else
				// This is not a VAT number - default to false.
				result = false;
		}
		return result;
	}

	public static String getOldVatNumber(String sIDEntity) {

		int len = sIDEntity.length();
		if (len == 9 && Character.isLetter(sIDEntity.charAt(2)) && Character.getNumericValue(sIDEntity.charAt(0)) == 0) {
			// Drops the leading '0', so a 9-char old number becomes the 8-char form that
			// isValidOldVatNumber and convertOldVatNumber expect.
			sIDEntity = sIDEntity.substring(1);
		}
		return (sIDEntity);
	}

	public static boolean isValidOldVatNumber(String sIdEntity) {

		// first validate the first number if out of the range 7 to 9 then return
		// invalid
		int nFirstChar = Character.getNumericValue(sIdEntity.charAt(0));
		// Needs at least 7 characters; shorter input throws StringIndexOutOfBoundsException here,
		// before the first-digit test.
		char nMiddleChars[] = new char[5];
		sIdEntity.getChars(2, 7, nMiddleChars, 0);

		// getNumericValue gives 10 or more for letters, so a leading letter fails this range.
		if (nFirstChar < 7 || nFirstChar > 9)
			return false;

		// validation for middle five Digit characters.
		for (int i = 0; i < nMiddleChars.length; i++) {
			if (!Character.isDigit(nMiddleChars[i])) {
				return false; // invalid Id Entity
			}
		}
		// validate the last character
		if (!Character.isLetter(sIdEntity.charAt(sIdEntity.length() - 1))) {
			return false; // invalid Id Entity
		}

		return true;
	}

	/**
	 * Moves the leading digit to the second-last place, shifts indexes 2..len-3 left by one, keeps
	 * the last character and puts '0' first; index 1 is dropped. Example: "7A12345J" becomes
	 * "0123457J". Empty input throws at index 0.
	 */
	public static String convertOldVatNumber(String sIdEntity) {

		char oldVatNumber[] = new char[sIdEntity.length()];
		char newVatNumber[] = new char[sIdEntity.length()];
		sIdEntity.getChars(0, sIdEntity.length(), oldVatNumber, 0);
		newVatNumber[0] = '0';
		for (int i = 1; i < sIdEntity.length(); i++) {
			int index = (sIdEntity.length() - 2);
			if (i < (sIdEntity.length() - 2)) {
				newVatNumber[i] = oldVatNumber[i + 1];
			}
			if (i == (sIdEntity.length() - 2)) {
				newVatNumber[i] = oldVatNumber[0];
			}
			if (i == (sIdEntity.length() - 1)) {
				newVatNumber[i] = oldVatNumber[i];
			}
		}
		return (new String(newVatNumber));
	}

	public static boolean isValidPREMNumber(String sIDEntity) {
		return IDEntityValidator.isValidPREMNumber(sIDEntity);
	}

	public static boolean isValidCheckCharacter(String sIDEntity) {
		return RegistrationUtils.isValidCheckCharacter(sIDEntity);
	}

	public static char getCheckCharacter(String sIDEntity) throws NumberFormatException {
		return RegistrationUtils.getCheckCharacter(sIDEntity);
	}

	/**
	 * This method validates the VAT number. An old VAT number is converted to
	 * the new format first; a number that is not in the new format is checked
	 * as a PREM number.
	 */
	public static boolean isValidVatNumber(String sIdEntity) {

		// First check if it is a Old VAT Number. If it is convert it into New
		// Format
		if (isOldVatNumber(sIdEntity)) {
			// If the number then fails isValidOldVatNumber it stays unconverted and falls through
			// to the format and PREM checks.
			sIdEntity = getOldVatNumber(sIdEntity); // retrieve non-PREM 7/8/9
													// Old
			// VAT number
			if (isValidOldVatNumber(sIdEntity))
				sIdEntity = convertOldVatNumber(sIdEntity); // convert 7/8/9 Old
															// VAT to new format
		}

		// It is an Old VAT Number or Its PREM number.
		// Check for its validity.
		if ((VecommEntityValidator.isValidRegistrationNbrFormat(sIdEntity))) {
			// Now compare the last Check Character with the calculated check
			// digit for the New VAT number
			return (Integer.parseInt(sIdEntity.charAt(10) + "") == VecommEntityValidator.getVecommCheckDigit(sIdEntity));
		} else {
			// It is not a new VAT Number. Check for PREM number
			return (isValidPREMNumber(sIdEntity));
		}
	}
}
