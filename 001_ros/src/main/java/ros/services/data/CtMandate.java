package ros.services.data;

public interface CtMandate {
    
    /**
     * Codes are not in order: INSERTED is 9 and PARTIAL_CANCEL is 8, while 6 and 7 have no name
     * here.
     */
    public static final int IN_PREPERATION = 0;
    public static final int ACTIVE = 1;
    public static final int CANCELLED = 2;
    public static final int RESTORED = 3;
    public static final int AMEND_BANK_ACC_DETAILS = 4;
    public static final int ADD_TAX_RDI = 5;
    public static final int INSERTED = 9;//as it has been inserted by mandate request screen on ROS
    public static final int PARTIAL_CANCEL = 8;//as it has been partial cancelled by mandate request screen on ROS

}
