/*
 * Adds nothing to ValueException. Each constructor passes its message and object arguments
 * straight to the matching superclass form.
 */
package ros.workflow;

public class RISCommFailureException extends ValueException
{
    public RISCommFailureException() {
        super();
    }

    public RISCommFailureException(String sMessage) {
        super(sMessage);
    }

    public RISCommFailureException(Object obj) {
        super(obj);
    }

    public RISCommFailureException(String sMessage, Object obj) {
        super(sMessage, obj);
    }
}
