package ros.utils;

import java.io.File;
import java.util.Hashtable;

import ros.config.Config;

/**
 * This class a top level utility responsible for managing
 * requests for the generation of PDFs in the CIS application.
 *
 * The class caches the outstanding or generated PDF threads
 * for later reference so the thread can be controlled e.g.
 * joined with to wait for termination if required.
 *
 */
public class PDFManager
{


    /**
    * Stores all currently generating threads in a hashtable
    * to be controlled using the filename representing the thread's
    * request.
    **/
    private static Hashtable htPdfThreads = new Hashtable();

    /**
     * Status codes returned by getStatus and generatePDF.
     */
    public final static int STARTED = 1;
    public final static int IN_PROCESS = 2;
    public final static int READY = 3;
    public final static int NOT_FOUND = 0;


    public static int getStatus(PDFMaker pdfMaker)
    {
        return getStatus(pdfMaker.getFilename());
    }

    public static int getStatus(String sFileName)
    {
        Config config = Config.getInstance();

        String sParentPDFPath = config.get("/PDFUtil/CISRootDir");

        // Built by plain string concatenation, so CISRootDir must end with a separator.
        File file = new File( sParentPDFPath + sFileName + ".pdf");
        if ( file.exists())
            return READY;
        else
        {
            if ( htPdfThreads.containsKey(sFileName))
            {
                Thread aPDFThread = (Thread)htPdfThreads.get(sFileName);
                // A finished thread is removed from the table and reported READY, even when no
                // file exists.
                if (aPDFThread.isAlive())
                    return IN_PROCESS;
                else
                {
                    htPdfThreads.remove(sFileName);
                    return READY;
                }
            }
            else
            {
                return NOT_FOUND;
            }
        }

    }



     public static int getStatus(String sFileName, boolean bITP)
     {
        if ( bITP ) {

        Config config = Config.getInstance();
        String sParentPDFPath = config.get("/PDFUtil/RootDir");
        // ITP files sit under RootDir plus this subpath, but the thread table shares its keys with
        // non-ITP requests.
        String sITPPath = "/cis/itp/";
        File file = new File( sParentPDFPath + sITPPath + sFileName+".pdf");
        if ( file.exists())
            return READY;
        else
        {
            if ( htPdfThreads.containsKey(sFileName))
            {
                Thread aPDFThread = (Thread)htPdfThreads.get(sFileName);
                if (aPDFThread.isAlive())
                    return IN_PROCESS;
                else
                {
                    htPdfThreads.remove(sFileName);
                    return READY;
                }
            }
            else
            {
                return NOT_FOUND;
            }
        }
       }
       else
       {
         return getStatus(sFileName);
       }
     }


    public static int generatePDF(PDFMaker aPdfMaker)
    {
        int nCurrentStatus =  getStatus(aPdfMaker);

        // Only NOT_FOUND starts a new thread; READY and IN_PROCESS are returned unchanged. The
        // status check uses the CISRootDir path.
        if (nCurrentStatus == PDFManager.NOT_FOUND)
        {
            Thread tPDFThread = new Thread(aPdfMaker);
            tPDFThread.start();
            htPdfThreads.put(aPdfMaker.getFilename(),tPDFThread) ;
            // As the thread was found not to exist it
            // must have been started.
            nCurrentStatus = PDFManager.STARTED;
        }
        return nCurrentStatus;
    }

}
