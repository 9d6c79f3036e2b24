package ie.ixtetec.service.data;

import java.io.Serializable;
import java.util.Date;

/**
 * Holds data from a message object
 *
 **/

public class InMessage implements Serializable {
    /**
     * No constructor sets values, so a new InMessage holds nulls and zeros, the same state reset
     * leaves.
     */
    public String sMessageID;
    public String sInStatus;
    public Date dtStatusChange;
    public int nSource;
    public int nDestination;
    public String sDocumentType;
    public String sMessage;


    /**
     * toString allows one to dump the contents of the class returned as a String
     *
     * @return A String representation of the class
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();

        sb.append("sMessageID: ").append(sMessageID).append(", ");
        sb.append("sInStatus: ").append(sInStatus).append(", ");
        sb.append("dtStatusChange: ").append(dtStatusChange).append(", ");
        sb.append("nSource: ").append(nSource).append(", ");
        sb.append("nDestination: ").append(nDestination).append(", ");
        sb.append("sDocumentType: ").append(sDocumentType).append(", ");
        // The output ends with ", " rather than a newline, and sMessage is printed in full.
        sb.append("sMessage: ").append(sMessage).append(", ");

        return sb.toString();
    }

    public void reset() {
        sMessageID = null;
        sInStatus = null;
        dtStatusChange = null;
        nSource = 0;
        nDestination = 0;
        sDocumentType = null;
        sMessage = null;
    }
}
