package ros.utils;

import com.lowagie.text.pdf.PdfCopyFields;
import com.lowagie.text.pdf.PdfReader;

import java.io.FileOutputStream;
import java.util.Vector;

import ros.config.Config;

/**
 * The AppendPDF class is used to append several pdf files into one pdf.
 * AppendPDF uses either the iText libraries or the external PDFTk application.
 */
public class AppendPDF {

    //Log.
    private static Log log = Log.getLog(AppendPDF.class);
    //vector to hold the files.
    private Vector vFileList;
    //Location of the AppendPDF application.
    private String appendPDFApp;
    //Location of the CIS (root) directory.
    private String root;
    //Constants for CIS directories.
    private static final String CIS_ITPROOT = "/cis/itp/";
    private static final String CIS_PDFROOT = "/cis/pdf/";
    //Configuration key telling whether iText is used.
    private static final String USE_ITEXT = "/PDFUtil/UseITEXT";
    //New temp textparameterfile used
    private String newParameterFile;
    //New pdffile.
    private String newPDFFile;
    // ProductionControlNumber of the PDF!
    private String PRN;

    boolean bOffline = false;
    /**
     * iText is the default, and only the online constructor can switch it off, so batch instances
     * always merge with iText.
     */
    boolean bUseITEXT = true;

    /**
     * Constructor used when AppendPDF is part of an Online application.
     *  - default argument values come from configuration
     */
    public AppendPDF() {
        vFileList = new Vector();
        Config config = Config.getInstance();
        // Any value other than "false", in any case, keeps iText. A missing key keeps it too.
        String useITEXT = config.get(USE_ITEXT);
        //if 'UseITEXT is set to "false" then bUseITEXT = false (bitext default = true)
        if (useITEXT!= null && useITEXT.equalsIgnoreCase("false"))
            bUseITEXT = false;
        log.debug("bUseITEXT : " + bUseITEXT);

        // Read once here. Later path setters put root in front of every name.
        appendPDFApp = config.get("/PDFUtil/AppLoc");
        root = config.get("/PDFUtil/RootDir");
        newPDFFile = null;
        newParameterFile = null;
        PRN = null;
    }

    /**
     * Constructor used when AppendPDF is part of a Batch task.
     *
     * @param appendPDFApp	- Location of the AppendPDF application.
     * @param root			- Location of the CIS (root) directory.
     * @param newPDFFile	- New pdffile.
     */
    public AppendPDF(String appendPDFApp, String root, String newPDFFile) {
        bOffline = true;
        vFileList = new Vector();
        this.appendPDFApp = appendPDFApp;
        this.root = root;
        // No CIS directory is inserted here, so root must end where the file name begins: root
        // "/data/out/" and "123" give "/data/out/123.pdf".
        this.newPDFFile = this.root + newPDFFile.trim() + ".pdf";
        newParameterFile = null;
        PRN = null;
    }

/**
 * Sets the path and filename of the appended pdf.
 *
 * @param newPDFFile the name of the PDF following /cis/pdf/ in the directory structure
 */
    public void setNewPDFPath(String newPDFFile) {
        // Example: root "/data" and " 123 " give "/data/cis/pdf/123.pdf". The name is trimmed and
        // ".pdf" is appended, so pass it without an extension.
        this.newPDFFile = root + CIS_PDFROOT + newPDFFile.trim() + ".pdf";
    }

/**
 * Sets the path and filename of the appended pdf.
 *
 * @param newPDFFile the name of the PDF following /cis/pdf/ or /cis/itp/ in the directory structure.
 * @param bITP if true filePath goes to /cis/itp/ if false /cis/pdf/
 */
    public void setNewPDFPath(String newPDFFile, boolean bITP) {
        if (bITP)
            this.newPDFFile = root + CIS_ITPROOT + newPDFFile.trim() + ".pdf";
        else
            setNewPDFPath(newPDFFile);
    }

/**
 * Gets the path and filename of the appended pdf.
 *
 * @return newPDFFile the name of the PDF
 */
    public String getNewPDFPath(){
        return newPDFFile;
    }

    public void setNewParameterFilePath(String sNewFileName) {
        // Same layout as the PDF path, but with ".txt".
        newParameterFile = root + CIS_PDFROOT + sNewFileName.trim() + ".txt";
    }

    public void addFile(String sPrn) {
        sPrn = root + CIS_PDFROOT + sPrn.trim() + ".pdf";
        // Files are merged in the order they are added. Each name is stored as a full path, laid
        // out like the output path.
        vFileList.addElement(sPrn);
    }

    public void addFile(String sPrn, boolean bITP) {
        if (bITP) {
            sPrn = root + CIS_ITPROOT + sPrn.trim() + ".pdf";
            vFileList.addElement(sPrn);
        }
        else
            this.addFile(sPrn);
    }

    public void addOfflineFile(String sFile) {
        // Like the batch output path, the name is joined straight onto root with no CIS directory.
        sFile = root + sFile.trim() + ".pdf";
        vFileList.addElement(sFile);
    }

    public String[] getFiles() {
        // Returns a new array of the full paths in merge order, so changing it does not alter the
        // list.
        String[] aFiles = new String[vFileList.size()];

        for (int i = 0; i < aFiles.length; i++) {
            aFiles[i] = (String) vFileList.elementAt(i);
        }

        return aFiles;
    }

    /**
     * Merges all added files into newPDFFile and never throws. Any failure, including a missing
     * input or a non-zero exit of the external tool, is logged and returned as false.
     */
    public boolean append() {
        boolean bResult = true;
        FileOutputStream fos = null;
        try {
            log.debug("Using AppendPDF: -> bUseITEXT: "+bUseITEXT);
            if (bUseITEXT) {
                    // The output file is opened before any input is read, so it is created or
                    // truncated even when a later input fails.
                    fos = new FileOutputStream(newPDFFile);
                    log.debug("newPDFFile"+ newPDFFile);
                    PdfCopyFields copy = new PdfCopyFields(fos);
                    for (int j = 0; j < vFileList.size(); j++) {
                        String appendPDF = ((String) vFileList.elementAt(j)).trim();
                        log.debug("appendPDF"+ appendPDF);
                        PdfReader reader = new PdfReader(appendPDF);  //reads input pdf
                        copy.addDocument(reader);
                    }
                    // Nothing is written out until close merges all the readers added above.
                    copy.close(); //copy all opened readers to the output
            }
            else {  // using PDFTk
                    Vector vCommand = new Vector();
                    // each path is passed as a separate argument, so paths containing spaces need no quoting
                    vCommand.addElement(appendPDFApp);

                    for (int j = 0; j < vFileList.size(); j++) {
                        vCommand.addElement(((String) vFileList.elementAt(j)).trim());
                    }

                    // Final argument order is tool, inputs, "cat", "output", target, "flatten",
                    // "dont_ask"; the inputs must come before "cat".
                    vCommand.addElement("cat");
                    vCommand.addElement("output");
                    vCommand.addElement(newPDFFile);
                    // flatten turns form fields into fixed page content. dont_ask overwrites an
                    // existing output without prompting.
                    vCommand.addElement("flatten");
                    vCommand.addElement("dont_ask");

                    log.info("Starting pdftk command line execution");

                    Runtime runtime = Runtime.getRuntime();
                    String[] executeCommand = (String[]) vCommand.toArray(new String[vCommand.size()]);
                    log.debug("executeString : " + vCommand);
                    Process process = runtime.exec(executeCommand);
                    // Blocks until the tool exits, and only exit code 0 counts as success.
                    int errorLevel = process.waitFor();
                    if (errorLevel != 0) {
                        throw new AppendPDFException(AppendPDFException.APPEND_FAILED);
                    }
            }
        }
        catch (Throwable t) {
            log.error("Error :: ", t);
            bResult = false;
        }
        return bResult;
    }

    // Tests AppendPDF info & logs ...
    public static void main(String[] args) {

        try {
            // Needs the configuration keys read by the default constructor, and the six inputs
            // must exist under root/cis/pdf/.
            AppendPDF appendPdf = new AppendPDF(); // default arguments come from configuration

        //cis/pdf
            String sPRN = "123";
            appendPdf.setNewPDFPath(sPRN);
            String sNewPDF = appendPdf.getNewPDFPath(); //check newly set path
            log.debug("sNewPDF : "+sNewPDF);
            appendPdf.setNewParameterFilePath(sPRN);
            String sPRN1 = "file1";
            String sPRN2 = "file2";
            String sPRN3 = "file3";
            String sPRN4 = "file4";
            String sPRN5 = "file5";
            String sPRN6 = "file6";
            appendPdf.addFile(sPRN1);
            appendPdf.addFile(sPRN2);
            appendPdf.addFile(sPRN3);
            appendPdf.addFile(sPRN4);
            appendPdf.addFile(sPRN5);
            appendPdf.addFile(sPRN6);

            String[] aAddedFiles = appendPdf.getFiles(); //check newly added files

            for(int i=0;i<aAddedFiles.length;i++)
                log.debug("File"+i+" : "+aAddedFiles[i]);

            boolean result = appendPdf.append();
            if(result)
                log.debug("PDFTk Worked !!!");
            else
               log.debug("PDFTk Failed !!!");
            }

        catch (Throwable e) {
            log.error("Error :: ", e);
            }
        }
    }
