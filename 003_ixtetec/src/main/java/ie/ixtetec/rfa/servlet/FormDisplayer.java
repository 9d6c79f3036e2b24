package ie.ixtetec.rfa.servlet;

import ie.ixtetec.rfa.Form;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A special kind of request processor that displays the Form to the
 * user (and doesnt do any processing). We cant imply have one that does this
 * as the most appropriate FormProcessor because the dirty form that is being rendered
 * is built from the original Parameters object in the FormProcessor.
 */
public abstract class FormDisplayer extends RequestProcessor
	{
	/**
	 * The form is null unless the previous processor's ForwardDetail carried one.
	 */
	public final ForwardDetail process (HttpServletRequest request, HttpServletResponse response) throws Exception
		{
		Form form = (Form)request.getAttribute ("rfa.dirty-form");
		return process (request, response, form);
		}
	
	/**
	 * The form may be null, so implementations must handle a missing form.
	 */
	public abstract ForwardDetail process (HttpServletRequest request, HttpServletResponse response, Form form) throws Exception;
	}
