package ie.ixtetec.rfa.example;

import ie.ixtetec.rfa.FormError;

/** Field and error codes of the example registration form. */
public class RegistrationError extends FormError
	{
	public static final int ID_ENTITY = 1;
	public static final int ERROR_NOT_VALID = 101;
	}
