/*
 * Lists user attribute types with integer codes, and builds a static reverse map from values()
 * once at enum initialisation so forCode can look up a code directly.
 */
package ie.ixtetec.ros.type;

import java.util.HashMap;
import java.util.Map;

public enum UserAttributeType {

    NON_PAYING_TAIN(1),
    NCTS_USER(2);

    private final Integer code;
    private static final Map<Integer, UserAttributeType> REVERSE_CODE_MAPPING;

    static {
        REVERSE_CODE_MAPPING = new HashMap<Integer, UserAttributeType>();
        for (UserAttributeType att : UserAttributeType.values()) {
            REVERSE_CODE_MAPPING.put(att.code(), att);
        }
    }

    UserAttributeType(Integer code) {
        this.code = code;
    }

    public Integer code() {
        return code;
    }

    /**
     * Returns null for any code other than 1 or 2; for example, forCode(3) gives null rather than
     * throwing.
     */
    public static UserAttributeType forCode(Integer code) {
        return UserAttributeType.REVERSE_CODE_MAPPING.get(code);
    }
}
