/*
 * Checks that a PDF carries an expected registration number. verifyFile first asks
 * HiddenPpsPdfValidator for numbers embedded in each page. Only when that reports none available
 * does it decode the pages and read the text inside each configured rectangle, requiring a match
 * on every page it checks. Failures surface as RegistrationNumberMismatchException, and the catch
 * blocks close the decoder before rethrowing. PdfVerifierFactory stores instances under getKey,
 * built from cdTypeAcct and cdTypeForm.
 */
package ros.pdf;

import java.awt.Rectangle;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jpedal.PdfDecoder;
import org.jpedal.exception.PdfException;
import org.jpedal.grouping.PdfGroupingAlgorithms;
import org.jpedal.objects.PdfData;

import ros.utils.Log;

public class GenericPdfVerifier implements PdfVerifier
{
   //PdfVerifier implementation
	private static Log log         = Log.getLog(GenericPdfVerifier.class);
	/**
	 * java.awt.Rectangle entries whose y is the top edge, with the box reaching down by its
	 * height; Rectangle(100, 700, 50, 20) reads the region from (100,700) to (150,680).
	 */
	private List       coords;
	private int        cdTypeAcct;
	private int        cdTypeForm;
	/**
	 * A value of zero or below turns off the page-count limit in verifyFile.
	 */
	private int        maxPages;
	/**
	 * When set, a failed comparison is retried with the first character of the extracted text
	 * dropped.
	 */
	private boolean    bPreRemoveZero;
	/**
	 * When set, the page loop stops after the first page whose text matches.
	 */
	private boolean    bFirstPageCheckOnly;


	/**
	 * Starts with no rectangles and no page limit; rectangles come later through addCoOrdinates.
	 */
	public GenericPdfVerifier()
	{
		setCoords(new ArrayList());
		setMaxPages(-1);
	}

	/**
	 * Keeps the given list itself, so later addCoOrdinates calls add to the caller's list.
	 */
	public GenericPdfVerifier(List coords,int maxPages)
	{
		setCoords(coords);
		setMaxPages(maxPages);
	}

	/**
	 * verifyFile casts every element to Rectangle, so only Rectangles belong here.
	 */
	public void addCoOrdinates(Rectangle r)
	{
		coords.add(r);
	}

private String extractNo(String file_name,
													PdfGroupingAlgorithms currentGrouping,
													int x1,
													int y1,
													int x2,
													int y2,
													int page
													)
													throws Exception
	{
		String extractedNo = currentGrouping.extractTextInRectangle(x1,y1,x2,y2,page,false,true);
	 	if (extractedNo == null)
			return "";

		// strip the surrounding markup, keeping the text of the last element (text without it is kept)
		StringBuffer buf = new StringBuffer(extractedNo);
		// Cuts everything from the closing markup onward; "<P><FONT a>12345 </FONT></P>" becomes
		// "<P><FONT a>12345 ".
		int end = buf.indexOf("</FONT></P>");
		if (end >= 0)
			buf = buf.delete(end, buf.length());
		// Drops all text up to the last '>', leaving "12345 " for trim; with no '>' begin is -1
		// and nothing is removed.
		int begin = buf.lastIndexOf(">");
		buf = buf.delete(0, begin + 1);

		extractedNo = buf.toString().trim();
		return extractedNo;
	}


	public int getCdTypeAcct()
	{
		return cdTypeAcct;
	}

	public int getCdTypeForm()
	{
		return cdTypeForm;
	}

	public List getCoords()
	{
		return coords;
	}

	/**
	 * A fresh key on each call; cdTypeAcct and cdTypeForm must be set before the factory registers
	 * this verifier.
	 */
	public PdfVerifierKey getKey()
	{
		return new PdfVerifierKey(cdTypeAcct,cdTypeForm);
	}

	public int getMaxPages()
	{
		return maxPages;
	}

	public void setCdTypeAcct(int i)
	{
		cdTypeAcct = i;
	}

	public void setCdTypeForm(int i)
	{
		cdTypeForm = i;
	}

	public void setCoords(List list)
	{
		coords = list;
	}

	public void setMaxPages(int i)
	{
		maxPages = i;
	}

	/**
	 * Returns the flag set by setPreRemoveZero.
	 */
	public boolean getPrePadZero()
	{
		return bPreRemoveZero;
	}

	public void setPreRemoveZero(boolean preRemoveZero )
	{
		this.bPreRemoveZero = preRemoveZero;
	}

	public boolean isFirstPageCheckOnly()
	{
		return bFirstPageCheckOnly;
	}

	public void setFirstPageCheckOnly(boolean firstPageCheckOnly)
	{
		this.bFirstPageCheckOnly = firstPageCheckOnly;
	}

	/**
	 * @see ros.pdf.PdfVerifier#verifyFile(java.lang.String, java.lang.String)
	 */
	public void verifyFile(String file_name,String regNo)
											throws 	Exception,
													 	FileNotFoundException,
													 	InvalidNumberOfPagesException,
													 	PdfException,
													 	RegistrationNumberMismatchException
	{
		PdfDecoder decodePdf  = null;
		// The existence check runs before any decoder is created.
		File pdfFile = new File(file_name);

		if(!pdfFile.exists())
			throw new FileNotFoundException("Pdf File: " + file_name + " does not exist!!");
			
		decodePdf = new PdfDecoder(false);
      // text extraction mode
      decodePdf.setExtractionMode(1);
		decodePdf.init(true);
		try
		{
		  decodePdf.openPdfFile(file_name);
		}
		catch (PdfException e)
		{
			// The rethrown exception carries the file name in its message.
			throw new PdfException(e.getMessage() + " : " +file_name);
		}

		// A file that forbids text extraction is not checked at all and verifyFile returns
		// normally.
		if ( decodePdf.isEncrypted() && !decodePdf.isExtractionAllowed() )
		{
			// do nothing
			log.debug("Encrypted settings");
		}
		else
		{
			if(maxPages > 0  && decodePdf.getPageCount() > maxPages)
				throw new InvalidNumberOfPagesException(file_name + " has more pages than expected");
				
			PdfData             pdf_text      = null;
			String              extractedNo   = null;
			PdfGroupingAlgorithms currentGrouping = null;
			Iterator            it             = null;
			Rectangle           r              = null;
			int                 x1             = -1;
			int                 y1             = -1;
			int                 x2             = -1;
			int                 y2             = -1;
			int                 page 	       = 1;
			boolean					match 			 = false;
			try
			{		
				// VALID ends the check with no rectangle reading; VALIDATION_NOT_AVAILABLE falls
				// back to the rectangles; the other codes throw below.
				int val = HiddenPpsPdfValidator.validatePDF(file_name, regNo);
				if( val == HiddenPpsPdfValidator.VALID)
				{
					log.info(val + " Hidden Validation Passed - PPS: " + regNo + " pdf: " + file_name  );
				}
				else if ( val == HiddenPpsPdfValidator.VALIDATION_NOT_AVAILABLE)
				{
					log.info("Hidden Validation Not Applicable");

					// Checks pages from 1 upward: a three-page file checks pages 1, 2 and 3, or
					// only page 1 when bFirstPageCheckOnly is set and it matches.
					do 
					{
						decodePdf.decodePage(page);
						
						//Iterate through each coordinate square on this page
						pdf_text    = decodePdf.getPdfData();
						currentGrouping = new PdfGroupingAlgorithms(pdf_text);
						it             = coords.iterator();
						// Reset per page so a match on an earlier page cannot satisfy this one.
						match = false;
							
						// An empty coordinate list skips this loop, so page 1 fails with a
						// mismatch.
						while(it.hasNext())
						{
							r     = (Rectangle) it.next();
							x1    = r.x;
							y1    = r.y;
							x2    = r.x + r.width;
							y2	   = r.y - r.height;

							currentGrouping = new PdfGroupingAlgorithms(pdf_text);
							extractedNo = extractNo(file_name,
													currentGrouping,
													x1,
													y1,
													x2,
													y2,
													page);

							//check if we have it one of the coordinates
							if(regNo.equals(extractedNo))
							{
								match = true;
								break;
							}
							//check if we have the registration number with leading zero removed from the extract number  
							if (!match && bPreRemoveZero && extractedNo.length() > 0 )
		                  {
								// "012345" becomes "12345"; the shortened text is what appears in
								// any mismatch message.
								extractedNo = extractedNo.substring( 1, extractedNo.length() );
								log.debug( "Reg Number Match Failed - Removed Leading Zero - Extracted Number now :" + extractedNo );
								if(regNo.equals(extractedNo ))
								{
									match = true;
									break;
								}
							}
						}

						if(!match)	
						{
							// Reports the text from the last rectangle tried, which may be null if
							// no rectangle was read.
							throw new RegistrationNumberMismatchException("On Page: " + page + ", Extracted No: '" + extractedNo + "' does not match Registration No: '" + regNo + "' in file: " + file_name );
						}
						decodePdf.flushObjectValues(false);
						page++;
					}
					while ( !( match && bFirstPageCheckOnly ) && ( page <= decodePdf.getPageCount () ) ); 
				}
				else if ( val == HiddenPpsPdfValidator.EXTRACTED_PPS_ALL_DIFFERENT)
				{
	 				throw new RegistrationNumberMismatchException(val + " Hidden Validation Failed - PDF contains different PPSN on each page for pdf:" + file_name );
				}
				else if ( val == HiddenPpsPdfValidator.EXTRACTED_PPS_DO_NOT_MATCH_GIVEN_PPS)
				{ 
					throw new RegistrationNumberMismatchException(val + " Hidden Validation Failed - PDF contains different PPSN to :'" + regNo + "' pdf:" + file_name );
				}
				else if ( val == HiddenPpsPdfValidator.OTHER)
				{ 
					throw new  Exception(val + " Hidden Validation Failed - for unknown reason pdf:" + file_name );
				}
			}
			//pass on the exception
			catch(RegistrationNumberMismatchException e)
			{
				// Closes the decoder before passing the mismatch on unchanged.
				decodePdf.closePdfFile();
				throw e;
			}
			catch(PdfException e)
			{
				decodePdf.closePdfFile();
				// Adds the file name, as at open time.
				throw new PdfException(e.getMessage() + " : " +file_name);
			}
			catch(Exception e)
			{
				decodePdf.closePdfFile();
				// Also covers the OTHER validation result and decoding failures; the exception is
				// rethrown unchanged.
				log.debug("Exception :" + file_name );
				throw e;

			}
			decodePdf.flushObjectValues(true);
		}
		// Reached both after a completed check and after skipping an encrypted file.
		decodePdf.closePdfFile();
	}
}
