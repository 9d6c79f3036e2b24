package ie.ixtetec.mapping;

/**
 * Defines the behaviour that allows mappings to behave consistently.
 */
public interface Mapping {
    /**
     * These are the codes getMappingType returns. Callers compare them by value, so renumbering
     * one changes what matches.
     */
    public static final int FILE = 1;
    public static final int HEADER_RECORD = 2;
    public static final int SIMPLE_RECORD = 3;
	public static final int RECORD = 4;
    public static final int GROUP = 5;
    public static final int FIELD = 6;
	
	/**
	 * The path that this was mapped to
	 * 
	 * @return This mappings paths
	 */
	public String getPath();
    
    /**
     * The path that this was mapped to including all of this mappings ancestors
     * 
     * @return A fully qualified path for this mapping
     */
    public String getFullPath();
	
	/**
	 * @return The mapping type of this mapped object, one of:
     * <br><ul>
     * <br> - Mapping.FILE
     * <br> - Mapping.HEADER_RECORD
     * <br> - Mapping.SIMPLE_RECORD
     * <br> - Mapping.RECORD
     * <br> - Mapping.GROUP
     * <br> - Mapping.FIELD
     * </ul>
	 */
	public int getMappingType();
}
