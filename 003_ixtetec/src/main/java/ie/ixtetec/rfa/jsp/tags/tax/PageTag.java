/*
 * Publishes the current tax transaction's customer and registration as page attributes, then
 * writes a form header from them. setScriptingVars runs only when bSession is set: it casts the
 * request's session controller and its transaction to the tax subtypes and stores both objects
 * under "registration" and "customer". writeFormHeader reads those attributes back, so it shows
 * customer details only if setScriptingVars stored them earlier for this page.
 */
package ie.ixtetec.rfa.jsp.tags.tax;

import ie.ixtetec.rfa.servlet.tax.SessionController;
import ie.ixtetec.rfa.servlet.tax.TaxFormTransaction;
import ie.ixtetec.service.data.AccountRegistration;
import ie.ixtetec.service.data.Customer;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

public class PageTag extends ie.ixtetec.rfa.jsp.tags.PageTag
   {
	protected void setScriptingVars () throws Exception
	   {
	   if (bSession)
		   {
		   // The cast to the tax SessionController, and the TaxFormTransaction cast below, fail
		   // with ClassCastException if the session holds another controller or transaction type.
		   SessionController controller = (SessionController)ie.ixtetec.rfa.servlet.SessionController.getSessionController (
				   (HttpServletRequest)pageContext.getRequest ());
		   TaxFormTransaction transaction = (TaxFormTransaction)controller.getTransaction ();
		   pageContext.setAttribute ("registration", transaction.registration);
		   pageContext.setAttribute ("customer", transaction.customer);
		   }
	   }
	
	protected void writeFormHeader (PrintWriter writer) throws Exception
	   {
	   String sCustomerDetails = "";
	   Customer customer = (Customer)pageContext.getAttribute ("customer");
	   AccountRegistration registration = (AccountRegistration)pageContext.getAttribute ("registration");
	   // Both attributes must be present, or the right-hand cell stays empty; a customer named X
	   // with idEntity 42 gives "X - 42".
	   if (customer != null && registration != null)
		   sCustomerDetails = customer.getName ()+" - "+registration.idEntity;
	   
	   // The column widths 1 + 394 + 355 add up to this table width of 750.
	   writer.println ("<table border=\"0\" cellpadding=\"3\" cellspacing=\"3\" width=\"750\">");
	   writer.println ("	<tr>");
	   writer.println ("		<td width=\"1\">&nbsp;</td>");
	   writer.println ("		<td width=\"394\">");
	   writer.print ("			<span class=\"header1\">");
	   writer.print (sFormTitle);
	   writer.print ("			</span>");
	   writer.println ("	</td>");
	   writer.println ("		<td align=\"right\" width=\"355\">");
	   writer.print ("			<span class=\"tableh2\">");
	   writer.print (sCustomerDetails);
	   writer.print ("			</span>");
	   writer.println ("	</td>");
	   writer.println ("	</tr>	");  
	   writer.println ("</table>");
	   }	
   }
