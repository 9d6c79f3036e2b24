/*
 * A bodyless tag that hands its parameter attribute to the nearest enclosing tag implementing the
 * nested ParameterAccepter interface. It finds that tag with findAncestorWithClass. A missing
 * attribute fails the tag at once, and any error from the ancestor is logged and rethrown as a
 * JspException.
 */
package ie.ixtetec.rfa.jsp.tags;

import ie.ixtetec.logging.Log;

import javax.servlet.jsp.JspException;

/**
 * Adds a parameter to the enclosing ParameterAccepter tag, if there is one
 */
public class MessageParameterTag
	extends ExtendedTagSupport
{
	private static Log log = Log.getLog( MessageParameterTag.class );

	protected Object oParameter;

	/**
	 * The attribute arrives as a String but is stored as Object, matching what addParameter
	 * accepts.
	 */
	public void setParameter( String oParameter )
	{
		this.oParameter = oParameter;
	}

	public int doStartTag() throws JspException
	{
		if( oParameter == null )
		{
			throw new JspException( "Cannot have a null parameter" );
		}
		try
		{
			ParameterAccepter parent = (ParameterAccepter)findAncestorWithClass( this, ParameterAccepter.class );
			// With no accepting ancestor, the parameter is dropped and the tag still succeeds.
			if( parent != null )
			{
				parent.addParameter( oParameter );
			}
		}
		catch( Exception e )
		{
			log.error( "Error adding parameter", e );
			throw new JspException( "Error adding parameter: " + e.getMessage() );
		}
		return SKIP_BODY;
	}

	public void release()
	{
		super.release();
		oParameter = null;
	}

	/**
	 * Implemented by a tag that wants parameters from nested MessageParameterTags, which receive
	 * them in document order.
	 */
	public interface ParameterAccepter
	{
		void addParameter( Object parameter );
	}

}
