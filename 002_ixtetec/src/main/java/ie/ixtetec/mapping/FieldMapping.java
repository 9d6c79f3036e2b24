/*
 * Describes one fixed-length field: its length, its FieldType and an optional path. It is linked
 * to a parent mapping, which it uses to build a full path.
 */
package ie.ixtetec.mapping;

public final class FieldMapping implements Mapping {
	
	private static final String SLASH = "/";
	
	private boolean bOutputIfEmpty;
	private String path;
	private int length;
	private FieldType type;
	private FieldParentMapping parentMapping;
	
	public FieldMapping(int nLength, FieldType type) {
		this(nLength, type, null);
	}
	
	
	
	public FieldMapping(int nLength, FieldType type, String sPath) {
		this.length = nLength;
		this.type = type;
		this.path = sPath;
	}
	
	public void setParentMapping(FieldParentMapping parentNode) {
		this.parentMapping = parentNode;
	}
	
	public final int getLength() {
		return length;
	}
	
	public final String getPath() {
		return path;
	}
	
	public final FieldType getType() {
		return type;
	}
	
	public final void setLength(int nLength) {
		this.length = nLength;
	}
	
	public final void setPath(String sPath) {
		this.path = sPath;
	}
	
	public final void setType(FieldType type) {
		this.type = type;
	}
	
	public final String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("path = ").append(path).append(", ");
		buffer.append("length = ").append(length).append(", ");
		buffer.append("type [").append(type).append("]");
		return buffer.toString();
	}



	public int getMappingType() {
		return 6;
	}



	public Mapping getParentMapping() {
		return parentMapping;
	}



	/**
	 * Starts from the parent's full path only when the parent reports mapping type 5, then appends
	 * this path unless it is a bare slash. A null path gives null. For example, parent path
	 * /DOC/REC with path /AMT gives /DOC/REC/AMT, and path / gives /DOC/REC. With no such parent,
	 * path / gives an empty string.
	 */
	public String getFullPath() {
		if (path == null) {
			return null;
		}
		
		StringBuffer sb = new StringBuffer();
		
		// only prefix the parent's path for parents of mapping type 5
		if (parentMapping != null && parentMapping.getMappingType() == 5) {
			sb.append(parentMapping.getFullPath());
		}
		
		if (! getPath().equals(SLASH)) {
			sb.append(getPath());
		}
		
		return sb.toString();
	}



	public boolean isOutputIfEmpty() {
		return bOutputIfEmpty;
	}



	public void setOutputIfEmpty(boolean outputIfEmpty) {
		bOutputIfEmpty = outputIfEmpty;
	}
}
