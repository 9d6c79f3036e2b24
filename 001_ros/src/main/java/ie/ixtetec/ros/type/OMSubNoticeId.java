/*
 * Composite key made of two strings, a notice id and a sub-notice id. equals compares both after
 * trimming surrounding whitespace, and hashCode adds the hashes of the untrimmed strings, counting
 * a null string as 0.
 */
package ie.ixtetec.ros.type;

import java.io.Serializable;

public class OMSubNoticeId implements Serializable {

    private String omNoticeId;

    private String omNoticeSubId;

    public OMSubNoticeId() {

    }

    public OMSubNoticeId(String omNoticeId, String omNoticeSubId) {
        this.omNoticeId = omNoticeId;
        this.omNoticeSubId = omNoticeSubId;
    }

    @Override
    public boolean equals(Object other) {
        if ((this == other)){
            return true;
        }
        if ((!(other instanceof OMSubNoticeId))){
            return false;
        }   
        OMSubNoticeId bal = (OMSubNoticeId) other;
        // The notice ids are checked first, then the sub ids; for example, ("N1 ", "S2") equals
        // ("N1", " S2"), while ("N1", "S2") does not equal ("N1", "S3").
        if (!bal.getOmNoticeId().trim().equals(this.getOmNoticeId().trim())) {
            return false;
        } else {
            if (!bal.getOmNoticeSubId().trim().equals(this.getOmNoticeSubId().trim())) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        return ((this.getOmNoticeId() == null) ? 0 : this.getOmNoticeId().hashCode()) +
            ((this.getOmNoticeSubId() == null) ? 0 : this.getOmNoticeSubId().hashCode());
    }

    public String getOmNoticeId() {
        return omNoticeId;
    }

    public void setOmNoticeId(String omNoticeId) {
        this.omNoticeId = omNoticeId;
    }

    public String getOmNoticeSubId() {
        return omNoticeSubId;
    }

    /**
     * Writes omNoticeSubId, the field that getOmNoticeSubId reads; the two-argument constructor
     * sets the same field.
     */
    public void setOmSubNoticeId(String omNoticeSubId) {
        this.omNoticeSubId = omNoticeSubId;
    }

}
