package ie.ixtetec.rfa.servlet;

import ie.ixtetec.exceptions.BaseException;

/**
 * The exception that is thrown if there is an error reading the config file.
 */
public class FormConfigException extends BaseException
	{
	/**
	 * Thrown while the digester applies config values. init reports any such failure as a
	 * ServletException.
	 */
	public FormConfigException ()
		{
		super ();
		}

	public FormConfigException (String message)
		{
		super (message);
		}

	public FormConfigException (Throwable cause)
		{
		super (cause);
		}

	public FormConfigException (String message, Throwable cause)
		{
		super (message, cause);
		}

	}
