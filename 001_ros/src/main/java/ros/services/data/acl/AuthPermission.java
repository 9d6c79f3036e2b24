package ros.services.data.acl;

import ie.ixtetec.acl.PositivePermission;

import java.io.Serializable;

import ros.utils.Log;

/**
 *  An instance of this class represents a permission belonging to at least one role from a set of roles.
 *  Such role is an instance of a specific account (in SEED terms).
 */
public class AuthPermission implements PositivePermission, Serializable
{
    /** Log instance for the class */
    private static Log log = Log.getLog(AuthPermission.class);
    /**
     * Level codes, passed as the idLevel argument, for example new AuthPermission(1, VIEW).
     */
    public static final int VIEW = 0;
    public static final int MODIFY = 1;
    public static final int FILE = 2;

    private int cdTypeAcct;
    private int idLevel;


    /**
     * Zero account type and zero level, so this equals any other instance built the same way.
     */
    public AuthPermission()
    {
        this.cdTypeAcct = 0;
        this.idLevel = 0;
    }

    public AuthPermission(int cdTypeAcct, int idLevel)
    {
        this.cdTypeAcct = cdTypeAcct;
        this.idLevel = idLevel;
    }


    public int getCdTypeAcct()
    {
        return this.cdTypeAcct;
    }

    public void setCdTypeAcct(int cdTypeAcct)
    {
        this.cdTypeAcct = cdTypeAcct;
    }

    public int getIdLevel()
    {
        return this.idLevel;
    }

    public void setIdLevel(int idLevel)
    {
        this.idLevel = idLevel;
    }


    /**
     * Determines if some object is equal to this instance.
     *
     * @param anotherAuthPermission  Object with which to compare.
     * @return  <code>true</code> if another object is an <code>AuthPermission</code> and its <code>cdTypeAcct</code> and <code>idLevel</code> are the same as this one;
     * <code>false</code> otherwise.
     */
    public boolean equals(Object anotherAuthPermission)
    {
        // The argument must not be null. Classes must match exactly, so a subclass instance never
        // equals an AuthPermission.
        if(anotherAuthPermission.getClass().equals(this.getClass()))
        {
            AuthPermission another = (AuthPermission) anotherAuthPermission;

            // Both fields must match: (1, VIEW) equals (1, 0) but not (1, MODIFY) or (2, VIEW).
            if(another.getIdLevel() == this.idLevel && another.getCdTypeAcct() == this.cdTypeAcct)
                return true;
        }

        return false;
    }


    /** Converts this instance to string */
    public String toString()
    {
        return "cdTypeAcct=" + this.cdTypeAcct + "\n" + "idLevel=" + this.idLevel;
    }


    public static void main(String[] args)
    {
        AuthPermission ap1 = new AuthPermission(1, VIEW);
        // (2, 1) is the same permission as (2, MODIFY).
        AuthPermission ap2 = new AuthPermission(2, 1);
        AuthPermission ap3 = new AuthPermission(3, 2);
        AuthPermission ap4 = new AuthPermission(1, VIEW);
        AuthPermission ap5 = new AuthPermission(2, VIEW);
        AuthPermission ap6 = new AuthPermission(1, MODIFY);

        log.debug(ap1.toString());
        log.debug(ap2.toString());
        log.debug(ap3.toString());
        log.debug(ap4.toString());
        log.debug(ap5.toString());
        log.debug(ap6.toString());

        log.debug("ap1 equals ap2" + String.valueOf(ap1.equals(ap2)));
        log.debug("ap1 equals ap3" + String.valueOf(ap1.equals(ap3)));
        log.debug("ap1 equals ap4" + String.valueOf(ap1.equals(ap4)));
        log.debug("ap1 equals ap5" + String.valueOf(ap1.equals(ap5)));
        log.debug("ap1 equals ap6" + String.valueOf(ap1.equals(ap6)));

    }

}
