/*
 * Checks RegistrationValidator.validate against account, registration and foreign registration
 * types, pairing an accepted number with a rejected one for several types, then checks
 * RegNumberFormatter.formatIdEntity.
 */
package ie.ixtetec.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import ie.ixtetec.form.util.RegNumberFormatter;
import ie.ixtetec.type.AccountType;
import ie.ixtetec.type.ForeignRegistrationType;
import ie.ixtetec.type.RegistrationType;

import org.junit.Test;

public class RegistrationValidatorTest {

	@Test
	public void validatesGoodAndBadNumbersPerType() {
		// 1234567 weighs to 112, 112 mod 23 = 20: check letter T
		assertTrue(RegistrationValidator.validate(AccountType.PAYE, "1234567T"));
		// Same digits with a check letter other than T must fail.
		assertFalse(RegistrationValidator.validate(AccountType.PAYE, "1234567X"));
		// A nine-character number with a second trailing letter is also accepted.
		assertTrue(RegistrationValidator.validate(AccountType.PAYE, "1234567FA"));
		assertTrue(RegistrationValidator.validate(AccountType.VAT, "IE1234567T"));
		// A letter in the second position of the digits is accepted for VAT.
		assertTrue(RegistrationValidator.validate(AccountType.VAT, "IE9Z54321K"));
		// The same number with another final letter is rejected.
		assertFalse(RegistrationValidator.validate(AccountType.VAT, "IE9Z54321R"));
		assertTrue(RegistrationValidator.validate(AccountType.EVAT, "EU372123451"));
		// Changing only the last digit makes the EVAT number fail.
		assertFalse(RegistrationValidator.validate(AccountType.EVAT, "EU372123452"));
		assertTrue(RegistrationValidator.validate(AccountType.CandE, "45678"));
		assertFalse(RegistrationValidator.validate(AccountType.CandE, "30000"));
		assertTrue(RegistrationValidator.validate(AccountType.STMP, "S1234567T"));
		assertTrue(RegistrationValidator.validate(AccountType.TAIN, "12345D"));
		assertFalse(RegistrationValidator.validate(AccountType.TAIN, "12345A"));
		assertTrue(RegistrationValidator.validate(RegistrationType.EORI, "IE1234567T"));
		assertTrue(RegistrationValidator.validate(ForeignRegistrationType.EUGEVR, "E1234567T"));
		// A null number gives false rather than an exception.
		assertFalse(RegistrationValidator.validate(AccountType.CT, null));
		// With type 27, ie1234567ta comes back upper-cased, without its ie prefix and padded with
		// a leading 0.
		assertEquals("01234567TA", RegNumberFormatter.formatIdEntity(27, "ie1234567ta"));
	}
}
