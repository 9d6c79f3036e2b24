/*
 * Represents a registration permission keyed by internal id, account type and either a type
 * sequence or a TAN id, chosen by the account type. Its equals method decides matches, so a
 * PermissionSet holding these finds one through Vector.contains. Two instances that differ only in
 * an ignored field count as the same permission. The constructors and toString are plain, and main
 * prints a few instances and their comparisons.
 */
package ros.services.data.acl;

import ie.ixtetec.acl.NegativePermission;

import java.io.Serializable;

import ros.utils.Log;

/**
 *  An instance of this class represents a permission allowing or denying registration process to be executed.
 */
public class RegistrationPermission implements NegativePermission, Serializable
{
    /** Log instance for the class */
    private static final Log log = Log.getLog(RegistrationPermission.class);

    private int idInternal;
    private int cdTypeAcct;
    private int idTypeSeq;
    private int idTan;


    public RegistrationPermission()
    {
        this.idInternal = 0;
        this.cdTypeAcct = 0;
        this.idTypeSeq = 0;
        this.idTan = 0;
    }

    /**
     * Leaves idTan at its default of zero, so two such objects with account type 81 match on id
     * and account type alone.
     */
    public RegistrationPermission(int idInternal, int cdTypeAcct, int idTypeSeq)
    {
        this.idInternal = idInternal;
        this.cdTypeAcct = cdTypeAcct;
        this.idTypeSeq = idTypeSeq;
    }
    
    public RegistrationPermission(int idInternal, int cdTypeAcct, int idTypeSeq, int idTan)
    {
        this.idInternal = idInternal;
        this.cdTypeAcct = cdTypeAcct;
        this.idTypeSeq = idTypeSeq;
        this.idTan = idTan;
    }


    public int getIdInternal()
    {
        return this.idInternal;
    }

    public void setIdInternal(int idInternal)
    {
        this.idInternal = idInternal;
    }

    public int getCdTypeAcct()
    {
        return this.cdTypeAcct;
    }

    public void setCdTypeAcct(int cdTypeAcct)
    {
        this.cdTypeAcct = cdTypeAcct;
    }

    public int getIdTypeSeq()
    {
        return this.idTypeSeq;
    }

    public void setIdTypeSeq(int idTypeSeq)
    {
        this.idTypeSeq = idTypeSeq;
    }

    public int getIdTan()
    {
        return this.idTan;
    }

    public void setIdTan(int idTan)
    {
        this.idTan = idTan;
    }


    /**
     * Determines if some object is equal to this instance.
     *
     * @param anotherRegistrationPermission Object with which to compare.
     * @return  <code>true</code> if another object is a <code>RegistrationPermission</code> and its <code>idInternal</code>, <code>cdTypeAcct</code> and <code>idTypeSeq</code>
     * (<code>idTan</code> instead of <code>idTypeSeq</code> when both account types are 81) are the same as this one;
     * <code>false</code> otherwise.
     */
    public boolean equals(Object anotherRegistrationPermission)
    {
        // Needs an exact class match, so a subclass never equals a RegistrationPermission; a null
        // argument throws NullPointerException from getClass().
        if(anotherRegistrationPermission.getClass().equals(this.getClass()))
        {
            RegistrationPermission another = (RegistrationPermission) anotherRegistrationPermission;
            log.debug(" before check");

            // idTan is compared instead of idTypeSeq only when both sides have account type 81:
            // (5, 81, seq 1, tan 7) equals (5, 81, seq 2, tan 7). If only one side is 81, the else
            // branch runs and fails on the account type.
            if (this.cdTypeAcct == 81 && another.getCdTypeAcct() == 81){ //VRT
                log.debug("VRT");
                if(another.getIdInternal() == this.idInternal && another.getCdTypeAcct() == this.cdTypeAcct && another.getIdTan() == this.idTan ){
                    log.debug("Registration permissions equals VRT ");
                    return true;
                }
            }else{
                // Otherwise idTan is ignored: (5, 10, seq 1, tan 7) equals (5, 10, seq 1, tan 9).
                if(another.getIdInternal() == this.idInternal && another.getCdTypeAcct() == this.cdTypeAcct && another.getIdTypeSeq() == this.idTypeSeq){
                    log.debug("RegistrationPermissions equal non P6 taxes");
                    return true;
                }
            }
        }
        return false;
    }


    /** Converts this instance to string */
    public String toString()
    {
        // idTan is left out of the text form.
        return "idInternal=" + this.idInternal + "\n" + "cdTypeAcct=" + this.cdTypeAcct + "\n" + "idTypeSeq=" + this.idTypeSeq;
    }


    /**
     * rp1 and rp5 share all three values, so only the last comparison logs true; the other pairs
     * differ in id, account type and sequence in turn.
     */
    public static void main(String[] args)
    {
        RegistrationPermission rp1 = new RegistrationPermission(1, 1, 1);
        RegistrationPermission rp2 = new RegistrationPermission(2, 1, 1);
        RegistrationPermission rp3 = new RegistrationPermission(2, 2, 1);
        RegistrationPermission rp4 = new RegistrationPermission(2, 2, 2);
        RegistrationPermission rp5 = new RegistrationPermission(1, 1, 1);

        log.debug(rp1.toString());
        log.debug(rp2.toString());
        log.debug(rp3.toString());
        log.debug(rp4.toString());
        log.debug(rp5.toString());

        log.debug("rp1 equals rp2" + String.valueOf(rp1.equals(rp2)));
        log.debug("rp1 equals rp2" + String.valueOf(rp2.equals(rp3)));
        log.debug("rp1 equals rp2" + String.valueOf(rp3.equals(rp4)));
        log.debug("rp1 equals rp2" + String.valueOf(rp1.equals(rp5)));
    }

}
