package ros.pdf;

import com.lowagie.text.pdf.PdfReader;

import java.io.IOException;

import org.apache.commons.lang.ArrayUtils;

import ros.utils.Log;

/**
 * Class used to extract the hidden PPS numbers from the PDFs and validate 
 * them against a given PPS number
 */
public class HiddenPpsPdfValidator
{
	// Logging
	private final static Log       log	   = Log.getLog( HiddenPpsPdfValidator.class );
	private  static final String PPS_HIDDEN_STRING = "gfdID-ENTITYdfg";
	
	public static final int        VALID 										= 0;
	public static final int 		  VALIDATION_NOT_AVAILABLE  =	1;
	public static final int 		  EXTRACTED_PPS_ALL_DIFFERENT 	=	2;
	public static final int			EXTRACTED_PPS_DO_NOT_MATCH_GIVEN_PPS 							=	3;
	public static final int        OTHER 										=	99;

	/**
	 *  routine that first links method to decode pps and second checks decoded numbers against one we have.
	 * 
	 *   @return
	 * 		0 = DOCUMENT VALID
	 * 
	 * 		1 =	VALIDATION NOT AVAILABLE - A PAGE HAS NO HIDDEN PPSN  
	 * 
	 * 		2 = THE PAGES CONTAIN DIFFERENT HIDDEN PPSN NUMBERS
	 * 
	 * 		3 = THE PDF PPSN DOES NOT MATCH THE GIVEN PPSN
	 * 
	 *      99 = Other Unknown Error Decoded
	 */
	  public static int validatePDF(String file_name, String regNo) 
	  {
		    return validatePPSAgainstExtractedPPS(getHiddenPPSNumberFromPage(file_name),regNo);
	  }

	  /**
	   * this routine takes a pdf using iText and retunrs the hidden PPS numbers
	   * It will attempt to extract the hidden numbers from every page. The result is a list of numbers
	   * one for every page, null for a page without a hidden number.
	   *
	   * @param file_name
	   * @return the hidden numbers, or null if the file could not be read
	   */
	  private static String[] getHiddenPPSNumberFromPage(String file_name) {
		  PdfReader reader = null;
		  String[] pps = null;
		  try {
			reader = new PdfReader(file_name);
			int pages = reader.getNumberOfPages();

			pps = new String[pages];
			for (int i=1; i<=pages; i++) {
				 byte[] pageContent = reader.getPageContent (i);
				 String pageText = new String(pageContent);
				 if (pageText.contains(PPS_HIDDEN_STRING))  {
					  String[] s = pageText.split(PPS_HIDDEN_STRING);
					  pps[i-1] = s[1].trim();
				  }
				  else {
					  pps[i-1] = null;
				  }
			}
		  }
		  catch (IOException e) {e.printStackTrace();}
		return pps;
	  }

	  private static int validatePPSAgainstExtractedPPS(String[] extractedPPS, String pps)  {
		log.debug("validatePPSAgainstExtractedPPS - [extractedPPS: " + ArrayUtils.toString(extractedPPS,"null") + "]" + "[pps:" + pps + "]");
	
		int result = VALID;
	
		  if (extractedPPS == null) {
			  result = OTHER;
		  }
		  else if ( pps != null ) {
    		String firstPPS = null;
    
			for (String s : extractedPPS) {
				// ANY of the pages doent have a PPS
				if (s == null){
					result = VALIDATION_NOT_AVAILABLE;
					break;
				}
				// check first element
				if(firstPPS == null) {
					firstPPS = s;
				}
				// check all others
				else {
					if(!firstPPS.equals(s)) {
						result	 = EXTRACTED_PPS_ALL_DIFFERENT;
						break;
					}
				}
			}
			// all extracted values are consistent
			if (result == VALID) {
				if (pps.equals(firstPPS)) {
					result = VALID;
				}
				//retry with the leading zero removed from the given pps
				else if (pps.startsWith("0")) {
					String ppsPad = pps.substring(1);
					result = validatePPSAgainstExtractedPPS(extractedPPS,ppsPad );
				}
				//check for an extract pps which hsa a leading zero
				else if (firstPPS.startsWith("0")) {
					String ppsPad = firstPPS.substring(1);
					result = validatePPSAgainstExtractedPPS(new String[] {ppsPad } ,pps );
				}
				else {
					result = EXTRACTED_PPS_DO_NOT_MATCH_GIVEN_PPS ;
				}
			}
		}
		else {
			result = OTHER;
		}
		log.debug("validatePPSAgainstExtractedPPS - Returning result:" + result);
		return result;
	}
}
