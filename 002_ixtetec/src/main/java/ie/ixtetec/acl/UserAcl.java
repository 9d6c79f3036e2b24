package ie.ixtetec.acl;

import ie.ixtetec.logging.Log;

import java.io.Serializable;
import java.security.Principal;
import acl.Acl;
import acl.AclEntry;
import acl.NotOwnerException;
import acl.Permission;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Implements a AccessControlList which contains a series of permission sets which then
 * contain actual permissions
 *
 */
public class UserAcl implements Acl, Serializable
{
    private static Log  log   = Log.getLog(UserAcl.class);

    /**
     * Sets are kept in insertion order. checkPermission scans them in this order and stops at the
     * first one that grants.
     */
    private Vector      sets;

    /**
     * Creates a new, empty AccessControlList
     */
    public UserAcl()
    {
        sets = new Vector();
    }

    /* (non-Javadoc)
     * @see java.security.acl.Acl#addOwner(java.security.Principal, java.security.Principal)
     */
    public boolean addOwner(Principal owner, Principal user)
    {
        return false;
    }

    /* (non-Javadoc)
     * @see java.security.acl.Acl#deleteOwner(java.security.Principal, java.security.Principal)
     */
    public boolean deleteOwner(Principal owner, Principal user)
    {
        return false;
    }

    /* (non-Javadoc)
     * @see java.security.acl.Acl#isOwner(java.security.Principal)
     */
    public boolean isOwner(Principal user)
    {
        return false;
    }

    /* (non-Javadoc)
     * @see java.security.acl.Acl#setName(java.security.Principal, java.lang.String)
     */
    public void setName(Principal caller, String name) throws NotOwnerException
    {
    }

    /* (non-Javadoc)
     * @see java.security.acl.Acl#getName()
     */
    public String getName()
    {
        return null;
    }

    /**
     * Add a permission set to the permission list
     * @param entry
     * @return <code>true</code> if the permission set is successfully added and <code>false</code> if it is already in the list
     */
    public boolean addEntry(PermissionSet entry)
    {
        // PermissionSet does not override equals, so only the same instance counts as a duplicate.
        // Two sets with equal contents are both kept.
        if (!sets.contains(entry))
        {
            sets.add(entry);
            return true;
        }

        return false;
    }

    /* (non-Javadoc)
     * @see java.security.acl.Acl#addEntry(java.security.Principal, java.security.acl.AclEntry)
     */
    public boolean addEntry(Principal caller, AclEntry entry) throws NotOwnerException
    {
        // The owner-checked variants never change the list and always return false. Only the
        // PermissionSet overloads add or remove sets.
        return false;
    }

    /**
     * Removes a permission set
     * @param entry
     * @return <code>true</code> if successfully removed and <code>false</code> otherwise
     */
    public boolean removeEntry(PermissionSet entry)
    {
        return sets.remove(entry);
    }

    /* (non-Javadoc)
     * @see java.security.acl.Acl#removeEntry(java.security.Principal, java.security.acl.AclEntry)
     */
    public boolean removeEntry(Principal caller, AclEntry entry) throws NotOwnerException
    {
        return false;
    }

    /* (non-Javadoc)
     * @see java.security.acl.Acl#getPermissions(java.security.Principal)
     */
    public Enumeration getPermissions(Principal user)
    {
        // The user is ignored. Permissions from every set, positive and negative alike, are
        // concatenated in set order, and duplicates across sets are kept.
        Vector outputPermissions = new Vector();

        Enumeration pSets = entries();

        while (pSets.hasMoreElements()) {
            PermissionSet permset = (PermissionSet) pSets.nextElement();
            Enumeration permissions = permset.permissions();
            while (permissions.hasMoreElements())
                outputPermissions.addElement(permissions.nextElement());
        }

        return outputPermissions.elements();
    }

    /* (non-Javadoc)
     * @see java.security.acl.Acl#entries()
     */
    public Enumeration entries()
    {
        return sets.elements();
    }

    /* (non-Javadoc)
     * @see java.security.acl.Acl#checkPermission(java.security.acl.Permission)
     */
    public boolean checkPermission(Permission permission)
    {
        // This local shadows the field of the same name.
        Enumeration sets = this.sets.elements();
        int i = 0;

        while (sets.hasMoreElements())
        {
            // if it is positive then we only check positive permissions

            PermissionSet ps = (PermissionSet)sets.nextElement();

            // A permission is tested only against sets of matching polarity: PositivePermission
            // against non-negative sets, NegativePermission against negative sets. A Permission
            // that implements neither interface never matches, so the result is false.
            if ((permission instanceof PositivePermission && !ps.isNegative()) || (permission instanceof NegativePermission && ps.isNegative()))
            {
                if (ps.checkPermission(permission))
                {
                    // One granting set is enough, and later sets are not consulted.
                    return true;
                }
            }

            i++;
        }

        return false;
    }

    /* (non-Javadoc)
     * @see java.security.acl.Acl#checkPermission(java.security.Principal, java.security.acl.Permission)
     */
    public boolean checkPermission(Principal principal, Permission permission)
    {
        // Always denies, whatever the principal or permission.
        return false;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        Enumeration p = sets.elements();
        String str = "";

        while (p.hasMoreElements())
        {
            // Each set's text already ends in a newline, so this extra one leaves a blank line
            // between sets.
            str += ((PermissionSet)p.nextElement()).toString() + "\n";
        }

        return str;
    }

}
