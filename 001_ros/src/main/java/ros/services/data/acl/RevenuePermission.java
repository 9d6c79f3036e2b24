package ros.services.data.acl;

import ie.ixtetec.acl.NegativePermission;
import ie.ixtetec.acl.PositivePermission;

import java.io.Serializable;

import ros.utils.Log;

/**
 *  An instance of this class represents a permission to execute one of the actions.
 */
public class RevenuePermission implements PositivePermission, NegativePermission, Serializable
{
    /** Log instance for the class */
    private static Log log = Log.getLog(RevenuePermission.class);
    /**
     * It is both a positive and a negative permission, so it can sit in either kind of
     * PermissionSet.
     */
    private int cdTypeFunc;


    public RevenuePermission()
    {
        this.cdTypeFunc = 0;
    }

    public RevenuePermission(int cdTypeFunc)
    {
        this.cdTypeFunc = cdTypeFunc;
    }


    public int getCdTypeFunc()
    {
        return this.cdTypeFunc;
    }

    public void setCdTypeFunc(int cdTypeFunc)
    {
        this.cdTypeFunc = cdTypeFunc;
    }


    /**
     * Determines if some object is equal to this instance.
     *
     * @param anotherRevenuePermission  Object with which to compare.
     * @return  <code>true</code> if another object is a <code>RevenuePermission</code> and its <code>cdTypeFunc</code> is the same as this one;
     * <code>false</code> otherwise.
     */
    public boolean equals(Object anotherRevenuePermission)
    {
        // The argument must not be null. Classes must match exactly, so an equal cdTypeFunc in
        // another permission type does not match.
        if(anotherRevenuePermission.getClass().equals(this.getClass()))
        {
            RevenuePermission another = (RevenuePermission) anotherRevenuePermission;

            if(another.getCdTypeFunc() == this.cdTypeFunc)
                return true;
        }

        return false;
    }


    /** Converts this instance to string */
    public String toString()
    {
        return "cdTypeFunc=" + this.cdTypeFunc;
    }


    public static void main(String[] args)
    {
        RevenuePermission rp1 = new RevenuePermission(1);
        RevenuePermission rp2 = new RevenuePermission(2);
        RevenuePermission rp3 = new RevenuePermission(1);

        log.debug(rp1.toString());
        log.debug(rp2.toString());
        log.debug(rp3.toString());

        log.debug(String.valueOf(rp1.equals(rp2)));
        // rp1 and rp3 both carry function 1, so this logs true; rp1 against rp2 logs false.
        log.debug(String.valueOf(rp1.equals(rp3)));

    }

}
