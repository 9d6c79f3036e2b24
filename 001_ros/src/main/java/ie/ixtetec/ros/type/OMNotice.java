/*
 * Serializable record keyed by an OMNoticeId, which combines language, notice id and account type.
 * It adds a form type code and the inInboxRec flag. Until they are set, the code is 0 and the flag
 * is false.
 */
package ie.ixtetec.ros.type;

import java.io.Serializable;

public class OMNotice implements Serializable {

    private OMNoticeId id;

    private int cdTypeForm;

    private boolean inInboxRec;

    public OMNoticeId getId() {
        return id;
    }

    public void setId(OMNoticeId id) {
        this.id = id;
    }

    public int getCdTypeForm() {
        return cdTypeForm;
    }

    public void setCdTypeForm(int cdTypeForm) {
        this.cdTypeForm = cdTypeForm;
    }

    public boolean isInInboxRec() {
        return inInboxRec;
    }

    public void setInInboxRec(boolean inInboxRec) {
        this.inInboxRec = inInboxRec;
    }
}
