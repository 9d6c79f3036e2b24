package ie.ixtetec.mapping;

import ie.ixtetec.logging.Log;

import java.util.Iterator;
import java.util.Stack;

/**
 * A very much simplified version of the XPath stack which only stores
 *  full paths using '/' separators in a stack.
 *  
 */
public class XPathStack extends Stack
{

	private static Log log;

	private static final String	SLASH		= "/";

	private static final String	ATTRIBUTE	= "@";

	static
		{
			log = Log.getLog( XPathStack.class );
		}

	public XPathStack()
		{
		}

	public void pushElement(String name)
		{
			if (name == null)
				throw new IllegalArgumentException("Element cannot be null");
			// Each entry carries its own leading slash, so joining the entries gives the full
			// path. For example, pushing "root" and then "a" gives "/root/a".
			push(new StringBuffer(name.length() + 1).append(SLASH).append(name).toString());
			return;
		}

	public final void pushAttribute(String name)
		{
			if (name == null)
				throw new IllegalArgumentException("Attribute cannot be null");
			// Attribute entries take the form "/@name".
			push(new StringBuffer(name.length() + 2).append(SLASH).append(ATTRIBUTE).append(name).toString());
			return;
		}

	public final String popAsString()
		{
			return (String) pop();
		}

	public final String peekAsString()
		{
			return (String) peek();
		}

	public final String getPath()
		{
			StringBuffer sb = new StringBuffer();
			for (Iterator iter = iterator(); iter.hasNext(); sb.append(iter.next()))
				;
			return sb.toString();
		}

	/**
	 * Drops the base element. For example, the entries "/root", "/a", "/b" give "/a/b". With only
	 * the base element present, the result is "/".
	 */
	public final String getPathFromBaseElement()
		{
			if (isBaseElement())
				return SLASH;
			// skip the base element at index 0
			StringBuffer sb = new StringBuffer();
			for (int i = size() - 1; i > 0; i--)
				sb.insert(0, get(i));

			return sb.toString();
		}

	public final boolean isBaseElement()
		{
			return size() == 1;
		}

	/**
	 * For "/", returns the path from the base element. Otherwise returns the text after the first
	 * occurrence of sPath in the path below the base element, or "/" when nothing follows it.
	 */
	public final String getRelativePath( String sPath )
		{
			if( sPath.equals("/") ) {
                return getPathFromBaseElement();
            }
			// Searched below the base element, so a path that prefixes the root name is not
			// matched inside it.
			String sWholePath = getPathFromBaseElement();
			String sRelativePath = sWholePath.substring(sWholePath.indexOf(sPath) + sPath.length());
            if( sRelativePath.length() == 0 ){
                return "/";
            }
			return sRelativePath;
		}
}
