/*
 * Reports whether an object array is null or has no elements.
 */
package ie.ixtetec.util;

public final class ArrayUtils
{
	private ArrayUtils()
	{
	}
	
	public static boolean isEmpty(Object[] obj)
	{
		return obj == null || obj.length == 0;
	}
}
