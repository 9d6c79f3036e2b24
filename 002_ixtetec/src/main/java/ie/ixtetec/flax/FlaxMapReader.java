/*
 * Builds an in-memory FlaxMap from an XML map description by streaming it through a SAX content
 * handler. A FlaxMap element sets the header length. Format elements create a Format subclass by
 * class name and register it by name, and Parameter children configure the Format currently open.
 * Nested Element and Attribute elements become ElementMapImpl and AttributeMapImpl objects linked
 * to their parents through a stack of open elements. Formats are looked up by name on each
 * getFormat call, so a Format may be declared before or after the elements that use it.
 */
package ie.ixtetec.flax;

import java.io.Reader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Stack;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class FlaxMapReader {

	public static class InvalidMapException extends Exception {

	}

	public static class FlaxMapImpl implements FlaxMap {

		private ElementMap root;
		private int headerLength;

		/**
		 * Maps a format name to its Format instance. Element and attribute maps read it at lookup
		 * time.
		 */
		private HashMap formats = new HashMap();

		/**
		 * Values below 1 are rejected. Element maps check their header width against this value,
		 * so it must be set before any Element is read.
		 */
		public void setHeaderLength(final int iHeaderLength) {
			headerLength = iHeaderLength;
			if(headerLength < 1)
				throw new IllegalArgumentException();
		}

		public void addFormat(final String iName, final Format iFormat) {
			formats.put(iName, iFormat);
		}

		public int getHeaderLength() {
			return headerLength;
		}

		public void setRootElementMap(final ElementMap iElementMap) {
			root = iElementMap;
		}

		public ElementMap getRootElementMap() {
			return root;
		}

		public Map getFormats() {
			return formats;
		}

	}

	public static class ElementMapImpl implements FlaxMap.ElementMap {

		private FlaxMapImpl owner;
		private ElementMapImpl parent;
		private String name;
		private String header;
		private LinkedList attributeMaps = new LinkedList();
		private LinkedList elementMaps = new LinkedList();
		private int bodyLength;
		private String bodyFormatName;

		public ElementMapImpl(final FlaxMapImpl iOwner, final ElementMapImpl iParent, final String iName, final String iHeader, final int iBodyLength, final String iBodyFormatName) {
			// TODO validate name
			owner = iOwner;
			parent = iParent;
			name = iName;
			header = iHeader;
			bodyLength = iBodyLength;
			bodyFormatName = iBodyFormatName;
			// The width check uses the untrimmed header, and only the trimmed form is stored, to
			// match the trimmed headers FlatToXMLConvertor extracts. A null header fails here with
			// NullPointerException.
			if(header.length() > owner.getHeaderLength())
				throw new IllegalArgumentException();
			// A body length of 0 means the element has no body text. The convertor only reads a
			// body when the length is above 0.
			if(bodyLength < 0)
				throw new IllegalArgumentException();
			header = iHeader.trim();
		}

		/**
		 * Header-keyed lookup used by the convertor. Of two children with the same header, the
		 * later one wins here, while both stay in elementMaps.
		 */
		private HashMap elementMapsMap = new HashMap();

		public void addElementMap(final FlaxMap.ElementMap iElementMap) {
			elementMaps.add(iElementMap);
			// TODO ensure map not already present?
			elementMapsMap.put(iElementMap.getHeader(), iElementMap);
		}

		public void addAttributeMap(final FlaxMap.AttributeMap iAttributeMap) {
			attributeMaps.add(iAttributeMap);
		}

		public FlaxMap.ElementMap getParent() {
			return parent;
		}

		public String getName() {
			return name;
		}

		public String getHeader() {
			return header;
		}

		public int getBodyLength() {
			return bodyLength;
		}

		public Format getBodyFormat() {
			// Returns null when no format of that name was registered, including when no body
			// format was given.
			return (Format)owner.getFormats().get(bodyFormatName);
		}

		public Iterator getAttributeMaps() {
			return attributeMaps.iterator();
		}

		public Iterator getElementMaps() {
			return elementMaps.iterator();
		}

		public int getAttributeMapCount() {
			return attributeMaps.size();
		}

		public int getElementMapCount() {
			return elementMaps.size();
		}

		public FlaxMap.ElementMap getElementMapByHeader(final String iHeader) {
			return (FlaxMap.ElementMap)elementMapsMap.get(iHeader);
		}

		/**
		 * Walks up the parents, then pops from the stack so the path runs root-first. For example,
		 * root "order" with child "line" gives "/order/line".
		 */
		public String getXMLPath() {
			Stack s = new Stack();
			FlaxMap.ElementMap m = this;
			while(m != null) {
				s.push(m.getName());
				m = m.getParent();
			}
			StringBuffer path = new StringBuffer();
			while(!s.isEmpty())
				path.append("/" + s.pop());
			return path.toString();
		}

	}

	public static class AttributeMapImpl implements FlaxMap.AttributeMap {

		private FlaxMapImpl owner;
		private ElementMapImpl parent;
		private String name;
		private int length;
		private String formatName;

		/**
		 * A field must be at least one character wide.
		 */
		public AttributeMapImpl(final FlaxMapImpl iOwner, final ElementMapImpl iParent, final String iName, final int iLength, final String iFormatName) {
			// TODO validate name
			if(iLength < 1)
				throw new IllegalArgumentException();
			owner = iOwner;
			parent = iParent;
			name = iName;
			length = iLength;
			formatName = iFormatName;
		}

		public String getName() {
			return name;
		}

		public Format getFormat() {
			return (Format)(Format)owner.getFormats().get(formatName);
		}

		public int getLength() {
			return length;
		}

		public String getXMLPath() {
			return parent.getXMLPath() + "/@" + name;
		}

	}

	public static FlaxMap readFlaxMap(final Reader iReader) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// external entities and DTDs are never loaded
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		SAXParser p = factory.newSAXParser();
		XMLReader r = p.getXMLReader();
		final FlaxMapImpl flaxMap = new FlaxMapImpl();
		r.setContentHandler(new ContentHandler() {
			private Stack elements = new Stack();
			private Format openFormat;

			public void setDocumentLocator(final Locator locator) {
			}

			public void startDocument() throws SAXException {
			}

			public void endDocument() throws SAXException {
			}

			public void startPrefixMapping(final String prefix, final String uri) throws SAXException {
			}

			public void endPrefixMapping(final String prefix) throws SAXException {
			}

			public void ignorableWhitespace(final char[] ch, final int start, final int length) throws SAXException {
			}

			public void processingInstruction(final String target, final String data) throws SAXException {
			}

			public void skippedEntity(final String name) throws SAXException {
			}

			public void characters(final char[] ch, final int start, final int length) throws SAXException {
			}

			public void startElement(final String namespaceURI, final String localName, final String qName, final Attributes atts) throws SAXException {
				try {
					if(qName.equals("FlaxMap")) {
						flaxMap.setHeaderLength(Integer.parseInt(atts.getValue("headerLength")));
					} else if(qName.equals("Format")) {
						// The named class needs a public no-argument constructor. openFormat stays
						// set until the Format end tag, so the following Parameter elements apply
						// to it.
						openFormat = (Format)Class.forName(atts.getValue("class")).newInstance();
						flaxMap.addFormat(atts.getValue("name"), openFormat);
					} else if(qName.equals("Parameter")) {
						// A Parameter outside any Format finds openFormat null, and the failure is
						// reported as IllegalArgumentException below.
						openFormat.setParameter(atts.getValue("name"), atts.getValue("value"));
					} else if(qName.equals("Element")) {
						// The top of the stack is the enclosing Element. With an empty stack this
						// element becomes the root. A missing bodyLength means 0.
						ElementMapImpl e = new ElementMapImpl(flaxMap, (elements.isEmpty() ? null : (ElementMapImpl)elements.peek()),
								atts.getValue("name"), atts.getValue("header"), atts.getValue("bodyLength") == null ? 0 : Integer.parseInt(atts.getValue("bodyLength")),
								atts.getValue("bodyFormat"));
						if(elements.isEmpty())
							flaxMap.setRootElementMap(e);
						elements.push(e);
					} else if(qName.equals("Attribute")) {
						// An Attribute with no open Element fails on the empty stack and is
						// reported as IllegalArgumentException.
						AttributeMapImpl a = new AttributeMapImpl(flaxMap, (ElementMapImpl)elements.peek(),
							atts.getValue("name"), Integer.parseInt(atts.getValue("length")), atts.getValue("format"));
						((ElementMapImpl)elements.peek()).addAttributeMap(a);
					} else {
						// Any element name other than the five handled is rejected.
						throw new IllegalArgumentException();
					}
				} catch(final Exception e) {
					// Every failure, including number parsing and class loading, surfaces as
					// IllegalArgumentException without its cause, which ends the parse.
					throw new IllegalArgumentException();
				}
			}

			public void endElement(final String namespaceURI, final String localName, final String qName) throws SAXException {
				try {
					if(qName.equals("Format")) {
						openFormat = null;
					} else if(qName.equals("Element")) {
						// A child is linked into its parent only at its end tag, after its own
						// attributes and children are complete.
						FlaxMap.ElementMap e = (FlaxMap.ElementMap)elements.pop();
						if(!elements.isEmpty())
							((ElementMapImpl)elements.peek()).addElementMap(e);
					}
				} catch(final Exception e) {
					throw new IllegalArgumentException();
				}
			}
		});
		r.parse(new InputSource(iReader));
		// The root map stays null if the input held no Element.
		return flaxMap;
	}

}
