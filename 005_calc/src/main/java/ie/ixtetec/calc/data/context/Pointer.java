/*
 * Handle on one located node: read or write its value, or get its path or node.
 */
package ie.ixtetec.calc.data.context;

public interface Pointer
{
    public void setValue(Object value);
    
    public Object getValue();
    
    public String asPath();
    
    public Object getNode();
}
