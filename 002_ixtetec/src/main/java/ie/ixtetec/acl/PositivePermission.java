package ie.ixtetec.acl;

import acl.Permission;

/**
 * Implements a permission interface
 *
 */
public interface PositivePermission extends Permission
{
}
