package ie.ixtetec.exceptions;

/**
 * An exception thrown when there is a problem creating a Calendar object.
 */
public class CalendarException extends TechnicalRuntimeException {

    /**
     * Calendar String.
     */
    public static final String SOURCE = "Source";

    /**
     * The default description of the exception.
     */
    private static final String defaultDescription = "CalenderException encountered creating Calender object.";


    /**
     * Construct a CalendarException using the given description argument.
     *
     * @param description what heppened, details of exception
     */
    public CalendarException(String description) {
        // The base class stores a new blank Exception as the cause when none is given.
        super(description);
    }  /* End of constructor CalenderException */

    /**
     * Construct a CalendarException using the given description and cause argument.
     *
     * @param description     what heppened, details of exception
     * @param causeException  the cause of this exception
     */
    public CalendarException(String description, Exception causeException) {
        super(description, causeException);
        // Stores the same cause the base constructor already set. equals compares this cause.
        setCauseException(causeException);

    }  /* End of constructor CalenderException */


    /**
     * Method to check if two CalenderException's are equal.
     *
     * @param object
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        // Only another CalendarException can be equal. The base class then compares description,
        // details table and cause.
        if (!(object instanceof CalendarException)) {
            return false;
        }

        return super.equals(object);
    }  /* End of method equals */

}  /* End of Class CalenderException */
