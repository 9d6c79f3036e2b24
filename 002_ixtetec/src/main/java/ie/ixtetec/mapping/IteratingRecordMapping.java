package ie.ixtetec.mapping;

/**
 * This class handles recurring units of same type xml nodes.
 */
public class IteratingRecordMapping extends RecordMapping {
    
    private int nOrder;
    private String sBase;
    
	public IteratingRecordMapping(String sType) {
		super(sType);
	}
	
	public IteratingRecordMapping() {
	}
	
	/* (non-Javadoc)
	 * @see ie.ixtetec.mapping.Mapping#getPath()
	 */
	public String getPath() {
		return sBase;
	}

	/**
	 * @see ie.ixtetec.mapping.Ordered
	 */	
	public int getOrder() {
		return nOrder;
	}

	public void setOrder(int order) {
		this.nOrder = order;
	}

	/**
	 * @param path Sets the base
	 */
	public void setPath(String path) {
		// This is the value getPath returns and the suffix of the full path.
		this.sBase = path;
	}

	/* (non-Javadoc)
	 * @see ie.ixtetec.mapping.Mapping#getMappingType()
	 */
	public int getMappingType() {
		// Reports RECORD, not SIMPLE_RECORD.
		return Mapping.RECORD;
	}

    /* (non-Javadoc)
     * @see ie.ixtetec.mapping.Mapping#getFullPath()
     */
    public String getFullPath() {
        // The parent's full path and the base are concatenated, so "/a" and "/b" give "/a/b". An
        // unset base appends the text "null".
        StringBuffer sb = new StringBuffer();
        
        if (getParentMapping() != null) {
            sb.append(getParentMapping().getFullPath());
        }
        
        return sb.append(getPath()).toString();
    }
}
