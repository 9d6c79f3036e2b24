package ie.ixtetec.service.data;

import java.io.Serializable;

/**
 * Holds the account primary key (idInternal, idTypeSeq, cdTypeAcct).
 *
 **/

public class AccountPK implements Serializable {


    /**
     * Fields are public and feed equals and hashCode; changing one while the key sits in a HashMap
     * or HashSet makes it unfindable.
     */
    public int idInternal;
    public int idTypeSeq;
    public int cdTypeAcct;

    public AccountPK() {
        idInternal = 0;
        idTypeSeq = 0;
        cdTypeAcct = 0;

    }

    /**
     * A null ap throws NullPointerException.
     */
    public AccountPK(AccountPK ap) {

        cdTypeAcct = ap.cdTypeAcct;
        idInternal = ap.idInternal;
        idTypeSeq = ap.idTypeSeq;
    }

    /**
     * toString allows one to dump the contents of the class returned as a String
     *
     * @return A String representation of the class
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();

        sb.append("idInternal: ").append(idInternal).append(", ");
        sb.append("idTypeSeq: ").append(idTypeSeq).append(", ");
        sb.append("cdTypeAcct: ").append(cdTypeAcct).append('\n');

        return sb.toString();
    }

    public void reset(){
        idInternal = 0;
        idTypeSeq = 0;
        cdTypeAcct = 0;
    }

    /**
     * Equal keys always hash alike, but swapped values collide: (1,2,0) and (2,1,0) both give 3.
     */
    public int hashCode() {
        return idInternal + cdTypeAcct + idTypeSeq;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof AccountPK)) {
            return false;
        }
        AccountPK a = (AccountPK) obj;
        return (idInternal == a.idInternal) && (cdTypeAcct == a.cdTypeAcct) && (idTypeSeq == a.idTypeSeq);
    }
}
