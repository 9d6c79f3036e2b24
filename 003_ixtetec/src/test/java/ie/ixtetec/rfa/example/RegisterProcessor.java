/*
 * Handles the posted registration. It builds the form from the idEntity parameter and validates
 * it, throwing ErrorOnFormException when there are errors so the form returns to the form page;
 * otherwise it forwards to /done.jsp.
 */
package ie.ixtetec.rfa.example;

import ie.ixtetec.rfa.Form;
import ie.ixtetec.rfa.servlet.ErrorOnFormException;
import ie.ixtetec.rfa.servlet.FormProcessor;
import ie.ixtetec.rfa.servlet.ForwardDetail;
import ie.ixtetec.rfa.servlet.RequestParameters;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** Path /register: the posted form, back to the form page on an error, else to the done page. */
public class RegisterProcessor extends FormProcessor
	{
	public ForwardDetail processForm (HttpServletRequest request, HttpServletResponse response,
			Form form, boolean bSave, String sAction) throws Exception
		{
		// Validation must run before hasErrors, which only reports errors already added.
		form.validate ();
		if (form.hasErrors ())
			throw new ErrorOnFormException (form);
		return new ForwardDetail ("/done.jsp");
		}

	/**
	 * Only idEntity is read; the type select on the page is not copied into the form.
	 */
	protected Form populateForm (RequestParameters parameters)
		{
		RegistrationForm form = new RegistrationForm ();
		form.sIdEntity = parameters.getParameter ("idEntity");
		return form;
		}

	protected String getFormPage (HttpServletRequest request)
		{
		// The form page that an ErrorOnFormException returns to, which is the displayer's /show
		// path under /form.
		return "/form/show";
		}
	}
