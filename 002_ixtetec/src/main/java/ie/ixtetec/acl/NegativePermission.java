package ie.ixtetec.acl;

import acl.Permission;

/**
 * Implements a permission interface
 *
 */
public interface NegativePermission extends Permission
{
}
