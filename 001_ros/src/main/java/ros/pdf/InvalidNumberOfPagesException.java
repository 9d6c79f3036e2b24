package ros.pdf;

/**
 * Thrown when an extracted pdf file is found to be of a differnet number of 
 * pages to that expected
 */
public class InvalidNumberOfPagesException extends Exception
{
	public InvalidNumberOfPagesException()
	{
		super();
	}
	
	/**
	 * Constructor for InvalidNumberOfPagesException.
	 * @param message
	 */
	public InvalidNumberOfPagesException(String message)
	{
		super(message);
	}
}
