package ie.ixtetec.rfa.jsp.tags;

import ie.ixtetec.logging.Log;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;

import javax.servlet.jsp.tagext.TagSupport;

/**
 * Extend this to add some more functionality into a tag.  Developers need
 * to override doStartTag() and doEndTag() in order to use this properly.
 *
 * This also provides helpers for writing Strings.
 */
public class ExtendedTagSupport
	extends TagSupport
{
	private static final Log log = Log.getLog( ExtendedTagSupport.class );

	protected PrintWriter out;

	/**
	 * Switches the writer to one of its own choosing.
	 */
	protected void setOut( Writer writer )
	{
		// out stays null until this is called, so print and println fail before then.
		this.out = new PrintWriter( writer );
	}

	protected void print( String s ) throws IOException
	{
		out.print( s );
	}

	protected void println( String s ) throws IOException
	{
		out.println( s );
	}

	protected void println() throws IOException
	{
		out.println();
	}

	/**
	 * Attributes are stored in the servlet context, with each attribute name prefixed
	 * by the class name of the current page
	 */
	private String _sPageName;

	protected void setJSPAttribute( String name, Object value )
	{
		// The page class name is cached until release, which clears it for reuse on another page.
		if( _sPageName == null )
		{
			_sPageName = pageContext.getPage().getClass().getName();
		}
		// The key is page class name plus name and lives in the servlet context for all requests.
		// With +, a null name gives a key ending in "null".
		pageContext.getServletContext().setAttribute( _sPageName + name, value );
	}

	protected Object getJSPAttribute( String name )
	{
		if( _sPageName == null )
		{
			_sPageName = pageContext.getPage().getClass().getName();
		}
		return pageContext.getServletContext().getAttribute( _sPageName + name );
	}

	/**
	 * Writes a String attribute and its value
	 */
	protected void writeAttribute( String sName, String sValue ) throws IOException
	{
		// The leading space lets several attributes follow an element name, e.g. ` NAME="x"
		// CONTENT="y"`.
		print( " " );
		print( sName );
		print( "=" );
		print( "\"" );
		print( sValue );
		print( "\"" );
	}

	public void release()
	{
		super.release();
		out = null;
		_sPageName = null;
	}

}
