package ros.services.search;

import java.io.Serializable;

/**
 * The possible ways of searching the message Inbox in the ROS.
 */
public enum InboxSearchType implements Serializable {
    /**
     * Enums serialize by name. Renaming a constant breaks previously serialized values, but
     * reordering does not.
     */
    SEARCH_BY_NOTICE_NUM,
    SEARCH_BY_NAME,
    SEARCH_BY_DOCU_TYPE, 
    SHOW_ALL_NEW_READ,
    SEARCH_BY_REG_NUMBER

}
