package ros.services.data.acl;

import java.io.Serializable;
import java.security.Principal;
import acl.AclEntry;
import acl.Permission;
import java.util.Enumeration;
import java.util.Vector;

import ros.utils.Log;

/**
 *  An instance of this class represents a set of permission either positive or negative.
 *  Which one is selected is determined by one flag in the PermissionSet class.
 *  Default is Positive. If changed to Negative Permission this affects all Permissions
 *  in the set: a permission then passes the check only when it is missing from the set.
 */
public class PermissionSet implements AclEntry, Serializable {
    /** Log instance for the class */
	private static Log log = Log.getLog(PermissionSet.class);
	/**
	 * Starts positive. setNegativePermissions switches it for good, because nothing switches it
	 * back.
	 */
	private boolean isNegative = false;
	/**
	 * Membership is decided by the permissions' own equals, so a permission of a different class
	 * never matches a stored one.
	 */
	private Vector  permissions =  new Vector();
	
	public PermissionSet() {}

	public boolean isNegative() {
		 return this.isNegative;
	}
	
	public void setNegativePermissions() {
		isNegative = true;
	}
	
	/**
	 * The copy gets its own Vector, so adds and removes do not affect the original, but the
	 * permission objects themselves are shared.
	 */
	public Object clone() {
		PermissionSet copy = new PermissionSet();
		copy.isNegative = isNegative;
		copy.permissions = new Vector(permissions);
		return copy;
	}
		
	/**
	 * No principal is stored. This always reports failure, and getPrincipal always returns null.
	 */
	public boolean setPrincipal(Principal user) {
		return false;
	}
		
	public Principal getPrincipal() { return null;} 
		
	/**
	 * Returns false for a permission equal to one already present, so the set holds no duplicates.
	 */
	public boolean addPermission(Permission permission) {
		if(permissions.contains(permission)) return false;
		permissions.add(permission);
		return true;
	}
	 
	public boolean removePermission(Permission permission) {
		return permissions.remove(permission);
	}
		
	public Enumeration permissions() {
		return permissions.elements();
	}
		
	/**
	 * In comparing permission need to check if either A postitive or a negative PermissionSet was created.
	 * Therefore allowing for filter of permissions using the Negative PermissionSet.
	 */
	public boolean checkPermission(Permission permission) {
		
		boolean bReturn = false;
		// In negative mode an empty set passes every permission; in positive mode an empty set
		// passes none.
		if(isNegative){
			bReturn = !permissions.contains(permission); 
			if(log.isDebugEnabled() && (permission instanceof SubAdminPermission)){
			log.debug("checking negative permission bReturn" + bReturn);
			}
		}else{
			 bReturn = permissions.contains(permission);
			 if(log.isDebugEnabled() && (permission instanceof SubAdminPermission)){
				 log.debug("checking positive permission bReturn" + bReturn); 
			}
		}
		return bReturn;
	}
		
	/** Converts this instance to string */
	public String toString() {
		Enumeration p = permissions.elements();
		String str = "";
		while(p.hasMoreElements())
			str += ((Permission)p.nextElement()).toString() + "\n";
		return str;
	}
		
	public static void main(String[] arg) {
		PermissionSet ps = new PermissionSet();
		AuthPermission ap = new AuthPermission(1, 2);
		ps.addPermission(ap);
		// This equal but distinct instance is not added, yet it still removes the stored (1, 2),
		// leaving only (2, 3) in ps.
		ap = new AuthPermission(1, 2);
		ps.addPermission(ap);
		ps.removePermission(ap);
		ap = new AuthPermission(2, 3);
		ps.addPermission(ap);

		PermissionSet ps2 = new PermissionSet();
		ClientPermission cp = new ClientPermission(2);
		ps2.addPermission(cp);

		cp = new ClientPermission(1);
		ps2.addPermission(cp);

		log.debug(String.valueOf(ps.checkPermission(new AuthPermission(1, 2))));
		log.debug(String.valueOf(ps.checkPermission(new AuthPermission(2, 3))));
		log.debug(String.valueOf(ps2.checkPermission(new ClientPermission(1))));
		log.debug(String.valueOf(ps.checkPermission(new AuthPermission(1, 3))));
		log.debug(String.valueOf(ps2.checkPermission(new ClientPermission(3))));
		log.debug("Negative...");
		ps.setNegativePermissions();
		ps2.setNegativePermissions();
		log.debug(String.valueOf(ps.checkPermission(new AuthPermission(1, 2))));
		log.debug(String.valueOf(ps.checkPermission(new AuthPermission(2, 3))));
		log.debug(String.valueOf(ps2.checkPermission(new ClientPermission(1))));
		log.debug(String.valueOf(ps.checkPermission(new AuthPermission(1, 3))));
		log.debug(String.valueOf(ps2.checkPermission(new ClientPermission(3))));
		log.debug("Testing with different permission class than stored");
		// ps2 holds only ClientPermissions, so an AuthPermission is never contained and the
		// negative check returns true.
		log.debug(String.valueOf(ps2.checkPermission(new AuthPermission(1, 3))));
	}
		
}
