/*
 * Checks that a cloned PermissionSet does not share its permissions with the original, because
 * adding one to the copy leaves the source unchanged.
 */
package ie.ixtetec.acl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PermissionSetTest {

	@Test
	public void cloneHasItsOwnPermissions() {
		PositivePermission view = new PositivePermission() {};
		PermissionSet set = new PermissionSet();
		PermissionSet copy = (PermissionSet) set.clone();
		copy.addPermission(view);
		assertTrue(copy.checkPermission(view));
		assertFalse(set.checkPermission(view));
	}
}
