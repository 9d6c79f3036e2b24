package ros.utils;

import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.FdfReader;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import ros.config.Config;
import ros.offline.utils.OSUtils;

/**
 * FDFMerge wrapper used to automate the Merge of FDF data into a PDF template.
 */
public class FDFMerge
{
	private static Log log = Log.getLog(FDFMerge.class);
	private String template;
	private Hashtable formFields;
	private String tkmergeApp;
	private String newPDFFile;
	private String newFDFFile;
	private String root;
	/**
	 * bOffline is set only by the three-argument constructor. In merge() it selects the
	 * single-string command line on non-Mac systems.
	 */
	boolean bOffline = false;
	/**
	 * iText is the default. Only a configured UseITEXT of "false" (any case) switches to writing
	 * an FDF file and running the external tkmerge program.
	 */
	boolean bUseITEXT = true;
	/**
	 * Class contructor
	 */
	public FDFMerge()
	{
		// Template, tool location and output root come from Config. Output paths stay null until
		// setNewPDFPath/setNewFDFPath are called.
		formFields = new Hashtable();
		Config config = Config.getInstance();
		this.template = config.get("/PDFUtil/Template");
		this.tkmergeApp = config.get("/PDFUtil/AppLoc");
		this.root = config.get("/PDFUtil/CISRootDir");
		String useITEXT = config.get("/PDFUtil/UseITEXT");
		log.debug("useITEXT : " + useITEXT);
		if(useITEXT != null && useITEXT.equalsIgnoreCase("false")){
			bUseITEXT = false;
		}
		log.debug("bUseITEXT : " + bUseITEXT);
		this.newFDFFile = null;
		this.newPDFFile = null;
	}
	/**
	 * Constructor for offline CIS
	 */
	public FDFMerge(String sTemplate, String sTkmergeApp, String sRoot)
	{
		// The offline constructor never reads Config, so UseITEXT is not consulted and iText stays
		// on.
		this.bOffline = true;
		this.formFields = new Hashtable();
		this.template = sTemplate;
		this.tkmergeApp = sTkmergeApp;
		this.root = sRoot;
		this.newPDFFile = null;
		this.newFDFFile = null;
	}
	/**
	 * Sets the location (on the local filesystem) of the form template.
	 * 
	 * @param template The form template of the pdf file.
	 */
	public void setTemplate(String template)
	{
		this.template = template;
	}
	/**
	 * Sets the location (on the local filesystem) of the tkmerge application.
	 *
	 * @param tkmergeApp The tkmerge application to run.
	 */
	public void setTKMergeApp(String tkmergeApp)
	{
		this.tkmergeApp = tkmergeApp;
	}
	public void setRoot(String root)
	{
		this.root = root;
	}
	public void setTemplatePath(String sTemplate)
	{
		// This appends to the current template, so a configured directory plus "p30/p301.pdf"
		// gives the full path. Calling it twice appends twice.
		this.template = this.template + sTemplate;		
	}
	public void setNewPDFPath(String sNewPDFPath)
	{
		// The name is trimmed and joined to root with no separator: root "/out/" and " 456 " give
		// "/out/456.pdf". Root must therefore end in a separator.
		this.newPDFFile = this.root + sNewPDFPath.trim() + ".pdf";		
	}
	public void setNewFDFPath(String sNewFDFPath)
	{
		this.newFDFFile = this.root + sNewFDFPath.trim() + ".fdf";		
	}
	/**
	 * Gets the location (on the local filesystem) of the form template.
	 * 
	 * @return template The form template of the pdf file.
	 */
	public String getTemplatePath()
	{
		return this.template;
	}
	public String getNewPDFPath()
	{
		return this.newPDFFile;
	}
	public String getNewFDFPath()
	{
		return this.newFDFFile;
	}
	
	/**
	 * Sets the value, or data for a field in the form template.
	 *
	 * @param fieldName The name of the field in the form template.
	 * @param value The value of that field in the form template.
	 */
	public void setValue(String fieldName, String value)
	{
		// Hashtable rejects null keys and values, so a null field value throws here. A repeated
		// field name replaces the earlier value.
		formFields.put(fieldName,value);
	}

	/**
	 * Gets the value, or data for a field in the form template.
	 *
	 * @param fieldName The name of the field in the form template.
	 * @return value The value of that field in the form template
	 */
	public String getValue(String fieldName)
	{
		return (String)formFields.get(fieldName);
	}

	private void write(FileOutputStream fos, String data) throws Throwable
	{
		//encode the data as ISO-8859-15 so that
		//accents and other foreign characters are preserved
		fos.write(data.getBytes("ISO-8859-15"));
	}

	private String escape(String unescapedStr)
	{
		// Parentheses delimit FDF string literals, so each one gets a backslash: "a(b)" becomes
		// "a\(b\)". All other characters pass through unchanged.
		StringTokenizer st = new StringTokenizer(unescapedStr, "()", true);
        StringBuffer sb = new StringBuffer(unescapedStr.length() + 20);
        while(st.hasMoreTokens())
        {
        	String token = st.nextToken();
			if (token.equals("(") || token.equals(")"))
				sb.append("\\");
			sb.append(token);
		}
		return sb.toString();
	}

	/**
	 * Fills the template with the stored fields and writes the new PDF. Every failure, including a
	 * non-zero tkmerge exit, is logged and reported as false rather than thrown.
	 */
	public boolean merge()
	{
		boolean bResult = true;
		log.debug("Using FDF Merge: -> bUseITEXT: " + bUseITEXT);
		try
		{
			PdfReader templateReader = null;
			PdfStamper stamper = null;
			AcroFields fieldFiller = null;
			FileOutputStream fos = null;
			StringBuffer fdfBuffer = new StringBuffer();
			
	
			if(bUseITEXT) {
				log.debug("Creating pdfStamper for: Template = " + template);
				log.debug("Creating pdfStamper for: Pdf = " + newPDFFile);
				templateReader = new PdfReader(template);
				// Opening the stamper creates or truncates the output PDF before any field is set.
				stamper = new PdfStamper(templateReader, new FileOutputStream(newPDFFile));
				fieldFiller = stamper.getAcroFields();
				// The FDF is built in memory only to be parsed back by FdfReader. /F names the
				// template the fields belong to.
				fdfBuffer.append( "%FDF-1.2\n\n" +
						"1 0 obj\n" +
						"<<\n" +
						"/FDF << /F (").append(template).append(")" +
						"/Fields 2 0 R >>\n" +
						">>\n" +
						"endobj");
				fdfBuffer.append("\n2 0 obj\n[\n");
			}
			else {
				log.debug("Creating new FDF File = " + newFDFFile);
				fos = new FileOutputStream(newFDFFile);
				write(fos, "%FDF-1.2\n\n" +
						"1 0 obj\n" +
						"<<\n" +
						"/FDF << /F (" + template + ")" +
						"/Fields 2 0 R >>\n" +
						">>\n" +
						"endobj");
				write(fos, "\n2 0 obj\n[\n");
			}
				
			// Hashtable enumeration order is unspecified, so field entries are written in no fixed
			// order.
			Enumeration fieldNames = formFields.keys();

			while (fieldNames.hasMoreElements())
			{
				String key = (String)fieldNames.nextElement();
				String value = (String)formFields.get(key);
				if(bUseITEXT) {
					fdfBuffer.append("<< /T (").append(escape(key)).append(")/V(").append(escape(value)).append(") >>") ;
				} else {
					write(fos, "<< /T (" + escape(key) + ")/V(" + escape(value) + ") >>");
				}	
			}
	
			if(bUseITEXT) {
				fdfBuffer.append("\n\n]\n" + 
						"endobj\n" +
						"trailer\n" +
						"<<\n" +
						"/Root 1 0 R\n\n" +
						">>\n" +
						"%%EOF\n");
				FdfReader fdfReader = new FdfReader(fdfBuffer.toString().getBytes());
				fieldFiller.setFields(fdfReader);
				// Flattening must be set before close(). The output then holds the values as plain
				// content with no editable fields.
				stamper.setFormFlattening(true);  // Add to lock form
				
				// close() writes the filled PDF. The reader is closed afterwards because the
				// stamper reads from it until then.
				stamper.close();
				templateReader.close();
				log.debug("i-text PDF completed");
			} else {
				write(fos, "\n\n]\n" + 
						"endobj\n" +
						"trailer\n" +
						"<<\n" +
						"/Root 1 0 R\n\n" +
						">>\n" +
						"%%EOF\n");
				// The FDF file must be closed before tkmerge runs, so the tool sees the complete
				// file.
				fos.close();
				log.info("Generate FDF file completed");
				//now run the TK FDF Merge over the generated FDF file
				log.info("Starting TKFDF Merge Command line execution");
				Runtime runtime = Runtime.getRuntime();
				String executeString = null;
				String[] execStr = new String[8];
				Process process = null;
				if (bOffline && !OSUtils.isMac())
				{
					// Offline on non-Mac, one command string is built. Only the tool and template
					// paths are quoted, so those two may contain spaces.
					executeString = "\"" + tkmergeApp + "\"" + " " + "\"" + template + "\"" + 
							" fill_form " + newFDFFile +" output "+ newPDFFile + " flatten" + " " + "dont_ask";
					log.info("executeString : " + executeString);
					process = runtime.exec(executeString);
				}else{
					// Elsewhere each argument is a separate array element, so no quoting is
					// needed.
					execStr[0] = tkmergeApp;
					execStr[1] = template;
					execStr[2] = "fill_form";
					execStr[3] = newFDFFile;
					execStr[4] = "output";
					execStr[5] = newPDFFile;
					execStr[6] = "flatten";
					execStr[7] = "dont_ask";
					log.info("executeString : " + Arrays.toString(execStr)); 
					process = runtime.exec(execStr);
				}
				// Blocks until tkmerge exits. Any non-zero exit code counts as a failed merge.
				int errorLevel = process.waitFor();
				if (errorLevel != 0) 
					throw new FDFMergeException(FDFMergeException.MERGE_FAILED);
			}
		}
		catch (Throwable t) 
		{
			log.error("Error ::" , t);
			bResult = false;
		}
		return bResult;
	}
	// test the FDFMerge Class
	public static void main(String[] args) 
	{
		try
		{
			// This test run uses the Config constructor, so configuration must be available.
			FDFMerge fdfMerge = new FDFMerge();
			String sPRN = "456";
			String sPRN1 = "456";
			String sNewFDFFilePath = null;
			String sNewPDFFilePath = null;
			String sTemplatePath = null;
			boolean result = false;
			String sCustname = "Name2";
			String sRegistration = "00000000T2";
			String idPrn = "123";
			String sPaye = "3000";
			String sPrsi = "2000";
			String sTotal = "5000";
			String sPay = "5000";
			String sBankAcct = "22222222";
			String sSortCode = "22-22-22";
			String sRecDate = "22/22/2222";
			String sDueDate = "22/22/2222";
			int iDueDate = 0;
			String sPeriod = "Nov - Dec 2222";
			String sCurrency = "Euro";
			String sPath = "";
			fdfMerge.setNewFDFPath(sPRN);
			sNewFDFFilePath = fdfMerge.getNewFDFPath();
			log.debug("New FDF Path : " + sNewFDFFilePath);
			fdfMerge.setNewPDFPath(sPRN1);
			sNewPDFFilePath = fdfMerge.getNewPDFPath();
			log.debug("New PDF Path : " + sNewPDFFilePath);
			fdfMerge.setTemplatePath("p30/p301.pdf");
			sTemplatePath = fdfMerge.getTemplatePath();
			log.debug("Template Path : " + sTemplatePath);
			fdfMerge.setValue("RECDDATE", sRecDate);
			fdfMerge.setValue("PRN1", idPrn);
			fdfMerge.setValue("REGNO", sRegistration);
			fdfMerge.setValue("PRN2", idPrn);
			fdfMerge.setValue("CUSTNAME", sCustname);
			fdfMerge.setValue("TAXPERIOD", sPeriod);
			fdfMerge.setValue("DUEDATE",sDueDate);
			fdfMerge.setValue("PAYE",sPaye);
			fdfMerge.setValue("PRSI", sPrsi);
			fdfMerge.setValue("TOTAL", sTotal);
			fdfMerge.setValue("ACCOUNTNO", sBankAcct);
			fdfMerge.setValue("SORTCODE", sSortCode);
			fdfMerge.setValue("AMTPAID", sPay);
			result = fdfMerge.merge();
			if(result)
				log.debug("FDF Merge Worked !!!");
			else
				log.debug("FDF Merge Failed !!!");
		}
		catch(Exception e)
		{
			log.error("Error :: ", e);
		}
	}
}
