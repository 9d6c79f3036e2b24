/*
 * Header record mapping with a fixed order of 0 and a path of "/"; its full path comes entirely
 * from its parent mapping, which must be set before getFullPath is called.
 */
package ie.ixtetec.mapping;

public class HeaderRecordMapping extends RecordMapping {  
    
	public HeaderRecordMapping(String sType) {
		super(sType);
	}
	
	public HeaderRecordMapping() {
	}

	public int getOrder() {
		return 0;
	}

	/* (non-Javadoc)
	 * @see ie.ixtetec.mapping.Mapping#getPath()
	 */
	public String getPath() {
		return "/";
	}

	/* (non-Javadoc)
	 * @see ie.ixtetec.mapping.Mapping#getMappingType()
	 */
	public int getMappingType() {
		return Mapping.HEADER_RECORD;
	}

    /* (non-Javadoc)
     * @see ie.ixtetec.mapping.Mapping#getFullPath()
     */
    public String getFullPath() {
        return getParentMapping().getFullPath();
    }
}
