package ie.ixtetec.rfa.jsp.tags;

import ie.ixtetec.logging.Log;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;

import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Extend this to add some more functionality into a tag.  Developers need
 * to override doStartTag() and doEndTag() in order to use this properly.
 *
 * This also provides helpers for writing Strings.
 */
public class ExtendedBodyTagSupport
	extends BodyTagSupport
{
	private static final Log log = Log.getLog( ExtendedBodyTagSupport.class );

	protected PrintWriter out;

	/**
	 * Switches the writer to one of its own choosing.
	 */
	protected void setOut( Writer writer )
	{
		// out starts null, so the print helpers fail until this is called. Each call wraps the
		// given writer anew.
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
		// The page class name is cached on first use and cleared in release, so a pooled tag
		// reused on another page looks it up again.
		if( _sPageName == null )
		{
			_sPageName = pageContext.getPage().getClass().getName();
		}
		// The servlet context is shared by all requests, so the value is seen by every request to
		// this page. A null name throws NullPointerException from concat.
		pageContext.getServletContext().setAttribute( _sPageName.concat( name ), value );
	}
	protected Object getJSPAttribute( String name )
	{
		if( _sPageName == null )
		{
			_sPageName = pageContext.getPage().getClass().getName();
		}
		return pageContext.getServletContext().getAttribute( _sPageName.concat( name ) );
	}

	/**
	 * Writes a String attribute and its value
	 */
	protected void writeAttribute( String sName, String sValue ) throws IOException
	{
		// Writes a leading space, giving ` NAME="value"`, so calls can follow a tag name directly.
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
