/*
 * Maps each user language to a one-letter code and builds a static reverse map from values() so
 * that forCode can look up a code directly.
 */
package ie.ixtetec.ros.type;

import java.util.HashMap;
import java.util.Map;

/**
 * User language.
 *
 */
public enum Language {

    ENGLISH("E"),
    IRISH("G");

    private final String code;
    private static final Map<String, Language> REVERSE_CODE_MAPPING;

    static {
        REVERSE_CODE_MAPPING = new HashMap<String, Language>();
        for (Language accountType : Language.values()) {
            REVERSE_CODE_MAPPING.put(accountType.code(), accountType);
        }
    }

    Language(String code) {
        this.code = code;
    }

    public String code() {
        return code;
    }

    /**
     * The lookup is exact and case-sensitive: "E" gives ENGLISH, while "e" or an unknown code
     * gives null.
     */
    public static Language forCode(String code) {
        return Language.REVERSE_CODE_MAPPING.get(code);
    }
}
