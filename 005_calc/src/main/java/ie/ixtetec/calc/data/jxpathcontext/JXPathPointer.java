/*
 * Adapts a JXPath pointer to the engine's own Pointer interface, so callers of
 * DataContext.getPointer need no JXPath types; each method delegates directly to the wrapped
 * pointer.
 */
package ie.ixtetec.calc.data.jxpathcontext;

import ie.ixtetec.calc.data.context.Pointer;

public final class JXPathPointer implements Pointer
{
    private org.apache.commons.jxpath.Pointer pointer;
    
    /**
     * The pointer is not checked, so a null one fails with NullPointerException only when a method
     * is first called.
     */
    public JXPathPointer( org.apache.commons.jxpath.Pointer pointer )
    {
        this.pointer = pointer;
    }
    
    public String asPath()
    {
        return this.pointer.asPath();
    }
    
    public Object getValue()
    {
        return this.pointer.getValue();
    }

    public void setValue(Object value)
    {
        this.pointer.setValue( value );
    }
    
    public Object getNode()
    {
        return this.pointer.getNode();
    }
}
