/*
 * Composite key built from a language, a notice id and an account type. Its equals method compares
 * languages with equals, notice ids after trimming surrounding whitespace, and account types by
 * reference. hashCode adds up the hashes of the three parts.
 */
package ie.ixtetec.ros.type;

import ie.ixtetec.type.AccountType;

import java.io.Serializable;

public class OMNoticeId implements Serializable {
    
    /**
     * The ENGLISH default applies to the no-argument and two-argument constructors; the
     * three-argument constructor replaces it with whatever it is given, null included.
     */
    private Language language = Language.ENGLISH;

    private String noticeId;

    private AccountType accountType;

    public OMNoticeId() {

    }

    public OMNoticeId(Language language, String noticeId, AccountType accountType) {
        this.language = language;
        this.noticeId = noticeId;
        this.accountType = accountType;
    }

    public OMNoticeId(String noticeId, AccountType accountType) {
        this.noticeId = noticeId;
        this.accountType = accountType;
    }

    @Override
    public boolean equals(Object other) {
        if ((this == other)){
            return true;
        }
        if ((!(other instanceof OMNoticeId))){
            return false;
        }
        OMNoticeId bal = (OMNoticeId) other;
        // Comparison order is language, then notice id, then account type, and the first mismatch
        // returns false.
        if (!bal.getLanguage().equals(this.getLanguage())) {
            return false;
        } else {
            // Both ids are trimmed before they are compared, so "N100 " and "N100" match when the
            // language and account type are also the same.
            if (!bal.getNoticeId().trim().equals(this.getNoticeId().trim())) {
                return false;
            } else {
                if (bal.getAccountType() != this.getAccountType()) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // Sums the hashes of the language, the notice id as stored and the account type, with 0
        // for each null part.
        return ((this.getLanguage() == null) ? 0 : this.getLanguage().hashCode()) +
                ((this.getNoticeId() == null) ? 0 : this.getNoticeId().hashCode()) +
                ((this.getAccountType() == null) ? 0 : this.getAccountType().hashCode());
    }

    public Language getLanguage() {
        return language;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public AccountType getAccountType() {
        return accountType;
    }

    public void setAccountType(AccountType accountType) {
        this.accountType = accountType;
    }
}
