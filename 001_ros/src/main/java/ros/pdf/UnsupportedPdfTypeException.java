package ros.pdf;

/**
 * Thrown when a PdfVerifier is attempted to be fetched using an 
 * unsupported CdTypeAcct / CdTypeForm combination.
 */
public class UnsupportedPdfTypeException extends Exception
{
	public UnsupportedPdfTypeException()
	{
		super();
	}
	
	/**
	 * Constructor for UnsupportedPdfTypeException.
	 * @param message
	 */
	public UnsupportedPdfTypeException(String message)
	{
		super(message);
	}
}
