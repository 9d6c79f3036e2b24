package ie.ixtetec.rfa.example;

import ie.ixtetec.rfa.jsp.args.BaseArgs;

import java.util.Map;

/** What the example page shows: the form and the choices of its select list. */
public class RegisterArgs extends BaseArgs
	{
	public RegistrationForm form;
	public Map accountTypes;
	}
