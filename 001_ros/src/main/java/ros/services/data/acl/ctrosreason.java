/*
 * Three reason codes, 0 to 2, the same values ctrosstatus uses.
 */
package ros.services.data.acl;

public interface ctrosreason {
		public int ACTIVE=0;
		public int REGISTERED=1;
		public int REVOKED=2;
}
