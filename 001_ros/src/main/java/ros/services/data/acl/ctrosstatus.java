/*
 * Status codes 0 to 4; the first three match ctrosreason.
 */
package ros.services.data.acl;

public interface ctrosstatus {
		public int ACTIVE=0;
		public int REGISTERED=1;
		public int REVOKED=2;
		public int BLOCKED_SUSPENDED=3;
  		public int EXPIRED = 4;
}
