package ros.utils;

/**
 * This class is the base Data Maker class used by the maker sub-classes that builds the data required by PDF templates
 * and printed letters.
 */
public abstract class InterfaceDataMaker {

    public static Log log = Log.getLog(InterfaceDataMaker.class);

    protected String delimiter;
    /**
     * Entries accumulate for the life of the object. Nothing here clears the buffer.
     */
    protected StringBuffer sb = new StringBuffer();

    /**
     * Constructor set to default to delimiter to new line
     */
    public InterfaceDataMaker() {
        // Each entry is followed by the delimiter, including the last entry.
        this.delimiter = "\n";
    }

    /**
     * Returns the collected data, each entry followed by the delimiter,
     * with double quotes replaced by single quotes.
     *
     * @return delimited string
     */
    public String getData() {
        // Quotes are replaced only in the returned copy. The buffer keeps its double quotes.
        return sb.toString().replace('\"','\'');
    }

    /**
     * Sets the delimiter used by the Data Maker so that it can separated objects during its
     * getData() method.
     *
     * @param delimiter the delimiter appended after each entry
     */
    public void setDelimiter(String delimiter) {
        // This affects only entries added afterwards. Earlier entries keep the old delimiter.
        this.delimiter = delimiter;
    }

    /**
     * Adds an upper-cased, space-filled String entry to the end of the StringBuffer sb.
     *
     * @param len Length to format the String to, this is effectively how wide the column is
     * @param value string to format and add
     */
    protected void addString(int len, String value) {
        // A null value stays null and is passed to the formatter unchanged.
        add(formatString((value != null ? value.toUpperCase() : null), len));
    }

    /**
     * Formats the number input into a String and adds it, zero-filled,
     * to the end of the StringBuffer sb.
     * @param len length to foramt number to
     * @param value number to add
     */
    protected void addNumber(int len, int value) {
        add(formatNumber(String.valueOf(value), len));
    }

    /**
     * Formats and adds the number to the end of the StringBuffer sb.
     * Numbers are filled with 0's to take up the specified len.
     *
     * @param len length to format number to
     * @param value number to add
     */
    protected void addNumber(int len, String value) {
        add(formatNumber(value, len));
    }

    /**
     * Adds the first seven characters of the upper-cased value, space-filled to a width of 9.
     *
     */
    protected void addSadNumber(String value) {
        int len = 9;
        String temp = null;

        if(value != null && !value.equalsIgnoreCase("")) {
            // A non-empty value must have at least seven characters, or substring throws. Longer
            // values are cut to seven and then space-filled to nine. Null or empty passes null to
            // the formatter.
            temp = value.toUpperCase().substring(0,7);
        }
        add(formatString(temp, len));

    }

    /**
     * Adds a blank entry of len spaces.
     *
     */
    protected void addBlank(int len) {
        char filler = ' ';
        add(StringManager.makeFiller(filler,len));
    }

    /**
     * Helper to add string strings with a delimiter at the end to the StringBuffer sb.
     *
     * @param value the String to add
     */
    protected void add(String value) {
        sb.append(value).append(delimiter);
    }

    /**
     * Helper adds string representation with a delimiter at the end to the StirngBuffer sb.
     *
     * @param value the int to add
     */
    protected void add(int value) {
        sb.append(value).append(delimiter);
    }

    /**
     * Helper used to format a String str to len, filled with spaces.
     *
     * @param str string to add
     * @param len length to format the string to
     */
    private String formatString(String str, int len) {
        char filler = ' ';
        return StringManager.formatString(str, filler, len, 1);
    }

    /**
     * Helper used to format a number String strnumber to len, filled with 0's.
     * @param strnumber number string
     * @param len length to format the number to
     */
    private String formatNumber(String strnumber, int len) {
        char filler = '0';
        return StringManager.formatString(strnumber, filler, len, 0);
    }

    /**
     * Helper method used to create a string of spaces.
     * @param len length to format the String to
     */
    private String spaces(int len) {
        char filler = ' ';
        return StringManager.makeFiller(filler, len);
    }

}
