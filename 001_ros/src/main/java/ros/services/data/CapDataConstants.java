/*
 * Shared constants for commodity, APN, supplementary-unit and country-code checks, plus the names
 * under which cached lookup sets are stored. The interface has no methods. Classes use the
 * constants by implementing it or by naming them directly.
 */
package ros.services.data;

public interface CapDataConstants {
    /**
     * Commodity values 0, 4 and 6, kept next to the plain counters ZERO to THREE and the DB_POS
     * positions 1 and 2.
     */
    public static final int COMMODITY_ZERO = 0;
    public static final int COMMODITY_FOUR = 4;
    public static final int COMMODITY_SIX = 6;
    
    public static final int ZERO = 0;
    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int THREE = 3;
    
    public static final int DB_POS1 = 1;
    public static final int DB_POS2 = 2;
    
    /**
     * Single-letter APN results: "Y" means valid and needs a footnote, "N" means valid and needs
     * none, and "I" stands for any other value.
     */
    public static final String APN_VALID_REQUIRES_FOOTNOTE = "Y";
    public static final String APN_VALID_NOT_REQUIRE_FOOTNOTE = "N";
    public static final String APN_INVALID = "I"; //anything other that Y or N
    public static final String COMMODITY_INVALID = "I";
    /**
     * The two spellings that both mean a supplementary unit is not required.
     */
    public static final String SUPPL_UNIT_NOT_REQUIRED_SPACE = "";
    public static final String SUPPL_UNIT_NOT_REQUIRED_DASH = "-";
    /**
     * Country-code results: INVALID, or one of EU, NONEU and EFTA for a valid code, with Y and N
     * as the yes and no flags.
     */
    public static final String INVALID_COUNTRY_CODE = "INVALID";
    public static final String VALID_COUNTRY_CODE_EU = "EU";
    public static final String VALID_COUNTRY_CODE_NON_EU = "NONEU";
    public static final String VALID_COUNTRY_CODE_EFTA = "EFTA";
    public static final String COUNTRY_CODE_YES = "Y";
    public static final String COUNTRY_CODE_NO = "N";
    
    /**
     * The key names for cached footnotes, origin codes, zone codes, commodities, APN codes,
     * footnote codes and control codes.
     */
    public static final String CAP_CACHED_FOOTNOTES = "CachedFootnotes";
    public static final String CACHED_ORIGIN_CODES = "CachedOriginCodes";
    public static final String CACHED_ZONE_CODES = "CachedZoneCodes";
    public static final String CACHED_COMMODITY_CODES = "CachedCommodity";
    public static final String CACHED_APN_CODES = "CachedAPNCodes";
    public static final String CACHED_FOOTNOTE_CODES = "CachedFootnoteCodes";
    public static final String CACHED_CONTROL_CODES = "CachedControlCodes";
}
