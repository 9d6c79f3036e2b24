package ros.services.data.acl;

/**
 * Values are not declared in ascending order. For example, GCD48 is 48 and FILE_FORM11 is 60, so
 * check every value before adding one.
 */
public interface ctrosrevuser {
	public int VIEW = 10;
	public int REVOKE = 20;
	public int GCD48 = 48;//ROS gcd for form 48. 

	public int FILE = 50;
	public int MKTG = 100;
	public int VRT_RESPONSE = 110;
	
	public int FILE_FORM11 = 60; //F11
	public int FILE_IT38 = 70; //F38
	public int HELPDESK_CIS = 120; //for Helpdesk edit
	public int REGISTER = 130;
	public int PAGEEDIT = 140; //Page Edit
	public int VRT_DATA_MAINTENANCE=150;// VRT_DATA_MAINTENANCE PERMISSION
	public int FORM11_BULK_CAPTURE=160; //Bulk Capture
	public int PAYMENT_TRACKER_FACILITY = 170;
}
