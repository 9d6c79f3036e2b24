/*
 * Stage codes; RAN_GEN to SYS_ISSUED and RANGEN to SYSMAIL share values 1 to 4.
 */
package ros.services.data.acl;

public interface ctrosstage {
	public int RAN_GEN=1;
	public int RAN_ISSUED=2;
	public int SYS_GEN=3;
	public int SYS_ISSUED=4;
	
	public int CERT_REQ_POLL1=12;
	public int CERT_REQ_POLL2=20;
	public int CERT_REQ_POLL3=36;
	/**
	 * Each CERT_ISSUED value is its CERT_REQ_POLL value plus 64, and CERT_ACTIVE adds 128 more:
	 * 12+64=76, 76+128=204.
	 */
	public int CERT_ISSUED_1=76;//76(1001100)
	public int CERT_ISSUED_2=84;//84(1010100)
	public int CERT_ISSUED_3=100;//100(1100100)
	
	public int RANGEN=1;
	public int RANMAIL=2;
	public int SYSGEN=3;
	public int SYSMAIL=4;
	public int CERTRETR=5;
	public int CERT_ACTIVE1=204;//204(11001100)
	public int CERT_ACTIVE2=212;//212(11010100)
	public int CERT_ACTIVE3=228;//228(11100100)
	
}
