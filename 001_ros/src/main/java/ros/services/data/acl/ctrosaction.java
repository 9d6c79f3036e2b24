/*
 * Numeric action codes 1 to 15, each distinct, declared as interface fields and so implicitly
 * public static final; callers read them by name or implement the interface.
 */
package ros.services.data.acl;

public interface ctrosaction {
	public int RESET_RAN=1;
	public int REISSUE_PASSWORD=2;
	public int REVOKE_ADMIN=3;//Admin
	public int SUSPEND=4;//Admin
	public int REVOKE_AND_REISSUE=5;//Admin
	public int UNSUSPEND=6;//Admin
	public int NEW_PASSWORD=7;
	public int REVOKE_USER=8;
	public int REISSUE_CERT_PASSWORD=9;
	public int REVOKE_ADMIN_SUBS=10;
	public int REVOKE_SUB_USER=11;
	public int REVOKE_ALL_SUB_USERS=12;
	public int REVOKE_ADMIN_SUSPEND_SUB_USERS=13;
	public int CHANGE_CERT_STATUS=14;
	public int RESET_LOST_CERTIFICATE=15;
	
}
