/*
 * A bodyless tag that maps an alias to a bundle name in the page context, under the key "bundle."
 * plus the alias. It also records a page-wide locale under "bundle-locale", taken from the
 * request's jsp args object. Each failure is logged and rethrown as a JspException. Both name and
 * alias must be set before doStartTag runs, and release clears them so a pooled instance carries
 * no values into its next use.
 */
package ie.ixtetec.rfa.jsp.tags;

import ie.ixtetec.logging.Log;

import java.lang.reflect.Field;
import java.util.Locale;

import javax.servlet.jsp.JspException;

public class BundleTag extends ExtendedTagSupport
{
	private static Log log = Log.getLog( BundleTag.class );

	protected String sName;
	protected String sAlias;
	
	public static final String BUNDLE_PREFIX = "bundle.";
	public static final String BUNDLE_LOCALE = "bundle-locale";

	public void setName( String sName )
	{
		this.sName = sName;
	}

	public void setAlias( String sAlias )
	{
		this.sAlias = sAlias;
	}

	public int doStartTag() throws JspException
	{
		if( sName == null || sAlias == null )
		{
			throw new JspException( "Must have both a name and alias tag" );
		}
		try
		{
			// Example: alias "msg" with name "x" stores the page attribute "bundle.msg" with the
			// value "x".
			pageContext.setAttribute( BUNDLE_PREFIX + sAlias, sName );
			ensureLocale();
		}
		catch( JspException jspe )
		{
			// Rethrown as is so the message from ensureLocale is not wrapped a second time by the
			// generic catch below.
			throw jspe;
		}
		catch( Exception e )
		{
			log.error( "Error aliasing a bundle", e );
			throw new JspException( "Error aliasing a bundle: " + e.getMessage() );
		}
		return SKIP_BODY;
	}

	/**
	 * Stores the first Locale field of the request's jsp args as the page's bundle locale,
	 * unless one is already set
	 */
	protected void ensureLocale()
		throws JspException
	{
		// The locale is resolved once per page, and later bundle tags on the same page reuse it.
		if( pageContext.getAttribute( BUNDLE_LOCALE ) != null )
		{
			return;
		}
		try
		{
			Object o = pageContext.getRequest().getAttribute( "ie.ixtetec.servlet.SuperServlet.jspArgs" );
			// getFields returns only public fields, inherited ones included. If the request
			// attribute is absent, o is null and the resulting exception is logged and rethrown.
			Field[] fields = o.getClass().getFields();
			Locale locale = null;
			for( int i = 0; i < fields.length; i++ )
			{
				// isAssignableFrom also matches fields declared as a Locale subtype. The first
				// match in getFields order wins, and that order is not guaranteed.
				if( Locale.class.isAssignableFrom( fields[ i ].getType() ) )
				{
					locale = (Locale)fields[ i ].get( o );
					break;
				}
			}
			// A null result, from no Locale field or a field holding null, leaves the attribute
			// unset, so the next bundle tag tries again.
			if( locale != null )
			{
				pageContext.setAttribute( BUNDLE_LOCALE, locale );
			}
		}    
		catch( Exception e )
		{
			log.error( "Error determining locale", e );
			throw new JspException( "Error determining locale: " + e.getMessage() );
		}
	}
	public void release()
	{
		super.release();
		sName = null;
		sAlias = null;
	}

}
