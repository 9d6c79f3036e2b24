package ros.utils;

import org.apache.log4j.Category;

/**
 * Thin wrapper for the Log4J logging API.
 * This is to simplify instantiating the correct Log object
 * depending on whether Log4j objects are present in the classpath.
 */
public class Log
{

    /**
     * Log4j logger
     */
    private Category cat = null;


    /**
     * Constructor (protected)
     * @param cat the Log4j logger to wrap
     */
    protected Log(Category cat)
    {
        this.cat = cat;
    }

    /**
     * Protected alternative constructor used by NullLog
     **/
    protected Log()
    {
        // Leaves cat null. Every logging method here calls cat directly, so a subclass using this
        // constructor must override them all.
        this.cat = null;
    }

    /**
     * Static factory method for instantiating a Log
     * object to be used by the client.
     * @param name used by the logging implementation
     */
    public static Log getLog(String name)
    {
        // Falls back to NullLog when the log4j Category class cannot be loaded by name. The check
        // runs again on every call.
        boolean bUseLog4j = true;
        try
        {
            Class.forName("org.apache.log4j.Category");
        }
        catch (ClassNotFoundException e)
        {
            bUseLog4j = false;
        }
        return (bUseLog4j
            ? new Log(Category.getInstance(name))
            : new NullLog(name));
    }

    /**
     * Static factory method for instantiating a Log
     * object to be used by the client.
     * @param clazz whose name is used by the logger
     */
    public static Log getLog(Class clazz)
    {
        // Same fallback as getLog(String), with the logger named after the class.
        boolean bUseLog4j = true;
        try
        {
            Class.forName("org.apache.log4j.Category");
        }
        catch (ClassNotFoundException e)
        {
            bUseLog4j = false;
        }
        return (bUseLog4j
            ? new Log(Category.getInstance(clazz))
            : new NullLog(clazz));
    }

    /**
     * Do not compute message if debug is not enabled
     * @return true if debug is enabled
     */
    public boolean isDebugEnabled() 
    {
        // Callers test this before building costly debug text.
        return cat.isDebugEnabled();
    }
		
		/**
     * Get the name of the logger.
		 */
		public String getName() 
		{
        return cat.getName();
		}

    /**
     * Send message with DEBUG level
     * @param message
     */
		public void debug(String message) 
    {
			  // Each level method passes straight to the wrapped Category, and log4j configuration
			  // decides whether the message is kept.
			  cat.debug(message);
		}

    /**
     * Send message with DEBUG level
     * @param message
     */
		public void debug(String message, Throwable th) 
    {
			  cat.debug(message, th);
		}

		/**
		 * Send message with INFO level
		 * @param message
		 */
    public void info(String message) 
    {
       cat.info(message);
    }
   
    /**
     * Send message with INFO level
     * @param message
     */
    public void info(String message, Throwable th) 
    {
       cat.info(message, th);
    }

    /**
     * Send message with WARN level
     * @param message
     */
    public void warn(String message) 
    {
         cat.warn(message);
    }
   
    /**
     * Send message with WARN level
     * @param message
     */
    public void warn(String message, Throwable th) 
    {
         cat.warn(message, th);
    }

		/**
		 * Send message with ERROR level
		 * @param message
		 */
    public void error(String message) 
    {
        cat.error(message);
    }

    /**
		 * Send message with ERROR level
		 * @param message
		 */
    public void error(String message, Throwable th) 
    {
        cat.error(message, th);
    }

   	/**
		 * Send message with FATAL level
		 * @param message
		 */
    public void fatal(String message) 
    {
        cat.fatal(message);
    }  
    /**
		 * Send message with FATAL level
		 * @param message
		 */
    public void fatal(String message, Throwable th)
    {
        cat.fatal(message, th);
    }

	/**
    * Logs the message with WARN level if the
	  * assertion is false.
	  *
	  * @param assertion Test result; false triggers logging
	  * @param message the message to be logged
	  */
    public void test( boolean assertion, String message ) 
    {
        // Logs only when the assertion is false, and always at WARN level.
        if (!assertion)
        {
           warn(message);
        }
    }

}//Log
