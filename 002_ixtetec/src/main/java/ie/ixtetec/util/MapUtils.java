package ie.ixtetec.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MapUtils
{
	private MapUtils()
	{
	}

	public static boolean isNullOrEmpty(Map map)
	{
		return map == null || map.isEmpty();
	}

	/**
	 * The values of the map in a new list.
	 */
	public static List valuesAsList(Map map)
	{
		return new ArrayList(map.values());
	}
}
