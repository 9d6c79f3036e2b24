package ie.ixtetec.rfa.servlet;

import ie.ixtetec.rfa.Form;

/**
 * An exception that is thrown if we have an error on a form. The
 * form is encapsulated in this exception so it can be rerendered
 * by the controller.
 */
public class ErrorOnFormException extends Exception
	{
	/**
	 * @param form   the form causing the error.
	 */
	public ErrorOnFormException (Form form)
		{
		// Carries the form so FormProcessor can forward back to the form page for re-rendering.
		this.form = form;
		}
	
	/**
	 * @return the Form being rendered.
	 */
	public final Form getForm ()
		{
		return form;
		}
	
	private Form form;
	}
