/*
 * Integer codes in three bands: 20 to 28, the REV_ group at 100 to 111, and 150 for
 * RESET_LOST_CERT_REQUEST.
 */
package ros.services.data.acl;

public interface ctroshelp {
	
    public int FAILSTEP2 = 20;
    public int FAILSTEP3 = 21;
    public int FAILCERTREQ = 22;
    public int CERTPSWDSET = 23;
    public int NEW_TAC = 24;
    public int UPDATECONTACT = 25;
    public int RENEWCERT = 26;
    /**
     * This UNSUSPEND is 27 while ctrosaction.UNSUSPEND is 6, so a class implementing both must
     * qualify the name.
     */
    public int UNSUSPEND = 27;
    public int CERT_EXPIRY = 28;
	
	public int REV_REVOKE_ADMIN_SUSPEND_SUB = 100;
	public int REV_REVOKE_ADMIN_SUB = 101;
	public int REV_SUSPEND_ADMIN_SUB = 102;
	public int REV_RESTORE_ADMIN = 103;
	public int REV_RESTORE_ADMIN_SUB = 104;
	public int REV_REVOKE_ALL_SUB_USERS = 105;
	public int REV_REVOKE_SUB_USER = 106;
	public int REV_SUSPEND_ALL_SUB_USERS = 107;
	public int REV_SUSPEND_SUB_USER = 108;
	public int REV_RESTORE_SUB_USER = 109;
	public int REV_RESTORE_ALL_SUB_USERS = 110;
	public int REV_PROMOTE_SUB_USER = 111;
	public int RESET_LOST_CERT_REQUEST=150;
}
