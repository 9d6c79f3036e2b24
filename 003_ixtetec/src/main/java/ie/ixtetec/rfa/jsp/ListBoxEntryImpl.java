/*
 * Implements ListBoxEntry with two public String fields that the getters return as Object. The
 * one-argument constructor uses a single string for both text and value.
 */
package ie.ixtetec.rfa.jsp;

public class ListBoxEntryImpl implements ListBoxEntry
{
	public String sText;
	public String sValue;
	
	/**
	 * Leaves both fields null until a caller assigns them directly.
	 */
	public ListBoxEntryImpl()
	{
		
	}
	public ListBoxEntryImpl( String sTextAndValue )
	{
		sText = sTextAndValue;
		sValue = sTextAndValue;
	}

	public ListBoxEntryImpl( String sText, String sValue )
	{
		this.sText = sText;
		this.sValue = sValue;
	}
	
	public Object getText()
	{
		return sText;
	}
	
	public Object getValue()
	{
		return sValue;
	}
	
}
