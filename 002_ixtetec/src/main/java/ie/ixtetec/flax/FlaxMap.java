package ie.ixtetec.flax;

import java.util.Iterator;

/**
 * Describes a flat layout: the width of every row header and the tree of element maps under the
 * root.
 */
public interface FlaxMap {

	public interface ElementMap {

		public ElementMap getParent();

		public String getName();

		public String getHeader();

		public Iterator getAttributeMaps();

		public Iterator getElementMaps();

		public int getAttributeMapCount();

		public int getElementMapCount();

		/**
		 * Finds a direct child by its trimmed header. Returns null when no child matches.
		 */
		public ElementMap getElementMapByHeader(String iHeader);

		/**
		 * Width of the body text field. Zero means the element carries no body.
		 */
		public int getBodyLength();

		public Format getBodyFormat();

		public String getXMLPath();

	}

	/**
	 * Describes one fixed-width field, in the order it appears on a row.
	 */
	public interface AttributeMap {

		public String getName();

		public Format getFormat();

		public int getLength();

		public String getXMLPath();

	}

	/**
	 * Retrieve the length used for element headers.
	 * @return Length of element headers.
	 */
	public int getHeaderLength();

	/**
	 * Retrieve root element map.
	 * @return Root element map.
	 */
	public ElementMap getRootElementMap();

}
