package ros.pdf;

import java.io.FileNotFoundException;

import org.jpedal.exception.PdfException;

/**
 * Interface for Pdf verification classes.
 */
public interface PdfVerifier
{
	//System dependant separator - used to add support for different OS filename conventions.
   String separator = System.getProperty("file.separator");

   public void verifyFile(String file_name,String regNo)
					 					 throws 	Exception,
					 		 					 		FileNotFoundException,
					 		 					 		InvalidNumberOfPagesException,
					 		 					 		PdfException,
					 					 					RegistrationNumberMismatchException;
		
}
