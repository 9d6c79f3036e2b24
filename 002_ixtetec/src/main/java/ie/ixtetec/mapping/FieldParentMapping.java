/*
 * Contract for a mapping that holds ordered field mappings, finds one by path and reports their
 * combined length.
 */
package ie.ixtetec.mapping;

import java.util.List;

public interface FieldParentMapping extends Ordered, Mapping {

	public abstract void addFieldMapping(FieldMapping fieldMapping);

	public abstract FieldMapping getFieldMappingByPath(String sPath);

	public abstract List getFieldMappings();

	public abstract int getTotalFieldLength();

	public abstract int getOrder();

}
