/*
 * Describes one record of a flat file as an ordered list of field and group mappings, keeping a
 * running sum of their lengths as they are added. Children are sorted by their mapping type code,
 * 5 for groups and 6 for fields, to build filtered or flattened lists and path lookups. The full
 * record length adds the owning FileMapping's record type length and any trailer, so the parent
 * must be set before that length is asked for.
 */
package ie.ixtetec.mapping;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public abstract class RecordMapping implements FieldParentMapping, Mapping
{

	private String		sType;
	private int			nTotalFieldLength;
	/**
	 * Direct children in the order they were added; only the two add methods put items here, and
	 * each also grows the length sum.
	 */
	private List		children;
	private FileMapping	parentMapping;
	private String		sTrailer;

	public RecordMapping( String sType )
		{
			this.sType = sType;
			children = new Vector();
		}

	public RecordMapping()
		{
			this( null );
		}

	public final void addGroupMapping( GroupMapping groupMapping ) throws MappingException
		{
			groupMapping.setParentMapping( this );
			// The group's own length total is taken as it stands at the moment it is added here.
			nTotalFieldLength += groupMapping.getTotalFieldLength();
			children.add( groupMapping );
		}

	public final List getAllFieldMappings()
		{
			// Example: children [field A, group G holding B and C] give [A, B, C]; the groups
			// themselves are not returned.
			List fieldMappings = new Vector();
			Iterator iter = children.iterator();
			while( iter.hasNext() )
			{
				Mapping mapping = ( Mapping ) iter.next();
				// 5 = group mapping: flatten its fields into the result
				if( mapping.getMappingType() == 5 )
				fieldMappings.addAll( ( ( GroupMapping ) mapping ).getFieldMappings() );
				else
				fieldMappings.add( mapping );
			}
			return fieldMappings;
		}

	/**
	 * @return the field mappings (no groups included)
	 */
	public final List getFieldMappings()
		{
			List fieldMappings = new Vector();
			Iterator iter = children.iterator();
			while( iter.hasNext() )
			{
				Mapping mapping = ( Mapping ) iter.next();
				// 6 = field mapping
				if( mapping.getMappingType() == 6 )
				fieldMappings.add( mapping );
			}
			return fieldMappings;
		}

	public final List getGroupMappings()
		{
			List groupMappings = new Vector();
			Iterator iter = children.iterator();
			while( iter.hasNext() )
			{
				Mapping mapping = ( Mapping ) iter.next();
				if( mapping.getMappingType() == 5 )
				groupMappings.add( mapping );
			}
			return groupMappings;
		}

	public final String getType()
		{
			return sType;
		}

	public final void setType( String sType )
		{
			this.sType = sType;
		}

	public final String toString()
		{
			StringBuffer buffer = new StringBuffer();
			buffer.append( "type = " ).append( sType ).append( ", " );
			buffer.append( "path = " ).append( getPath() ).append( ", " );
			buffer.append( "order = " ).append( getOrder() ).append( ", " );
			buffer.append( "trailer = " ).append( sTrailer ).append( ", " );
			buffer.append( "children: " ).append( "\n" );
			for( Iterator iter = children.iterator(); iter.hasNext(); )
				buffer.append( iter.next().toString() ).append( "\n" );
			return buffer.toString();
		}

	public int getTotalRecordLength()
		{
			// Example: fields summing to 20, a record type length of 3 and a two-character trailer
			// give 25; a null trailer adds nothing, and a null parent throws NullPointerException.
			int nTypeLen = parentMapping.getRecordTypeLength();
			int nLen = nTotalFieldLength + nTypeLen;
			if( null != sTrailer ) nLen += sTrailer.length();
			return nLen;
		}

	public List getOrdered()
		{
			List ordered = new Vector();
			// The record comes first, then its groups; plain fields are not listed.
			ordered.add( this );
			ordered.addAll( getGroupMappings() );
			return ordered;
		}


	public void addFieldMapping( FieldMapping fieldMapping )
		{
			fieldMapping.setParentMapping( this );
			nTotalFieldLength += fieldMapping.getLength();
			children.add( fieldMapping );
		}


	public FieldMapping getFieldMappingByPath( String sPath )
		{
			// Only direct field children are searched, so a field held inside a group is not found
			// here.
			return ( FieldMapping ) Utils.getMappingByPath( getFieldMappings(), sPath );
		}

	public GroupMapping getGroupMappingByPath( String sPath )
		{
			return ( GroupMapping ) Utils.getMappingByPath( getGroupMappings(), sPath );
		}

	public int getTotalFieldLength()
		{
			return nTotalFieldLength;
		}

	public Mapping getParentMapping()
		{
			return parentMapping;
		}

	public void setParentMapping( FileMapping parentMapping )
		{
			this.parentMapping = parentMapping;
		}

	public String getTrailer()
		{
			return sTrailer;
		}

	public void setTrailer( String sTrailer )
		{
			this.sTrailer = sTrailer;
		}
}
