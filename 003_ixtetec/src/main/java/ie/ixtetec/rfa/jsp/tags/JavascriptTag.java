package ie.ixtetec.rfa.jsp.tags;

import ie.ixtetec.logging.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

/**
 * A JSP Tag for linking Javascript
 * You can specify the source of the script in the src attribute and/or in the content
 * of the body of the tag (e.g. using JSP:include).
 *
 * Notice the linked script uses JavaScript as its language.
 *
 * For Netscape the script is included in the body of the HTML page, otherwise
 * it is referenced using the SRC attribute.
 */

public class JavascriptTag
	extends ExtendedBodyTagSupport
{
	private static final Log log = Log.getLog( JavascriptTag.class );

	protected String sSrc;

	protected PageTag pageTag;
	protected boolean bNetscape;

	public void setSrc( String sSrc )
	{
		this.sSrc = sSrc;
	}

	public int doStartTag() throws JspException
	{
		try
		{
			// An enclosing PageTag collects the script output; nothing is written where this tag
			// stands.
			pageTag = (PageTag)findAncestorWithClass( this, PageTag.class );
			String sUserAgent = ( (HttpServletRequest)pageContext.getRequest() ).getHeader( "User-Agent" );
			// && binds before ||: no User-Agent, or one with Mozilla and without MSIE, counts as
			// Netscape.
			bNetscape = ( sUserAgent == null || sUserAgent.indexOf( "Mozilla" ) > -1 && sUserAgent.indexOf( "MSIE" ) < 0 );
			StringWriter sw = new StringWriter();
			setOut( sw );
			// Other browsers get a SRC reference in the page header and the file is not inlined.
			if( sSrc != null && bNetscape == false )
			{
				println( "<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"" + sSrc + "\">" );
				println( "</SCRIPT>" );
				pageTag.addHeader( sw.toString() );
			}
			// The body is buffered so doEndTag can pass it to the PageTag instead of the
			// output.
			return EVAL_BODY_BUFFERED;
		}
		catch( Exception e )
		{
			throw new JspException( e.getMessage() );
		}
	}

	public int doEndTag() throws JspException
	{
		try
		{
			// For Netscape the src file is read from the web application and inlined line by line.
			if( sSrc != null && bNetscape )
			{
				BufferedReader reader = new BufferedReader( new InputStreamReader( pageContext.getServletContext().getResourceAsStream( sSrc ) ) );
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter( sw );
				String s = null;
				while( ( s = reader.readLine() ) != null )
				{
					pw.println( s );
				}
				pageTag.addJavaScript( sw.toString() );
			}
			// An empty body adds no script.
			if( getBodyContent() != null && getBodyContent().getString().length() > 0 )
			{
				StringWriter sw = new StringWriter();
				getBodyContent().writeOut( sw );
				pageTag.addJavaScript( sw.toString() );
			}
		}
		catch( Exception e )
		{
			throw new JspException( e.getMessage() );
		}
		// Done at the end tag, which also runs for an empty tag.
		return EVAL_PAGE;
	}

	public void release()
	{
		super.release();
		sSrc = null;
		pageTag = null;
		bNetscape = false;
	}

}
