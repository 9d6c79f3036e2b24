package ros.workflow;

/**
 * Offers only a message constructor, so a message must always be supplied.
 */
public class FunctionalityUnavailableException extends ValueException
{
    public FunctionalityUnavailableException(String message)
    {
        super(message);
    }

}
