package ros.services.data.acl;

import ie.ixtetec.acl.NegativePermission;

import java.io.Serializable;

/**
 *  An instance of this class represents a permission which belongs to every user
 *  but due to restriction is not active.
 */
public class IndirectPermission implements NegativePermission, Serializable
{
    private int idInternal;
    private int cdTypeAcct;
    private int idTypeSeq;
    private int nPermission;


    /**
     * Only idInternal is set here; the other three fields keep the Java default of zero.
     */
    public IndirectPermission()
    {
        this.idInternal = 0;
    }

    public IndirectPermission(int idInternal, int cdTypeAcct, int idTypeSeq, int nPermission)
    {
        this.idInternal = idInternal;
        this.cdTypeAcct = cdTypeAcct;
        this.idTypeSeq = idTypeSeq;
        this.nPermission = nPermission;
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


    public int getPermission()
    {
        return this.nPermission;
    }

    public void setPermission(int nPermission)
    {
        this.nPermission = nPermission;
    }


    /**
     * Determines if some object is equal to this instance.
     *
     * @param anotherIndirectPermission  Object with which to compare.
     * @return  <code>true</code> if another object is an <code>IndirectPermission</code> and its <code>idInternal</code>, <code>cdTypeAcct</code>, <code>idTypeSeq</code> and <code>nPermission</code> are the same as this one;
     * <code>false</code> otherwise.
     */
    public boolean equals(Object anotherIndirectPermission)
    {
        // Unlike the other permission classes this uses instanceof, so a subclass instance can be
        // equal to this one. A null argument gives false.
        if(anotherIndirectPermission instanceof IndirectPermission)
        {
            IndirectPermission another = (IndirectPermission) anotherIndirectPermission;

            // All four fields must match; differing only in nPermission is enough to be unequal.
            if(another.getIdInternal() == this.idInternal && another.getCdTypeAcct() == this.cdTypeAcct && another.getIdTypeSeq() == this.idTypeSeq && another.getPermission() == this.nPermission)
                return true;
        }

        return false;
    }


    /** Converts this instance to string */
    public String toString()
    {
        return "idInternal=" + this.idInternal + ": cdTypeAcct = "+ this.cdTypeAcct + ": idTypeSeq = " + this.idTypeSeq + ": nPermission = " + nPermission;
    }

}
