/*
 * Builds, at construction, a table of GenericPdfVerifier instances read from the XML file named in
 * configuration, keyed by their account and form types. createPdfVerifier looks one up and hands
 * back the same shared instance on every call.
 */
package ros.pdf;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ros.config.Config;
import ros.utils.Log;
import ros.xml.sax.XMLException;
import ros.xml.XMLReader;
import ros.xml.pdf.GenericPdfReader;

/**
 * Factory class for returning PdfVerifiers.
 */
public class PdfVerifierFactory
{
	private static Log log = Log.getLog(PdfVerifierFactory.class);
	private Map pdfVerifiers;

	public PdfVerifierFactory()
	{
		pdfVerifiers = new Hashtable();
		//read the verifier definitions from the configured xml file
		String fileName = Config.getInstance().get("/PdfVerificationJob/xmlFileName");
		
		// Any caught read failure is only logged, leaving the table empty so every lookup throws
		// UnsupportedPdfTypeException.
		try
		{
		  FileInputStream fis = new FileInputStream(fileName);
		  GenericPdfReader reader = new GenericPdfReader(new XMLReader(fis));
		  List genericPdfVerifiers = reader.read();
		  fis.close();
		  
		  Iterator it = genericPdfVerifiers.iterator();
		
		  while(it.hasNext())
		  {
			 GenericPdfVerifier gpv = (GenericPdfVerifier) it.next();
			 // A later definition with the same key replaces an earlier one.
			 pdfVerifiers.put(gpv.getKey(), gpv);
		  }
		}
		catch(FileNotFoundException e)
		{
			log.debug("Exception :" + fileName);
		}
		catch(IOException e)
		{
			log.debug("Exception :" + e);
		}
		catch(XMLException e)
		{
			log.debug("Exception :" + e);
		}		
	}

	public PdfVerifier createPdfVerifier(int cdTypeAcct,int cdFormType)
												throws UnsupportedPdfTypeException
	{
		// The lookup finds the stored verifier because PdfVerifierKey compares and hashes by
		// value.
		Object verifier = pdfVerifiers.get(new PdfVerifierKey(cdTypeAcct,cdFormType));
		if(verifier == null)
			throw new UnsupportedPdfTypeException("No Pdf Verifier for " + cdTypeAcct + ", " + cdFormType);

		return (PdfVerifier) verifier;
	}
}
