/*
 * Holds a header string and a footer string, set once by the constructor and returned unchanged by
 * the getters.
 */
package ie.ixtetec.rfa.jsp;

public class HTMLPageDetail
{
	private String header;
	private String footer;
	
	public HTMLPageDetail( String iHeader, String iFooter )
	{
		header = iHeader;
		footer = iFooter;
	}
	
	public String getHeader()
	{
		return header;
	}
	
	public String getFooter()
	{
		return footer;
	}
}
