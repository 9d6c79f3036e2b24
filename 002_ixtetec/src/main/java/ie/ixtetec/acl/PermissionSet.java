package ie.ixtetec.acl;

import ie.ixtetec.logging.Log;

import java.io.Serializable;
import java.security.Principal;
import acl.AclEntry;
import acl.Permission;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Implements a PermissionSet holds a series of permissions grouped together.
 *
 *
 */
public final class PermissionSet implements AclEntry, Serializable
{
    private static Log          log         = Log.getLog(PermissionSet.class);

    /**
     * Starts false, and only setNegativePermissions changes it. Nothing sets it back, so a set
     * marked negative stays negative.
     */
    private boolean             isNegative  = false;

    private Vector              permissions = new Vector();

    public PermissionSet()
    {
    }

    /**
     *
     * @return <code>true</code> if this set holds negative permissions
     */
    public boolean isNegative()
    {
        return isNegative;
    }

    /**
     * Marks this set as holding negative permissions.
     */
    public void setNegativePermissions()
    {
        isNegative = true;
    }

    /* (non-Javadoc)
     * @see java.security.acl.AclEntry#clone()
     */
    public Object clone()
    {
        try
        {
            // The clone gets its own permissions Vector; the permission objects are shared.
            PermissionSet copy = (PermissionSet) super.clone();
            copy.permissions = (Vector) permissions.clone();
            return copy;
        }
        catch (CloneNotSupportedException e)
        {
            // Cannot happen in practice, because AclEntry extends Cloneable.
            throw new InternalError(e.toString());
        }
    }

    /* (non-Javadoc)
     * @see java.security.acl.AclEntry#setPrincipal(java.security.Principal)
     */
    public boolean setPrincipal(Principal user)
    {
        return false;
    }

    /* (non-Javadoc)
     * @see java.security.acl.AclEntry#getPrincipal()
     */
    public Principal getPrincipal()
    {
        return null;
    }

    /* (non-Javadoc)
     * @see java.security.acl.AclEntry#addPermission(java.security.acl.Permission)
     */
    public boolean addPermission(Permission permission)
    {
        // Duplicates are detected with equals. A repeat add leaves the list unchanged and returns
        // false.
        if (!permissions.contains(permission))
        {
            permissions.add(permission);
            return true;
        }

        return false;
    }

    /* (non-Javadoc)
     * @see java.security.acl.AclEntry#removePermission(java.security.acl.Permission)
     */
    public boolean removePermission(Permission permission)
    {
        return permissions.remove(permission);
    }

    /* (non-Javadoc)
     * @see java.security.acl.AclEntry#permissions()
     */
    public Enumeration permissions()
    {
        return permissions.elements();
    }

    /* (non-Javadoc)
     * @see java.security.acl.AclEntry#checkPermission(java.security.acl.Permission)
     */
    public boolean checkPermission(Permission permission)
    {
        boolean bReturn = false;

        // A negative set grants every permission it does not list. An empty negative set grants
        // everything, and an empty positive set grants nothing.
        if (isNegative)
        {
            bReturn = !permissions.contains(permission);
        }
        else
        {
            bReturn = permissions.contains(permission);
        }

        return bReturn;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        Enumeration p = permissions.elements();
        StringBuffer sb = new StringBuffer();

        while (p.hasMoreElements())
        {
            // Each permission is followed by a newline. An empty set gives an empty string.
            sb.append(((Permission)p.nextElement()).toString()).append('\n');
        }

        return sb.toString();
    }

}
