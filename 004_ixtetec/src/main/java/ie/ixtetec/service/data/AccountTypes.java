/*
 * Integer account type codes, shared as constants by any class that implements this interface, as
 * DataConstants does. Every value here is distinct, so each code maps back to one name.
 */
package ie.ixtetec.service.data;

/**
 * Constants for Account types
 **/
public interface AccountTypes {

    public static final int PREM = 4;

    public static final int VAT = 11;
    public static final int IT = 20;
    public static final int PSWT = 21;
    public static final int IUT = 26;
    public static final int CT = 30;
    public static final int SPIA = 24;
    public static final int DIRT = 25;
    public static final int LAET = 28;
    public static final int DWT = 34;
    public static final int ACT = 32;
    public static final int TAXC = 78;
    public static final int AEP = 80;
    public static final int RCT = 9;

    public static final int SSIA = 29;
    public static final int RTSO = 71;
    public static final int EVAT = 72;
    /**
     * Same value as DataConstants.IEGEVR, yet through DataConstants the bare name EVR resolves to
     * its String "E" instead.
     */
    public static final int EVR = 84;
    public static final int ELEV = 70;
    public static final int PAYE = 27;
    public static final int CGT = 40;
    public static final int STMP = 94;
}
