/*
 * Serializable user with an internal id, a name and a numeric type.
 */
package ie.ixtetec.service.data;

import java.io.Serializable;

public interface User extends Serializable
{
    public long getIdInternal();
    public String getName();
	public int getType();
    public boolean isType(int type);
}
