/*
 * Holds the criteria for an inbox search: a file id, a source code, a sequence number and three
 * booleans selecting payments, declarations and returns. A new instance matches the defaults of an
 * empty file id, zeros and all three flags false. The copy constructor duplicates every field, and
 * toString lists them one per line for logging.
 */
package ros.services.data;

import java.io.Serializable;

import ros.utils.Log;

public class InboxSearchType implements Serializable
{

    /**
     * Used by main to write the default instance to the debug log.
     */
    private static Log log = Log.getLog (InboxSearchType.class);

    public  String  sIdFile;
    public  int     iCdSource;
    public  int     iIdNumSeq;
    /**
     * Each of the three booleans starts false, so a caller must switch on the kinds of item it
     * wants.
     */
    public  boolean bPayment;
    public  boolean bDeclaration;
    public  boolean bReturn;

    // *****************************************************************************************************************

    public  InboxSearchType () 
    {
        // new String("") creates a distinct empty string object, not the shared literal; equals
        // still treats it as empty.
        sIdFile         = new String ("");
        iCdSource       = 0;
        iIdNumSeq       = 0;
        bPayment        = false;
        bDeclaration    = false;
        bReturn         = false;
    }

    // *****************************************************************************************************************

    public InboxSearchType (InboxSearchType another) 
    {
        // Copies all six fields; the String is shared, which is harmless because String is
        // immutable.
        sIdFile         = another.sIdFile;
        iCdSource       = another.iCdSource;
        iIdNumSeq       = another.iIdNumSeq;
        bPayment        = another.bPayment;
        bDeclaration    = another.bDeclaration;
        bReturn         = another.bReturn;
    }

    // *****************************************************************************************************************

    @Override
    public String toString () 
    {
        // Each field is preceded by a newline, so the result starts with a line break and ends
        // without one.
        StringBuffer sb = new StringBuffer ();

        sb.append ("\nsIdFile = ").append (sIdFile);
        sb.append ("\niCdSource = ").append (iCdSource);
        sb.append ("\niIdNumSeq = ").append (iIdNumSeq);
        sb.append ("\nbPayment = ").append (bPayment);
        sb.append ("\nbDeclaration = ").append (bDeclaration);
        sb.append ("\nbReturn = ").append (bReturn);

        return sb.toString ();
    }

    // *****************************************************************************************************************

    public static void main (String [] args) {

        // Logs a default-built instance, which shows every field at its initial value.
        InboxSearchType inboxSearchType = new InboxSearchType ();
        log.debug("ros.services.data.InboxSearchType" + inboxSearchType.toString());
    }

    // *****************************************************************************************************************
}
