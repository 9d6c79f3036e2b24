/*
 * Extends a form transaction with public fields for the customer and one account registration it
 * acts on.
 */
package ie.ixtetec.rfa.servlet.tax;

import ie.ixtetec.rfa.servlet.FormTransaction;
import ie.ixtetec.service.data.AccountRegistration;
import ie.ixtetec.service.data.Customer;

public class TaxFormTransaction extends FormTransaction
{
	public Customer customer;
	public AccountRegistration registration;
}
