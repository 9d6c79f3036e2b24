package ie.ixtetec.acl;

import java.security.acl.Permission;

/**
 * Implements a permission interface
 *
 */
public interface NegativePermission extends Permission
{
}
