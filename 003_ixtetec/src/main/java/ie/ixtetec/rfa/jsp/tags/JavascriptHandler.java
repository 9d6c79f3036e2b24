/*
 * Abstract source of a JavaScript method call and its body, and toString yields the body.
 */
package ie.ixtetec.rfa.jsp.tags;

public abstract class JavascriptHandler
{
	public abstract String getMethodCall();

	public abstract String getMethodBody();

	public String toString()
	{
		return getMethodBody();
	}
}
