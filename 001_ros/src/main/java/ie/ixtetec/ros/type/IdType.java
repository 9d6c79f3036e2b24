/*
 * Lists the kinds of ROS ID, each with a fixed numeric code. A static map is filled once from
 * values() when the enum is initialised, so forCode looks up a code in constant time instead of
 * scanning. The codes are not contiguous: they run from 1 to 11 and then from 16 to 18.
 */
package ie.ixtetec.ros.type;

import java.util.HashMap;
import java.util.Map;

/**
 * Type of ROS ID stored in ID.
 */
public enum IdType {

    PRN_NO(1),
    REQUEST_ID(2),
    MANDATE_ID(3),
    RAN_NO(4),
    INT_RUN_NO(5),
    INT_BATCH_NO(6),
    DUMMY_QUERY_ID(7),
    INT_CAP_TAX_NO(8),
    PREM_LINK_ID(9),
    BATCH_CNTRL(10),
    TRANSIT_ADAPT_QUEUE(11),
    INTRASTAT_BATCH(16),
    SESSION_ID(17),
    VAT_OFFSET_ID(18);

    private final Integer code;
    private static final Map<Integer, IdType> REVERSE_CODE_MAPPING;

    static {
        REVERSE_CODE_MAPPING = new HashMap<Integer, IdType>();
        for (IdType att : IdType.values()) {
            REVERSE_CODE_MAPPING.put(att.code(), att);
        }
    }

    IdType(Integer code) {
        this.code = code;
    }

    public Integer code() {
        return code;
    }

    /**
     * Returns null, without throwing, for a code that no constant uses; for example, forCode(12)
     * gives null.
     */
    public static IdType forCode(Integer code) {
        return IdType.REVERSE_CODE_MAPPING.get(code);
    }

}
