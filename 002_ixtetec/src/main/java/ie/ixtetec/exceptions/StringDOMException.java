package ie.ixtetec.exceptions;

/**
 * An exception thrown when there is a problem working with a DOM.
 */
public class StringDOMException extends TechnicalRuntimeException {

    /**
     * String content type.
     */
    public static final String String = "String";

    /**
     * The default description of the exception.
     */
    private static final String defaultDescription = "StringDOMException encountered. ";


    /**
     * Public, unlike the base class's no-argument constructor, so it passes the default
     * description up explicitly.
     */
    public StringDOMException() {
        super(defaultDescription);
    }

    /**
     * Construct a StringDOMException using the given description argument.
     *
     * @param description what heppened, details of exception
     */
    public StringDOMException(String description) {
        super(description);
    }


    /**
     * Construct a StringDOMException using the given description and cause argument.
     *
     * @param description     what heppened, details of exception
     * @param causeException  the cause of this exception
     */
    public StringDOMException(String description, Exception causeException) {
        super(description, causeException);
        // Stores the same cause the base constructor already set.
        setCauseException(causeException);
        // The cause's message is also stored as a detail. A null message is stored as "No value",
        // and a null cause throws NullPointerException here.
        addCauseExceptInfo(causeException.getMessage());
    }  /* End of constructor StringDOMException */


    /**
     * Method to check if two StringDOMException's are equal.
     *
     * @param object
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        // Only another StringDOMException can be equal. The field comparison is done in the base
        // class.
        if (!(object instanceof StringDOMException)) {
            return false;
        }

        return super.equals(object);
    }  /* End of method equals */

}  /* End of Class StringDOMException */
