package ie.ixtetec.validation;

import ie.ixtetec.form.util.RegistrationUtils;

/**
 * The Vecomm registration are all of this type
 * 
 * Characters 1, 2
 * 
 * Include the characters "EU" to indicate that this is an EU VAT Number
 * 
 * Characters 3-5
 * 
 * ISO Country Code for Ireland. These will be the characters "372"
 * 
 * Characters 6-10
 * 
 * The unique identifier for the Customer. Each eZone Customer will be
 * allocated a unique identifier by eZone.
 * 
 * Character 11
 * 
 * Modulus 11 checksum. This is used to verify the validity of the VAT
 * Number.
 */
public class VecommRegistrationValidator extends RegistrationValidator {

	public static final int VECOMM_LENGTH = 11;
	public static final int ISO_CODE = 372;
	
	private static VecommRegistrationValidator instance = null;

	@Override
	public int validate(String sIdEntity) {

		try {

			if (null == sIdEntity)
				return 2;

			int nRegLength = sIdEntity.length();

			if (nRegLength != VECOMM_LENGTH)
				return 2;

			if (nRegLength == VECOMM_LENGTH) {

				if (!sIdEntity.startsWith("EU"))
					return 2;

				String sISOCode = sIdEntity.substring(2, 5);

				// Characters 3-5 must read 372; a non-numeric code throws and is caught below as
				// 2.
				int nISOCode = Integer.parseInt(sISOCode);
				if (nISOCode != ISO_CODE)
					return 2;

				String sDigitIdentifier = sIdEntity.substring(5, 11);
				int nDigitIdentifier = Integer.parseInt(sDigitIdentifier);
				if ( nDigitIdentifier < 0 || nDigitIdentifier > 999999 )
					return 2;
				
				// The last character is the modulus 11 check digit; a non-digit here also ends in
				// 2 through NumberFormatException, while a wrong digit returns 1.
				if ( Integer.parseInt(String.valueOf(sIdEntity.charAt(10))) == RegistrationUtils.getVecommCheckDigit(sIdEntity) )
						return 0;
				else
					return 1;
			}

			return 0;
		} catch (NumberFormatException e) {
			return 2;
		} catch (StringIndexOutOfBoundsException e) {
			return 2;
		}
	}

	/**
	 * Validator singleton
	 * 
	 * @return Validator
	 */
	public static VecommRegistrationValidator getInstance() {

		if (instance == null)
			instance = new VecommRegistrationValidator();

		return instance;
	}
}
