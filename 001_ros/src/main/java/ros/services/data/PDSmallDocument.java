package ros.services.data;

import ie.ixtetec.service.data.AccountPK;

import java.io.Serializable;
import java.util.Date;

/**
 * A small block of information about what document has been archived by the service.
 */
public class PDSmallDocument extends AccountPK implements Serializable
{

    public int    nExporterTAN;       // TAN exporter 
    public String sCdTypeAcct;        // Account Type
    public int    nCdTypeForm;        // Form Type
    public String sCdTypeForm;        // Form Type
    public int    nCdSource;          // Document Source
    public int    nIdNumSeq;          // Document Sequence
    public String sRefNo;             // reference number
    public String sIdFile;            // file id
    public int    nStatus;            // status of item
    public String sStatus;            // status text
    public String sDeclarantName;     // Declarant Name
    /**
     * The TAN is held twice, as text here and as an int in nDecTANNo. This class keeps neither
     * that pair nor nCdTypeForm and sCdTypeForm in step.
     */
    public String sDeclarantTANNo;    // Declarant TAN Number, string format
    public int    nDecTANNo;          // Declarant TAN Number, integer format
    public String sArchiveName;       // name of archive file
    public Date   dtAccept;           // date-time accepted
    public boolean bErrors;
    public String   inArchive;
    public boolean bRead;
    public Date    dtPeriodAcctBegin;
    public int qtFormVersion;
    public String sInRead;
    public Date dtIssue; //date issued

    /**
     * Sets nothing, so every String and Date starts null and every number at 0. toString prints
     * "null" for unset text.
     */
    public PDSmallDocument ()
    {
    }

    /**
     * Return the header in a string format.
     */
    public String toString ()
    {
        // 200 is only the starting capacity; the buffer grows if the values are longer.
        StringBuffer sb = new StringBuffer(200);

        // Prints only some fields; nCdSource, nIdNumSeq, sIdFile, the dates other than dtAccept
        // and the read and archive flags are left out.
        sb.append (" SMALL DOCUMENT \n");

        sb.append (" --------------------\n");

        sb.append (" nExporterTAN   .......  ").append (nExporterTAN).append ("\n");

        sb.append (" cdTypeAcct .......  ").append (cdTypeAcct).append ("\n");

        sb.append (" nCdTypeForm .......  ").append (nCdTypeForm).append ("\n");

        sb.append (" sRefNo ....  ").append (sRefNo).append ("\n");

        sb.append (" nStatus  ").append (nStatus).append ("\n");

        sb.append (" sStatus  ....  ").append (sStatus).append ("\n");

        sb.append (" sDeclarantName        ....  ").append (sDeclarantName).append ("\n");
        
        sb.append (" sDeclarantTANNo .........  ").append (sDeclarantTANNo).append ("\n");
        
        sb.append (" sArchiveName .........  ").append (sArchiveName).append ("\n");

        sb.append (" dtAccept ....  ").append (dtAccept).append ("\n");

        return sb.toString ();
    }
}
