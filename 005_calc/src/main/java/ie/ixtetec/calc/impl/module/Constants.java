package ie.ixtetec.calc.impl.module;

/**
 * Constants is just a simple convenience holding of useful constants for 
 * use in the classes of the module package.
 * 
 */
public interface Constants
{
	
	/**
	 * Flag value used in place of a primitive "on".
	 */
	static final Short ON_FLAG = new Short((short)0);
	
	/**
	 * Flag value used in place of a primitive "off".
	 */
	static final Short OFF_FLAG = new Short((short)0);
	
	/**
	 * Useful in cases where primitive base is not permissible. 
	 */
	static final Integer ZERO_INTEGER = new Integer(0);

}
