/*
 * Composite key pairing a notice id string with a long sequence number. equals trims the notice
 * ids and requires the sequence numbers to be exactly equal. hashCode adds the string's hash to
 * the sequence number narrowed to an int.
 */
package ie.ixtetec.ros.type;

import java.io.Serializable;

public class OMNoticeMessageId implements Serializable {

    private String noticeId;

    private long numSeqNoticeId;

    public OMNoticeMessageId() {

    }

    public OMNoticeMessageId(String noticeId, long numSeqNoticeId) {
        this.noticeId = noticeId;
        this.numSeqNoticeId = numSeqNoticeId;
    }

    @Override
    public boolean equals(Object other) {
        if ((this == other)){
            return true;
        }
        if ((!(other instanceof OMNoticeMessageId))){
            return false;
        }
        OMNoticeMessageId bal = (OMNoticeMessageId) other;
        // Notice ids are compared after trimming, so "A1" with sequence 3 equals " A1 " with
        // sequence 3, but not "A1" with sequence 4.
        if (!bal.getNoticeId().trim().equals(this.getNoticeId().trim())) {
            return false;
        } else {
            if (bal.getNumSeqNoticeId() != this.getNumSeqNoticeId()) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // intValue keeps only the low 32 bits of the sequence number; for example, 4294967297
        // (2^32 + 1) contributes 1, just as 1 does.
        return ((this.getNoticeId() == null) ? 0 : this.getNoticeId().hashCode()) +
                Long.valueOf(this.getNumSeqNoticeId()).intValue();
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public long getNumSeqNoticeId() {
        return numSeqNoticeId;
    }

    public void setNumSeqNoticeId(long numSeqNoticeId) {
        this.numSeqNoticeId = numSeqNoticeId;
    }
    
}
