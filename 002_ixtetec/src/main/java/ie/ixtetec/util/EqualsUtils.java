package ie.ixtetec.util;

/**
 * General utilities class supporting equals operations.
 *
 */
public final class EqualsUtils
{
	private EqualsUtils()
	{
		
	}

	/**
	 * Utility method to check equality of two objects (checks one is not null first)
	 * 
	 * @param lhd The left hand side of the equals.
	 * @param rhd The right hand side of the equals.
	 * @return true if both are null or lhd equals rhd
	 */
	public static boolean equals(Object lhd, Object rhd)
	{
		// This is true when exactly one side is null. After both checks lhd is non-null, so the
		// final call cannot throw.
		if (lhd == null ^ rhd == null)
			return false;
			
		if (lhd == null && rhd == null)
			return true;
			
		return lhd.equals(rhd);	
	}
}
