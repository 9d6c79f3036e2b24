/*
 * Signals that a PDF's hidden or rectangle-read registration number differs from the expected one.
 */
package ros.pdf;

public class RegistrationNumberMismatchException extends Exception
{
	public RegistrationNumberMismatchException()
	{
		super();
	}
	
	/**
	 * Constructor for RegistrationNumberMismatchException.
	 * @param message
	 */
	public RegistrationNumberMismatchException(String message)
	{
		super(message);
	}

}
