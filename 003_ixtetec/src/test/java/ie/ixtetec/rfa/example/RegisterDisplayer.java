/*
 * Builds the arguments for the register page, using a fresh form on first display and the returned
 * form when a post failed validation. It then forwards to /register.jsp.
 */
package ie.ixtetec.rfa.example;

import ie.ixtetec.rfa.Form;
import ie.ixtetec.rfa.servlet.FormDisplayer;
import ie.ixtetec.rfa.servlet.ForwardDetail;

import java.util.HashMap;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** Path /show: the form page, with the dirty form when one came back with errors. */
public class RegisterDisplayer extends FormDisplayer
	{
	public ForwardDetail process (HttpServletRequest request, HttpServletResponse response, Form form)
		{
		RegisterArgs args = new RegisterArgs ();
		// A null form means first display, so an empty RegistrationForm is shown.
		args.form = (form == null) ? new RegistrationForm () : (RegistrationForm)form;
		args.locale = Locale.ENGLISH;
		// A HashMap keeps no order, so the page must not depend on option order; codes 11 and 84
		// share the text VAT on purpose.
		args.accountTypes = new HashMap ();
		args.accountTypes.put ("27", "PAYE");
		args.accountTypes.put ("11", "VAT");
		args.accountTypes.put ("84", "VAT");
		return new ForwardDetail ("/register.jsp", (Object)args);
		}
	}
