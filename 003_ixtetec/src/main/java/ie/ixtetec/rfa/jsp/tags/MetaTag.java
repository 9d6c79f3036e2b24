/*
 * A bodyless tag that builds a META element from its name, httpequiv and content attributes.
 * Instead of writing the element to the page, it passes it to the enclosing PageTag as a header
 * entry. All the work happens in doEndTag. That method requires at least one of name or httpequiv,
 * and wraps any failure as a JspException.
 */
package ie.ixtetec.rfa.jsp.tags;

import ie.ixtetec.logging.Log;

import java.io.StringWriter;

import javax.servlet.jsp.JspException;

public class MetaTag
	extends ExtendedTagSupport
{
	private static Log log = Log.getLog( MetaTag.class );

	private String sName;
	private String sHttpEquiv;
	private String sContent;

	public String getContent()
	{
		return sContent;
	}

	public String getHttpequiv()
	{
		return sHttpEquiv;
	}

	public String getName()
	{
		return sName;
	}

	public void setContent( String sContent )
	{
		this.sContent = sContent;
	}

	public void setHttpequiv( String sHttpEquiv )
	{
		this.sHttpEquiv = sHttpEquiv;
	}

	public void setName( String sMeta )
	{
		sName = sMeta;
	}

	public int doEndTag() throws JspException
	{
		try
		{
			if( getName() == null && getHttpequiv() == null )
			{
				// Thrown inside the try, so the first catch passes it on unchanged.
				throw new JspException( "Either name attribute or httpequiv attribute is required" );
			}

			// Without an enclosing PageTag, this is null and the addHeader call below fails,
			// surfacing as a JspException.
			PageTag pageTag = (PageTag)findAncestorWithClass( this, PageTag.class );
			StringWriter sw = new StringWriter();
			// Redirects the print helpers into sw, so the element is built as a string rather than
			// written to the page.
			setOut( sw );
			print( "<META" );
			// Example: name "robots" with content "noindex" produces <META NAME="robots"
			// CONTENT="noindex">, with no HTTP-EQUIV.
			if( getName() != null )
			{
				writeAttribute( "NAME", getName() );
			}
			if( getHttpequiv() != null )
			{
				writeAttribute( "HTTP-EQUIV", getHttpequiv() );
			}
			if( getContent() != null )
			{
				writeAttribute( "CONTENT", getContent() );
			}
			print( ">" );
			pageTag.addHeader( sw.toString() );
		}
		catch( JspException jspe )
		{
			throw jspe;
		}
		catch( Exception e )
		{
			throw new JspException( e.getMessage() );
		}

		return SKIP_BODY;
	}

	public void release()
	{
		super.release();
		sName = null;
		sHttpEquiv = null;
		sContent = null;
	}

}
