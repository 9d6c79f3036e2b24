// Stand-in for JPedal's org.jpedal.exception.PdfException (no served JPedal has the members
// ros.pdf.GenericPdfVerifier calls): the error the decoder reports.
package org.jpedal.exception;

public class PdfException extends Exception
{
	public PdfException(String message)
	{
		super(message);
	}
}
