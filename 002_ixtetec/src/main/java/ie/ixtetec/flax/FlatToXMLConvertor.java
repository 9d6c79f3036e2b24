/*
 * Turns a stream of fixed-width flat lines into a DOM Document, guided by a FlaxMap. Each line
 * starts with a row type. Opening and standalone rows carry a header that picks a child ElementMap
 * of the current map, then one 'y' flag per attribute (plus one for the body, if any), then the
 * fixed-width field values. Closing and standalone rows move both the current DOM element and the
 * current map back to their parents. A depth counter checks that openings and closings balance,
 * and any value a Format rejects is wrapped with its XML path.
 */
package ie.ixtetec.flax;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Iterator;
import java.util.Stack;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class FlatToXMLConvertor {

	/**
	 * Row type codes, read from the first character of each line. A standalone row opens and
	 * closes an element in one line.
	 */
	private static final char OPENING = 'O';
	private static final char CLOSING = 'C';
	private static final char STANDALONE = 'S';

	public static Document convertToXML(final FlaxMap iMap, final Reader iFlat) throws ParserConfigurationException, IOException {
		if(iMap == null || iFlat == null)
			throw new IllegalArgumentException();
		DOMImplementation domImpl = DocumentBuilderFactory.newInstance().newDocumentBuilder().getDOMImplementation();
		Document document = domImpl.createDocument(null, iMap.getRootElementMap().getName(), null);
		Element element = document.getDocumentElement();
		FlaxMap.ElementMap elementMap = iMap.getRootElementMap();
		Stack elementStack = new Stack();
		elementStack.push(element);
		BufferedReader br = null;
		// Counts opening rows minus closing rows. It may never go below zero, and it must be zero
		// at the end of input.
		int depth = 0;
		try {
			br = new BufferedReader(iFlat);
			boolean rootComplete = false;
			int headerLength = iMap.getHeaderLength();
			String line;
			while((line = br.readLine()) != null) {
				int lineLength = line.length();
				char rowType = line.charAt(0);
				if(rowType == OPENING || rowType == STANDALONE) {
					if(rowType == OPENING)
						depth++;
					// The header takes the headerLength characters after the row type, clipped to
					// the line end and trimmed to match the trimmed map headers. For example, with
					// headerLength 3, "OABCyn…" gives header "ABC".
					String header = line.substring(1, headerLength + 1 > lineLength ? lineLength : headerLength + 1).trim();
					if(rootComplete) {
						elementMap = elementMap.getElementMapByHeader(header);
						// A header the map does not know is rejected, as a wrong root header is.
						if(document == null || elementMap == null) {
							throw new IllegalArgumentException("Unknown header <" + header + ">");
						}
						Element e = document.createElement(elementMap.getName());
						element.appendChild(e);
						element = e;
					} else {
						rootComplete = true;
						// The first opening or standalone row must be the root's own header. It
						// reuses the document element rather than creating a child.
						if(!header.equals(iMap.getRootElementMap().getHeader()))
							throw new IllegalArgumentException();
					}
					boolean hasBodyText = elementMap.getBodyLength() > 0;
					// The flags start right after the header. With headerLength 3 and two
					// attributes of lengths 2 and 4, the flags are at indexes 4 and 5, the first
					// value is at 6–7 and the second is at 8–11.
					int c = 1 + headerLength;
					boolean[] present = new boolean[elementMap.getAttributeMapCount() + (hasBodyText ? 1 : 0)];
					for(int i = 0; i < present.length; i++) {
						present[i] = line.charAt(c++) == 'y';
					}
					Iterator attributeMaps = elementMap.getAttributeMaps();
					int attributeNum = 0;
					while(attributeMaps.hasNext()) {
						FlaxMap.AttributeMap attributeMap = (FlaxMap.AttributeMap)attributeMaps.next();
						int length = attributeMap.getLength();
						if(present[attributeNum]) {
							Format format = attributeMap.getFormat();
							// Each field is clipped to the line end, so a short line yields a
							// shorter or empty value instead of failing the substring.
							String flatValue = line.substring(c, c + length > lineLength ? lineLength : c + length);
							String xmlValue;
							try {
								xmlValue = format.getXML(flatValue);
							} catch(Exception ex) {
								throw new FlatToXMLCoercionException(format.getClass(), attributeMap.getXMLPath(), flatValue);
							}
							element.setAttribute(attributeMap.getName(), xmlValue);
						}
						// The offset advances even for absent fields, so later fields stay at
						// their fixed positions.
						c += length;
						attributeNum++;
					}
					if(elementMap.getBodyLength() > 0) {
						int length = elementMap.getBodyLength();
						// The body flag follows the attribute flags, and attributeNum now indexes
						// it.
						if(present[attributeNum]) {
							Format format = elementMap.getBodyFormat();
							String flatValue = line.substring(c, c + length > lineLength ? lineLength : c + length);
							String xmlValue;
							try {
								xmlValue = format.getXML(flatValue);
							} catch(Exception ex) {
								throw new FlatToXMLCoercionException(format.getClass(), elementMap.getXMLPath(), flatValue);
							}
							element.appendChild(document.createTextNode(xmlValue));
						}
					}
				}
				if(rowType == STANDALONE || rowType == CLOSING) {
					if(rowType == CLOSING)
						if(--depth < 0)
							throw new CorruptInputException();
					// When the root closes, its parent is the Document rather than an Element, so
					// element stays on the root.
					Object parent = element.getParentNode();
					if(parent instanceof Element)
						element = (Element)element.getParentNode();
					// The map steps back in line with the element, so the next header is looked up
					// among the siblings' map.
					elementMap = elementMap.getParent();
				}
			}
		} finally {
			// Closing the BufferedReader also closes iFlat, and close failures are ignored so they
			// cannot hide an earlier exception.
			if(br != null)
				try {
					br.close();
				} catch(final IOException e) {
				}
		}
		// An element left unclosed at end of input is treated as corrupt.
		if(depth != 0)
			throw new CorruptInputException();
		return document;
	}

}
