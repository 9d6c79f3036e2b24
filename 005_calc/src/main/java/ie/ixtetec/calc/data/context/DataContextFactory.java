package ie.ixtetec.calc.data.context;

import ie.ixtetec.logging.Log;

import java.lang.reflect.Constructor;

public final class DataContextFactory
{

	/** A Utility Log. */
	private static Log log = Log
		.getLog(DataContextFactory.class);

	/**
	 * Created lazily on the first getInstance call and reused afterwards.
	 */
	private static DataContextFactory factory = null;

	/**
	 * Instantiates a new data context factory.
	 */
	private DataContextFactory()
	{

	}

	/**
	 * New data context.
	 * 
	 * @param cxt
	 *            the cxt
	 * 
	 * @return DataContext
	 */
	public DataContext newDataContext(Object cxt)
	{
	    DataContext returnValue = null;
		// A null context gives null without looking up an implementation class.
		if (cxt == null)
		{
			return returnValue;
		}
        // The implementation class is chosen by DataContextFactoryFinder, keyed by the DataContext
        // interface name.
        Class clazz = ie.ixtetec.calc.data.context.DataContextFactoryFinder.find( ie.ixtetec.calc.data.context.DataContext.class.getName(), null, null );

		try
		{
		    returnValue = createDataContext(clazz, cxt);
		} catch (Exception e)
		{
            // Construction failures are only logged, so callers must be ready for a null result.
            log.fatal("Exception has Occured", e);
		}
		return returnValue;
	}
	
	public static DataContextFactory getInstance()
	{
	    if ( factory == null )
	    {
	        factory = new DataContextFactory();
	    }
	    
	    return factory;
	}
	
	/**
	 * Create an instance of the DataContext as per the definition of the 
	 * Factory finder. The assumption is that the DataContext implementation class has
	 * at least one argument constructor, taking an object
	 * @param clazz
	 * @param cxt
	 * @return will return a DataContext object
	 * 
	 * @throws Exception if there are any errors
	 */
	protected DataContext createDataContext(Class clazz, Object cxt) throws Exception
	{
		// getConstructor finds only a public constructor whose declared parameter type is exactly
		// Object.
		Constructor cxtImplConstructor = clazz
			.getConstructor(new Class[]
		{ Object.class });
		return (DataContext) cxtImplConstructor
			.newInstance(new Object[]
			{ cxt });
	}
}
