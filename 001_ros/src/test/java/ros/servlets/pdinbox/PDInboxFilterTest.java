/*
 * Checks PDInboxFilter.filterInbox against an ACL made of one granted and one negative permission
 * set. A sub-user keeps only the documents not denied by client or by registration. Once the
 * inbox-admin denial is removed, the same call returns the inbox unfiltered.
 */
package ros.servlets.pdinbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import ie.ixtetec.acl.PermissionSet;
import ie.ixtetec.acl.UserAcl;

import java.util.Vector;

import org.junit.Test;

import ros.services.data.AccountRegistration;
import ros.services.data.PDSmallDocument;
import ros.services.data.User;
import ros.services.data.acl.AuthPermission;
import ros.services.data.acl.ClientPermission;
import ros.services.data.acl.RegistrationPermission;
import ros.services.data.acl.SubAdminPermission;

public class PDInboxFilterTest {

	@Test
	public void subUserSeesOnlyTheDocumentsOfClientsAllowed() {
		Vector inbox = new Vector();
		// Documents differ only by client id and type sequence, all under account type 80:
		// (501,1), (502,1) and (501,2).
		inbox.add(document(501, 1));
		inbox.add(document(502, 1));
		inbox.add(document(501, 2));

		PermissionSet granted = new PermissionSet();
		granted.addPermission(new AuthPermission(80, AuthPermission.FILE));
		PermissionSet denied = new PermissionSet();
		denied.setNegativePermissions();
		denied.addPermission(new SubAdminPermission(SubAdminPermission.INBOXADMIN, false));
		// Client 502 is denied outright and client 501 only for sequence 2 of type 80, which
		// leaves just the first document.
		denied.addPermission(new ClientPermission(502));
		denied.addPermission(new RegistrationPermission(501, 80, 2));
		UserAcl acl = new UserAcl();
		acl.addEntry(granted);
		acl.addEntry(denied);

		Vector shown = PDInboxFilter.filterInbox(inbox, new User(), acl, new AccountRegistration[0]);
		assertEquals(1, shown.size());
		assertSame(inbox.get(0), shown.get(0));

		// an inbox administrator (not denied INBOXADMIN) sees it all
		denied.removePermission(new SubAdminPermission(SubAdminPermission.INBOXADMIN));
		// assertSame: with nothing to filter, the call returns the very Vector it was given, not a
		// copy.
		assertSame(inbox, PDInboxFilter.filterInbox(inbox, new User(), acl, new AccountRegistration[0]));
	}

	private static PDSmallDocument document(int idInternal, int idTypeSeq) {
		PDSmallDocument doc = new PDSmallDocument();
		doc.idInternal = idInternal;
		doc.cdTypeAcct = 80;
		doc.idTypeSeq = idTypeSeq;
		return doc;
	}
}
