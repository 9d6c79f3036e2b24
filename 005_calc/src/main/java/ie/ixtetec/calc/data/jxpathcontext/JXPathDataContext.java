package ie.ixtetec.calc.data.jxpathcontext;

import ie.ixtetec.calc.EngineRuntimeException;
import ie.ixtetec.calc.data.context.DataContext;
import ie.ixtetec.calc.data.context.DataContextFactory;
import ie.ixtetec.calc.data.context.Pointer;
import ie.ixtetec.logging.Log;
import ie.ixtetec.util.DateUtils;
import ie.ixtetec.util.NumberUtils;
import ie.ixtetec.util.jxpath.DOMFactoryImpl;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.commons.jxpath.JXPathContext;
import org.apache.commons.jxpath.JXPathException;
import org.apache.commons.jxpath.ri.model.NodePointer;
import org.apache.commons.jxpath.ri.model.dom.DOMNodePointer;
import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.ObjectUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Reads evaluate the expression as given; setValue, createPath and createPathAndSetValue put
 * rootPath in front of the path first.
 */
public final class JXPathDataContext implements DataContext
{
    private static Log log = Log.getLog(JXPathDataContext.class);
    
	private JXPathContext internalJXPathContext;

	//Prefix put in front of the path when values are set or paths are created
	private String rootPath; 
	
	public JXPathDataContext(Object cxt)
	{
		internalJXPathContext = JXPathContext.newContext(cxt);
		// Lenient mode makes paths that match nothing read as null instead of throwing; the
		// factory lets createPath build missing nodes.
		internalJXPathContext.setLenient(true); 
		internalJXPathContext.setFactory(new DOMFactoryImpl());
		
		if (cxt instanceof Document)
		{
			Document d = (Document)cxt;
			// Only a Document context gets a root path. A root element <Form> gives "Form", so
			// setValue("/Income", v) writes to "Form/Income".
			this.rootPath = d.getDocumentElement().getLocalName();
		}
	}

	
	/**
	 * Sets A Value at the specified path.
	 * @param path  The path to the value to set.
	 * @param value  The new Value.
	 */	
	public void setValue(String path, Object value)
	{
		internalJXPathContext.createPathAndSetValue(this.rootPath + path, value);
	}
	
	/**
	 * Gets the value from context.
	 * 
	 * @param expression the expression
	 * 
	 * @return Object
	 */
	public Object getValue(String expression)
	{
		try
		{
			// Any JXPathException is swallowed and reported as null.
			return internalJXPathContext.getValue(expression);
		} catch (JXPathException e)
		{
			if (log.isDebugEnabled()) {
			    log.debug("No value for <" + expression + ">");
			}
			return null;			
		}
	}
	
	/**
	 * Retrieves value as a String
	 * @param expression the expression
	 * @return will return the string value for the specific expression, null if no value was found
	 */
	public String getValueAsString( String expression )
	{
		// A value that is not a String, such as a Number, makes this cast throw
		// ClassCastException.
		return (String)getValue(expression);
	}
	
	/**
	 * Retrieves the found value as a number object
	 * @param key 
	 * @return will return a java.lang.Number object, 0 if no value was found, or null if the lookup failed.
	 */
	public Number getValueAsNumber(String key)
	{
		Number returnNumber = null;
		try
		{
			// Double, not the abstract Number, so DOM text such as "1000" converts too.
			returnNumber = (Number)internalJXPathContext.getValue(key, Double.class);
			//A missing value defaults to zero
			if ( returnNumber != null )
			{
				return returnNumber;
			}
			return new Integer( 0 );
		} catch (Exception e)
		{
            if (log.isWarnEnabled()) {
                log.warn("Warning: XPath for Number [" + key + "] has returned a null Value!!");
                // Depth 2 of the printed trace: line 0 is the Throwable itself, line 1 this
                // method, line 2 its caller.
                log.warn("This method was called by " + whoCalledMe(new Throwable(), 2));
            }
            
		}
		// Reached only after the lookup threw, so the result is null rather than 0.
		return returnNumber;	
	}
	
	/**
	 * Retrieves value as a primitive integer
	 * @param key the expression
	 * @return will return the integer value, 0 if the expression returns no result. 
	 */
	public int getValueAsInt(String key)
	{
		Integer returnInt = null;
		try
		{
			returnInt = (Integer)internalJXPathContext.getValue(key, Integer.class);
		} catch (Exception e)
		{
			if (log.isWarnEnabled()) { 
			    log.warn("Warning: XPath for Integer [" + key + "] has returned a null Value !!");
				log.warn("This method was called by " + whoCalledMe(new Throwable(), 2));
			}
		}
		// A failed lookup leaves null here, which NumberUtils.checkNull maps to the documented 0.
		return NumberUtils.checkNull(returnInt);
	}

	/**
	 * Retrieves value as a primitive double
	 * @param key the expression
	 * @return will return the value as a double, zero otherwise 
	 */
	public double getValueAsDouble(String key)
	{
		Double returnDouble = null;
		try
		{
			returnDouble = (Double)internalJXPathContext.getValue(key, Double.class);

		} catch (Exception e)
		{
			if (log.isWarnEnabled()) { 
			    log.warn("Warning: XPath [" + key + "] has returned a null Value !!");
				log.warn("This method was called by " + whoCalledMe(new Throwable(), 2));
			}
		}
		return NumberUtils.checkNull(returnDouble);		
	}
	
	/**
	 * Retrieves value as a boolean
	 * @param key the expression
	 * @return will return the primitive boolean value, will return false if the expression returns null
	 */
	public boolean getValueAsBoolean(String key)
	{
		Boolean returnBoolean = null;
		try
		{
			returnBoolean = (Boolean)internalJXPathContext.getValue(key, Boolean.class);
		} catch (Exception e)
		{
			if (log.isWarnEnabled()) { 
					log.warn("Warning: XPath [" + key + "] has returned a null Value !!");
					log.warn("This method was called by " + whoCalledMe(new Throwable(), 2));
			}
		}
		// A missing value or a failed conversion both give false.
		return BooleanUtils.toBooleanDefaultIfNull(returnBoolean, false);
		
	}
	
	/**
	 * Returns the value pointed to by the expression as a Boolean Object. The method will resolve to Null where the expression returns null
	 * @param expression the expression
	 * @return the Boolean value as pointed by the expression, null if the expression returns no result.
	 */
	public Boolean getValueAsBooleanObject(String expression)
	{// this method copes with the sinario where the content is a string value (i.e. not encoded attribute value )
		Object obj = this.getValue(expression);
		if (obj instanceof Boolean)
		{
			return (Boolean)obj;

		}
		else if (obj instanceof String)
		{
			// Boolean.valueOf gives TRUE only for "true" in any letter case; every other string
			// gives FALSE.
			return Boolean.valueOf(((String)obj));
		}
		// Missing values and other types, such as numbers, give null.
		return null;
	}

	public Object getContext()
	{
		return internalJXPathContext.getContextBean();
	}
	
	public int count( String expression )
	{
		final String prefix = "count(";
		final String postfix = ")";
		// The XPath count() function yields a Double, for example 3.0 for three nodes, which
		// becomes 3.
		return ((Double)internalJXPathContext.getValue( prefix + expression + postfix )).intValue();
		
	}
		
	public Number getValueAsNumber( String expression, Number defaultValue )
	{
		// The single-argument call already turns a missing value into 0, so the default applies
		// only when the lookup throws.
		return (Number)ObjectUtils.defaultIfNull( getValueAsNumber( expression ), defaultValue );
	}
	
	
	public Boolean getValueAsBoolean(String expression, Boolean defaultValue)
	{
		return (Boolean)ObjectUtils.defaultIfNull( getValueAsBooleanObject( expression ), defaultValue );
	}
	
	public String getValueAsString(String expression, String defaultValue)
	{
		return (String)ObjectUtils.defaultIfNull( getValue( expression ), defaultValue );
	}
	
	public Iterator iteratePointers( String expression )
	{
		List returnList = new ArrayList();
		Iterator iter = internalJXPathContext.iteratePointers( expression );
		
		if( iter != null )
		{
			while( iter.hasNext() )
			{
				// Each match must be a DOM node; the iterator yields a new DataContext rooted at
				// that node, and a null one if the factory fails.
				DOMNodePointer nodePointer = (DOMNodePointer)iter.next();
				Node testNode = (Node)((NodePointer)nodePointer).getNode();
				DataContext tmpContext = DataContextFactory.getInstance().newDataContext( testNode );
				returnList.add( tmpContext );
			}
		}
		return returnList.iterator();
	}
	
	public Pointer getPointer( String expression )
	{
		org.apache.commons.jxpath.Pointer pointer = internalJXPathContext.getPointer( expression );
		return new JXPathPointer( pointer );
	}
	
	/**
	 * Creates a value at path, creating the path if it was not found before.
	 * This is to replicate the same method in JXPath.
	 * Here we are creating the path first, and only so that the process works!
	 */
	public void createPathAndSetValue( String xpath, Object value )
	{
		//We need to break up the path to /path1/path2/text() .... so strip this out lesss for the "@" and the "/" sign.
		int x = xpath.lastIndexOf("@");
		// The path must hold a "/@" attribute step. For "/Income/@amount", x is 8, so the parent
		// "/Income" is created before the attribute is set.
		internalJXPathContext.createPath(rootPath + xpath.substring(0, x-1));
		internalJXPathContext.createPathAndSetValue( this.rootPath +xpath, value );
	}
	
	public Date getValueAsShortDate(String key)
	{
		Date returnDate = null;
		
		// The value is read as a String whatever the node type.
		String dateRep = (String)internalJXPathContext.getValue(key, String.class);
		
		if ( dateRep != null )
		{
			returnDate = DateUtils.parseShortDate( dateRep );
		}

		if (returnDate == null)
		{
			// Both a missing value and an unparseable one end here.
			throw new EngineRuntimeException("Error in parsing date value [" + key + " Parse short date has returned null ! ");
		}
		return returnDate;
	}
	
	/**
	 * Creates a node for a specific path, creating any intermediary paths
	 */
	public void createPath(String pathToCreate)
	{
		internalJXPathContext.createPath(this.rootPath + pathToCreate);
	}
	
    /**
     * Identifies the caller from the stack trace, to show which path failed
     * and from where it was requested.
     * @param t
     * @param depth
     * @return the stack trace line at the given depth, empty if there is none
     */
    private String whoCalledMe( Throwable t, int depth )
    {
        int counter = 0;
        if ( t == null )
        {
            throw new IllegalArgumentException( "Null Throwable Parameter. Cannot assertain Stack Trace" );
        }
        
        if (depth <0)
            throw new IllegalArgumentException("Depth cannot be less than zero");
    
        StringWriter w = new StringWriter();
        // The printed trace is split on the platform line separator so that each frame can be
        // counted.
        t.printStackTrace( new PrintWriter( w ) );
        StringTokenizer tok = new StringTokenizer( w.toString(),
                                                    System.getProperty( "line.separator" ) );
    
        while ( tok.hasMoreTokens() )
        {
            String x = (String)tok.nextElement();
    
            if ( counter == depth )
            {
                return "[" + x.trim() + "]";
            }
            counter++;
        }
        // A trace shorter than the requested depth gives an empty string.
        return "";
    }
    
    public String getRootPath() {
    	return rootPath;
    }
    public void setRootPath(String string) {
    	// Affects only writes made after this call.
    	rootPath = string;
    }

}
