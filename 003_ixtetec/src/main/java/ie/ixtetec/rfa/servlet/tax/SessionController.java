/*
 * Extends the shared session controller with a customer and its account registrations, kept as
 * plain fields that callers set and read. Both static getters look up the request's controller
 * through the base class and cast it to this subclass.
 */
package ie.ixtetec.rfa.servlet.tax;

import ie.ixtetec.rfa.servlet.SessionTimeoutException;
import ie.ixtetec.service.data.AccountRegistration;
import ie.ixtetec.service.data.Customer;
import ie.ixtetec.service.data.User;

import javax.servlet.http.HttpServletRequest;

public class SessionController extends ie.ixtetec.rfa.servlet.SessionController
{
	private Customer customer;
	private AccountRegistration[] registrations;
	
	public SessionController(User user)
	{
		super(user);
	}
	
	public Customer getCustomer(){
		return (customer);
	}

	public AccountRegistration[] getRegistrations()
	{
		return (registrations);
	}
	
	public void setCustomer(Customer customer){
		this.customer = customer;
	}

	public void setRegistrations(AccountRegistration[] registrations)
	{
		this.registrations = registrations;
	}

	public static SessionController getTaxSessionController(HttpServletRequest request) throws SessionTimeoutException
	{
		// Defaults the authentication flag to true; the cast throws ClassCastException when the
		// stored controller is not this subclass.
		return ((SessionController) ie.ixtetec.rfa.servlet.SessionController.getSessionController(request, true));
	}

	public static SessionController getTaxSessionController(HttpServletRequest request, boolean bAuthenticated) throws SessionTimeoutException
	{
		return ((SessionController) ie.ixtetec.rfa.servlet.SessionController.getSessionController(request, bAuthenticated));
	}
}
