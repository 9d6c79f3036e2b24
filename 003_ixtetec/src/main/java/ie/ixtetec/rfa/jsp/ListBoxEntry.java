/*
 * Declares two accessors for an entry, one for its text and one for its value, both typed as
 * Object.
 */
package ie.ixtetec.rfa.jsp;

public interface ListBoxEntry
{
	public abstract Object getText();
	public abstract Object getValue();
}
