package ie.ixtetec.rfa.example;

import ie.ixtetec.rfa.Form;
import ie.ixtetec.rfa.Validator;
import ie.ixtetec.type.AccountType;
import ie.ixtetec.validation.RegistrationValidator;

/** The validator configured for RegistrationForm: the number must be a valid PPS number. */
public class PPSNumberValidator implements Validator
	{
	public boolean validate (Form form, boolean bValidate)
		{
		RegistrationForm registration = (RegistrationForm)form;
		if (!form.hasErrors () && !RegistrationValidator.validate (AccountType.PAYE, registration.sIdEntity))
			form.addError (RegistrationError.ID_ENTITY, RegistrationError.ERROR_NOT_VALID);
		return true;
		}
	}
