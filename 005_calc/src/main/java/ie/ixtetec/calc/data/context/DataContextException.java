/*
 * Exception type for data context failures; each constructor hands its message and cause unchanged
 * to BaseRuntimeException.
 */
package ie.ixtetec.calc.data.context;

import ie.ixtetec.exceptions.BaseRuntimeException;

public class DataContextException extends BaseRuntimeException
{
	public DataContextException()
	{
		super();
	}
	
	public DataContextException( String message )
	{
		super( message );
	}
	
	public DataContextException(Throwable cause)
	{
		super( cause );
	}
	
	public DataContextException( String message, Throwable cause )
	{
		super( message, cause );
	}

}
