/*
 * ValueException subtype without fields. Every constructor form, empty through message plus
 * object, forwards straight to the superclass.
 */
package ros.workflow;

public class MultipleTransitFileException extends ValueException
{
    public MultipleTransitFileException()
    {
        super();
    }

    public MultipleTransitFileException(String sMessage)
    {
        super(sMessage);
    }

    public MultipleTransitFileException(Object obj)
    {
        super(obj);
    }

    public MultipleTransitFileException(String sMessage, Object obj)
    {
        super(sMessage, obj);
    }
}
