package ie.ixtetec.logging;

import ros.utils.StringDOMUtils;

import org.w3c.dom.Document;

/**
 * Class containing a static method used to set and clear the RMS Header
 */
public final class RmsHeaderLogging extends AbstractValueLogging {

    /**
     * Thread local.
     */
    private static ThreadLocal<Object> threadValue = new ThreadLocal<Object>();

    /**
     * RMS Header namespace
     */
    public static final String RMS_HEADER_NAMESPACE = "IE_REVENUE";

    /**
     * RMS Header element name within the namespace
     */
    public static final String RMS_HEADER_ELEMENT = "RMS_HEADER";

    /**
     * Qualified RMS Header element name containing the namespace
     */
    public static final String RMS_HEADER_QUALIFIED_ELEMENT = "IE_REVENUE_RMS_HEADER";

    /**
     * Private constructor, this should never be instantiated.
     */
    private RmsHeaderLogging() {
    }

    /**
     * Set the RMS Header for this request.
     *
     * @param rmsHeader RMS Header
     */
    public static void setRmsHeader(String rmsHeader) {
        // A null header clears the stored value rather than storing null.
        if (rmsHeader == null) {
            clearRmsHeader();
        } else {
            setValue(rmsHeader, RMS_HEADER_ELEMENT, threadValue);
        }
    }

    /**
     * Set the RMS Header for this request.
     *
     * @param rmsHeader DOM representation of the RMS Header
     */
    public static void setRmsHeader(Document rmsHeader) {
        if (rmsHeader == null) {
            clearRmsHeader();
        } else {
            // The DOM is stored as a string, so getRmsHeader and getRmsHeaderAsXml read the same
            // value.
            setValue(StringDOMUtils.convertDOMtoString(rmsHeader), RMS_HEADER_ELEMENT, threadValue);
        }
    }

    /**
     * Return the RMS Header.
     *
     * @return RMS Header
     */
    public static String getRmsHeader() {
        // threadValue is a ThreadLocal, so each thread reads only the header set on that thread.
        return (String) getValue(threadValue);
    }

    /**
     * Return the RMS Header.
     *
     * @return DOM representation of the RMS Header
     */
    public static Document getRmsHeaderAsXml() {
        // The DOM is rebuilt from the stored string on every call, so changes to the returned
        // Document are not kept.
        return StringDOMUtils.convertStringToDom((String) getValue(threadValue), true);
    }

    /**
     * Check whether the RMS Header has a value
     *
     * @return <code>true</code> if RMS Header has a value, <code>false</code> if not
     */
    public static boolean isRmsHeaderSet() {
        String rmsHeader = (String) getValue(threadValue);
        // An empty string counts as not set, the same as null.
        if (rmsHeader != null && !rmsHeader.equals("")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Clears the RMS Header.
     */
    public static void clearRmsHeader() {
        clearValue(RMS_HEADER_ELEMENT, threadValue);
    }
}
