/*
 * The form holds one field, and its own check only requires that field to be filled.
 */
package ie.ixtetec.rfa.example;

import ie.ixtetec.rfa.Form;

/** The example form: one registration number. */
public class RegistrationForm extends Form
	{
	public String sIdEntity;

	public RegistrationForm ()
		{
		registerErrorClass (RegistrationError.class);
		}

	public void reset ()
		{
		sIdEntity = null;
		resetErrors ();
		}

	public void doValidate (boolean bFullValidation)
		{
		// An empty or missing number adds an error under ID_ENTITY.
		requiredField (sIdEntity, RegistrationError.ID_ENTITY, true);
		}
	}
