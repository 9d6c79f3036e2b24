/*
 * Serializable message record keyed by an OMNoticeMessageId, which is a notice id plus a sequence
 * number. It carries the addressee and subject accounts, a subject id, a timestamp, a prnId and a
 * sub-notice id. It is a plain holder: accessors store and return values unchanged.
 */
package ie.ixtetec.ros.type;

import ie.ixtetec.type.AccountId;

import java.io.Serializable;
import java.util.Date;

public class OMNoticeMessage implements Serializable {

    private OMNoticeMessageId id;

    /**
     * The addressee and subject are separate AccountId references; they may point to the same
     * account, and nothing here requires them to differ.
     */
    private AccountId accountIdAddressee;

    private AccountId accountIdSubject;

    private String subjectId;

    /**
     * The timestamp is stored and returned as the same Date object, so a caller that changes it
     * changes this record.
     */
    private Date timeStamp;

    /**
     * prnId is a primitive long, so an unset value reads as 0 rather than null.
     */
    private long prnId;

    /**
     * This is a plain string, and nothing in this class checks it against an OMSubNoticeId.
     */
    private String subNoticeId;

    public OMNoticeMessage() {
    }

    public OMNoticeMessageId getId() {
        return id;
    }

    public void setId(OMNoticeMessageId id) {
        this.id = id;
    }

    public AccountId getAccountIdAddressee() {
        return accountIdAddressee;
    }

    public void setAccountIdAddressee(AccountId accountIdAddressee) {
        this.accountIdAddressee = accountIdAddressee;
    }

    public AccountId getAccountIdSubject() {
        return accountIdSubject;
    }

    public void setAccountIdSubject(AccountId accountIdSubject) {
        this.accountIdSubject = accountIdSubject;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public long getPrnId() {
        return prnId;
    }

    public void setPrnId(long prnId) {
        this.prnId = prnId;
    }

    public Date getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Date timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSubNoticeId() {
        return subNoticeId;
    }

    public void setSubNoticeId(String subNoticeId) {
        this.subNoticeId = subNoticeId;
    }
}
