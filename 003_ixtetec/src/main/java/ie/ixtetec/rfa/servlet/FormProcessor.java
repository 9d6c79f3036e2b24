/*
 * Handles a form submission before a subclass acts on it. process logs the parameters and reads
 * "actionType" and "save". It asks populateForm to build a Form and attaches validators to that
 * form and each nested form. It then hands everything to processForm. An ErrorOnFormException
 * becomes a forward back to getFormPage, carrying the failed form; the controller puts that form
 * into the request as "rfa.dirty-form".
 */
package ie.ixtetec.rfa.servlet;

import ie.ixtetec.logging.Log;
import ie.ixtetec.rfa.Form;

import java.util.Iterator;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class FormProcessor extends RequestProcessor
   {   
   public final ForwardDetail process (HttpServletRequest request, HttpServletResponse response) throws Exception
      {
      if (log.isDebugEnabled ())
    	  log.debug ("Request parameters: "+ServletUtils.getRequestParameters (request).toString ());
      
      String sAction = request.getParameter ("actionType");
      // The flag is true only for the text "true" in any case; a missing parameter or any other
      // value gives false.
      boolean bSave = new Boolean (request.getParameter ("save")).booleanValue ();
      Form form = populateForm (new RequestParameters (request));
      addValidators (form);
      ForwardDetail detail = null;
      try
	      {
		  detail = processForm (request, response, form, bSave, sAction);
	      }
      catch (ErrorOnFormException e)
	      {
	      detail = new ForwardDetail (getFormPage (request), e.getForm ());
	      }
      return detail;
      }

   // Recursively add validators, so we get the outermost validator first
   private void addValidators (Form form) throws ServletException
	   {
	   // The servlet caches one validator list per form class, so the form gets a copy instead of
	   // that shared list.
	   form.addValidators (new Vector (getServlet ().getValidators (form.getClass ().getName ())));
   	   // A null nested-form collection is the point where the recursion stops.
   	   if (form.getNestedForms () != null)
   		   {
   		   Iterator iter = form.getNestedForms ().iterator ();
   		   while (iter.hasNext ())
	   		   addValidators ((Form)iter.next ());
   		   } 
	   }
   
   public abstract ForwardDetail processForm (HttpServletRequest request, HttpServletResponse response,
           Form form, boolean bSave, String sAction) throws Exception;   
   
   protected abstract Form populateForm (RequestParameters parameters);
   
   protected abstract String getFormPage (HttpServletRequest request);
   
   private static Log log = Log.getLog (FormProcessor.class);
   }
