/*
 * Adds flag, region and further numeric codes to both parent interfaces. PSWT, CGT and IUT exist
 * in both parents, so through this interface they must be qualified with the parent's name.
 */
package ie.ixtetec.service.data;

/**
 * Shared data constants, including the account and form types.
 *
 **/
public interface DataConstants extends AccountTypes, FormTypes {

    public static final String YES = "Y";
    public static final String NO = "N";

    public static final int TAIN = 101;
    public static final int TAN = 80;
    public static final int VRT = 81;

    public static final int SADCOM  = 853;
    public static final int RSI = 999;

    public static final String EU = "EU";
    public static final String IE = "IE";

    public static final String EVR = "E";

    public static final int IEGEVR = 84;
    public static final int EUGEVR = 997;
}
