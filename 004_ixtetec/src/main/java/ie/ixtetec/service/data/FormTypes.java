/*
 * Integer form type codes exposed as constants, inherited by DataConstants alongside AccountTypes.
 */
package ie.ixtetec.service.data;

/**
 * Constants for Form types
 *
 **/
public interface FormTypes {

    public static final int RCTDC = 380;
    public static final int RTD = 60;
    /**
     * PSWT, CGT and IUT share names but not values with AccountTypes, so code that sees both must
     * write FormTypes.PSWT or AccountTypes.PSWT.
     */
    public static final int PSWT = 160;  // form type
    /**
     * 10 is also the value of P35, so the code 10 alone cannot say which of the two it is, and
     * both cannot be case labels in one switch.
     */
    public static final int SSIT = 10;  // form type
    public static final int P60R = 80;
    public static final int CGT = 140;
    public static final int IUT = 190;

    public static final int S22 = 70;
    /**
     * DECLARATION is 31 and DECLARATIOM is 121; the names differ by one letter, so check which
     * value a comparison needs.
     */
    public static final int DECLARATION = 31; //form type
    public static final int ROS_RECPTS = 900;
    public static final int FORM_12D = 510;
    public static final int P35_ESTIM = 35;
    public static final int SO_DECL = 122;
    public static final int DWT_RTN = 230;
    public static final int ELEVEY_RTN = 300;
    public static final int INSP_EST = 30;
    public static final int CT1 = 130;
    public static final int PTL1 = 240;
    public static final int ROS_SOA = 901;
    public static final int S23 = 50;
    public static final int ACT_RTN = 220;
    public static final int FORM11E = 520;
    public static final int PTL = 100;
    public static final int RCT_35 = 320;
    public static final int P35 = 10;
    public static final int FORM_11 = 120;
    public static final int PTL2 = 110;
    public static final int ROS_NTCASS = 903;
    public static final int RCT_30 = 340;
    public static final int P30 = 20;
    public static final int LAET_RTN = 200;
    public static final int RETURN = 250;
    public static final int VAT3 = 40;
    public static final int P30_MAN_ES = 90;
    public static final int DIRT_RTN = 180;
    public static final int RCT_35_EST = 400;
    public static final int RCT_30_EST = 360;
    public static final int FORM_12 = 500;
    public static final int DECLARATIOM = 121;
    public static final int ELEVY_EST = 310;
    public static final int SPIA_RTN = 170;
    public static final int ROS_RDI = 902;
    public static final int NOL = 850;
    public static final int SAD_EX = 851;
    public static final int SAD_EX_UC = 852;
    /**
     * 853 matches DataConstants.SADCOM, so either name gives the same value in comparisons.
     */
    public static final int SAD_COM = 853;
    public static final int SAD_COM_T = 854;
    public static final int VECOMM = 72;
}
