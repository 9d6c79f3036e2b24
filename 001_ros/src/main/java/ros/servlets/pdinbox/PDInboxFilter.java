package ros.servlets.pdinbox;

import ie.ixtetec.acl.UserAcl;

import java.util.Vector;

import ros.services.data.AccountRegistration;
import ros.services.data.User;
import ros.utils.AccessController;
import ros.utils.Log;

public class PDInboxFilter {
    private static Log log = Log.getLog(PDInboxFilter.class);

    /**
     * Filters a list of small PD docs contained in an inbox.
     *
     * If the user acl passes the check for role 5 on any registration
     * then the whole inbox list is returned unfiltered.
     *
     * Otherwise the list is filtered by AccessController for role 2.
     */

    public static Vector filterInbox(Vector vPDSmallDocs,
                                     User user,
                                     UserAcl userAcl,
                                    AccountRegistration [] arRegistrations) {

        // A null list comes back as null before any access check runs.
        if (vPDSmallDocs == null) return null; // no filtering needed

        // does the user have role 5 on any registration?
        if (AccessController.check(userAcl,
                5,
                true)) {
            // The same Vector is returned, not a copy, so changes to the result also affect the
            // caller's list.
            return vPDSmallDocs; // no filtering needed
        }

        return AccessController.filter(user,
                              userAcl,
                              2,
                    vPDSmallDocs);

    }
}
