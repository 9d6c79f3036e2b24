package ros.offline;

/**
 * This class provides a container for the <code>uri</code> and the
 * <code>propsPath</code> inputs used for a calculator.</br>
 * The <code>equals(Object obj)</code> method, which overrides that of the {@link java.lang.Object} class, is
 * used to determine whether the values for these inputs are equal to those
 * of another Calculation.
 *
 * @see Calculation#equals(Object obj)
 */
public class Calculation {
	/**
	 * The URI for the calculator
	 *
	 * @see Calculation#setURI(String sURI)
	 */
	String sURI;
	/**
	 * The properties path for the calculator
	 *
	 * @see Calculation#setPropertiesPath(String sPropsPath)
	 */
	String sPropsPath;

	/**
	 * The named bean property setter for the <code>sURI</code> field
	 *
	 * @param sURI the URI for the calculator
	 * @see Calculation#getURI()
	 */
	public void setURI(String sURI) {
		this.sURI = sURI;
	}

	/**
	 * The named bean property getter for the <code>sURI</code> field
	 *
	 * @return the URI
	 * @see Calculation#setURI(String sURI)
	 */
	public String getURI() {
		return sURI;
	}

	/**
	 * The named bean property setter for the <code>sPropsPath</code> field
	 *
	 * @param sPropsPath the path to the bundle file for the calculator
	 * @see Calculation#getPropertiesPath()
	 */
	public void setPropertiesPath(String sPropsPath) {
		this.sPropsPath = sPropsPath;
	}

	/**
	 * The named bean property getter for the <code>sPropsPath</code> field
	 *
	 * @return the path to the bundle file
	 * @see Calculation#setPropertiesPath(String sPropsPath)
	 */
	public String getPropertiesPath() {
		return sPropsPath;
	}

	/**
	 * This method, which overrides that of the {@link java.lang.Object} class, is
	 * used to determine whether the URI and properties path of this Calculation
	 * are equal to those of a specified Calculation.
	 *
	 * @param obj the Object to test equality of
	 * @return true if the underlying URI and properties path strings are equal
	 */
	@Override
	public boolean equals(Object obj) {
		if(!(obj instanceof Calculation)) return false;
		Calculation calc = (Calculation)obj;
		return (sURI.equals(calc.sURI) && sPropsPath.equals(calc.sPropsPath));
	}
}
