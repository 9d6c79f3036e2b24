/*
 * Four mail trigger codes, valued 1, 3, 4 and 5.
 */
package ros.services.data.acl;

public interface ctrostrigger {
	public int RAN_MAIL=1;
	public int SYS_MAIL=3;
	public int REVOKE_MAIL=4;
	public int CERT_MAIL=5;
}
