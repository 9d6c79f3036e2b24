// Stand-in for java.security.acl.AclEntry, removed from the JDK after Java 13: the members the
// permission sets are called through (ie.ixtetec.acl.PermissionSet, ros.services.data.acl.PermissionSet).
package acl;

import java.util.Enumeration;

public interface AclEntry extends Cloneable
{
    public void setNegativePermissions();
    public boolean isNegative();
    public boolean addPermission(Permission permission);
    public boolean removePermission(Permission permission);
    public boolean checkPermission(Permission permission);
    public Enumeration permissions();
}
