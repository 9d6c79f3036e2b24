/*
 * Abstract group of public fields: a read-only flag, a locale, and text and target strings for the
 * previous and next pages.
 */
package ie.ixtetec.rfa.jsp.args;

import java.util.Locale;

public abstract class BaseArgs
{
	public boolean bReadOnly;

	public Locale locale;
	
	public String sPrevPageText;
	
	public String sPrevPage;
	
	public String sNextPageText;
	
	public String sNextPage;

}
