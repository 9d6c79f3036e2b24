/*
 * A LinkedHashMap wrapper, so keys() enumerates in first-insertion order, while equals and
 * hashCode delegate to the map.
 */
package ie.ixtetec.util;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A table whose keys come back in the order they were first added.
 */
public class OrderedHashTable
{
	private final Map table = new LinkedHashMap();

	/**
	 * Adding an existing key replaces its value but keeps the key's original position.
	 */
	public void addValue(Object key, Object value)
	{
		table.put(key, value);
	}

	public Object getValue(Object key)
	{
		return table.get(key);
	}

	public Object removeValue(Object key)
	{
		return table.remove(key);
	}

	public Enumeration keys()
	{
		return Collections.enumeration(table.keySet());
	}

	public boolean equals(Object object)
	{
		// Order plays no part here, so two tables with the same entries added in a different order
		// are equal.
		return object instanceof OrderedHashTable && table.equals(((OrderedHashTable) object).table);
	}

	public int hashCode()
	{
		return table.hashCode();
	}
}
