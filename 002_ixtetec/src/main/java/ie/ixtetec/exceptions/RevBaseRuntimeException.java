package ie.ixtetec.exceptions;

import ie.ixtetec.util.OrderedHashTable;

import java.util.Enumeration;

/**
 * This Class is Base class for all Revenue Runtime Exceptions.
 */
public abstract class RevBaseRuntimeException extends RuntimeException {

    /**
     * The default description of the exception.
     */
    private static final String defaultDescription = "Default RevBaseRuntimeException description";

    /**
     * Cause of Exception.
     */
    private static final String SOURCE_EX_MSG = "Source of Exception";

    /**
     * Constants for output.
     */
    private static final char comma = ',';
    private static final char colan = ':';
    private static final char space = ' ';

    /**
     * Description of Exception.
     */
    private String description = null;

    /**
     * The cause of the Exception.
     */
    private Throwable causeException = null;

    /**
     * Context information about the Exception is stored in this detailsTable.
     */
    private OrderedHashTable detailsTable = null;

    private RevBaseRuntimeException() {
        super(defaultDescription);
        description = defaultDescription;
        this.detailsTable = new OrderedHashTable();
        this.causeException = new Exception();

    }

    /**
     * Construct a RevBaseRuntimeException using the given description
     *
     * @param description
     */
    public RevBaseRuntimeException(String description) {
        super(description);
        this.description = description;
        this.detailsTable = new OrderedHashTable();
        // A fresh placeholder cause. Exception does not override equals, so two exceptions built
        // this way never compare equal.
        this.causeException = new Exception();

    }

    /**
     * Construct a RevBaseRuntimeException using the given description and cause
     *
     * @param description    description of the exception
     * @param causeException the cause of the Exception
     */
    public RevBaseRuntimeException(String description,
                                   Exception causeException) {
        super(description, causeException);
        this.description = description;
        this.detailsTable = new OrderedHashTable();
        this.causeException = causeException;
    }

    /**
     * Add cause of Exception.
     *
     * @param msg source cause of the exception
     */
    public void addCauseExceptInfo(String msg) {
        // Stored in the details table under a fixed key, so it also appears in toString.
        this.addValue(SOURCE_EX_MSG, msg);
    }

    /**
     * Returns the source cause of the Exception, or an empty string if none was added.
     */
    public String getCauseExceptInfo() {

        String causeException = getValue(SOURCE_EX_MSG);

        if (null == causeException) {
            return "";
        }

        return (causeException);
    }

    /**
     * Add a value to the list of context information.
     *
     * @param key   value for reference
     * @param value context of value to be added for reference
     */
    public void addValue(String key, String value) {
        // Null keys and values are replaced by "No value", so the details table never receives
        // null.
        if (null == value) {
            value = "No value";
        }

        if (null == key) {
            key = "No value";
        }

        detailsTable.addValue(key, value);
    }

    /**
     * Retrieve a value from the list using key reference
     *
     * @param key value for reference
     */
    public String getValue(String key) {
        return (String) detailsTable.getValue(key);
    }

    /**
     * Remove a value from the list and return it
     *
     * @param key value for reference
     */
    public String removeValue(String key) {
        return (String) detailsTable.removeValue(key);
    }

    /**
     * Returns the Description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return OrderedHashTable The context information.
     */
    public OrderedHashTable getDetailsTable() {
        return detailsTable;
    }

    /**
     * The cause Exception.
     */
    public Throwable getCauseException() {
        return causeException;
    }

    /**
     * Store the cause Exception
     */
    public void setCauseException(Throwable causeException) {
        this.causeException = causeException;
    }

    /**
     * Method to check if two RevBaseRuntimeException's are equal.
     */
    public boolean equals(Object object) {

        if (this == object) {
            return true;
        }

        if (!(object instanceof RevBaseRuntimeException)) {
            return false;
        }

        RevBaseRuntimeException recieved =
                (RevBaseRuntimeException) object;

        if (!this.getDescription().equals(recieved.getDescription())) {
            return false;
        }

        if (!this.getDetailsTable().equals(recieved.getDetailsTable())) {
            return false;
        }

        // Causes are compared with their own equals. For plain Exception instances that means
        // identity.
        return causeException.equals(recieved.getCauseException());
    }

    /**
     * Method returns a string represention of the RevBaseRuntimeException.
     */
    public String toString() {

        // Example output: "ie.ixtetec.exceptions.CalendarException: Bad date.\nSource of
        // Exception: x, ". Each detail goes on its own line, and ", " follows the last one too.
        StringBuffer message =
                new StringBuffer(this.getClass().getName() + colan + space +
                                 this.getDescription() + ".");
        Enumeration detailsKeysEniumeration = detailsTable.keys();
        String detailKey = "";

        while (detailsKeysEniumeration.hasMoreElements()) {

            // The cast holds because addValue only ever stores String keys.
            detailKey = (String) detailsKeysEniumeration.nextElement();
            message.append("\n" + detailKey + colan + space +
                           detailsTable.getValue(detailKey) + comma + space);
        }

        return message.toString();
    }  /* End of method toString */
}
