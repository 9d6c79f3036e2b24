package ros.xml;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ros.utils.Log;

/*---------------------------------------------------------------------------
 * XMLUtils.java - Utility methods for XML manipulation
 *---------------------------------------------------------------------------
 */
public class XMLUtils
{

	private static Log log = Log.getLog(XMLUtils.class);
	private static final String XMLNS = "xmlns";
	
  /*----------------------------------------------------------------------------
   * DocumentToString - Serializes a DOM Document to a string
   */
  public static String DocumentToString(Document doc)
  {
  	ByteArrayOutputStream baos = new ByteArrayOutputStream();
  	
  	DocumentToStream(doc, baos);
  	// ByteArrayOutputStream keeps its bytes after close, so reading them after DocumentToStream
  	// has closed the stream still works.
  	String docString = baos.toString();
  	try { baos.close(); } 
  	catch (IOException ignore) { }
   
    return docString;
  }

  /*----------------------------------------------------------------------------
   * DocumentToStream - Serializes a DOM Document to a java.io.Outputstream
   */
  public static void DocumentToStream(Document doc, OutputStream os)
  {
    // Closes os on success. Every failure is only logged, so the caller gets no signal, and os is
    // not closed when the transform fails.
    try   
    {  	
    	
      // normalize text
    	Element root = doc.getDocumentElement();
      // Merges adjacent text nodes before output. A document with no root element throws
      // NullPointerException here, which none of the catches handle.
      root.normalize();;
    	      
      Transformer transformer = 
      	TransformerFactory.newInstance().newTransformer();
      
      // Indenting adds whitespace text between elements, which a reader that keeps whitespace will
      // see.
      transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            
      DOMSource source = new DOMSource(doc);
      StreamResult result =  new StreamResult(os);
      transformer.transform(source, result);
    	os.close();
    }   
    catch (UnsupportedEncodingException e) {
    	log.error("XMLUtils::DocumentToStream", e);
    }
    catch (IOException e) {
    	log.error("XMLUtils::DocumentToStream", e);
    }
    catch (TransformerConfigurationException e){  
    	log.error("XMLUtils::DocumentToStream", e);
    } 
    catch (TransformerFactoryConfigurationError e){  
    	log.error("XMLUtils::DocumentToStream", e);
    } 
    catch (TransformerException e){  
    	log.error("XMLUtils::DocumentToStream", e);
    }
  }
  
  /**
   * Create a qualified name for a node.
   * 
   * @param node a node in the tree from which to retrieve information needed
   * to create a qualified name.
   * @return the qualified name that is the representation of the node.
   */
	public static QName makeQName(Node node)
	{
		QName qName = null;
		
		if (node != null)
		{
			// An unresolvable prefix still yields a QName, because QName turns a null namespace
			// into the empty one.
			String localPart = getLocalPart(node.getLocalName());
			String prefix = getPrefixPart(node.getLocalName());
			String namespaceURI = resolveNamespacePrefix(node, prefix);
			qName = new QName(namespaceURI, localPart);
		}
		
		return qName;
	}

	public static QName makeQNameForNodeValue(Node node)
	{
		QName qName = null;
		
		if (node != null)
		{
			String nodeValue = getNodeText(node, false);
			qName = makeQNameForNodeValue(node, nodeValue);
		}
		
		return qName;
	}

	/**
	 * The value's prefix is resolved against declarations in scope at parent. For example,
	 * "xs:string" with xmlns:xs declared on an ancestor gives that namespace and local part
	 * "string". An unprefixed value looks up the default namespace under the "" key.
	 */
	public static QName makeQNameForNodeValue(Node parent, String value)
	{
		QName qName = null;
		
		if (parent != null)
		{
			String localPart = getLocalPart(value);
			String prefix = getPrefixPart(value);
			String namespaceURI = resolveNamespacePrefix(parent, prefix);
			qName = new QName(namespaceURI, localPart);
		}
		
		return qName;
	}
	
	/**
	 * Creates a qualified name in the format <namespace>:<localPart>.
	 * 
	 * @param qName the qualified name to convert into a fully qualified name.
	 * @return the fully qualified name.
	 */
	public static String makeQualifiedName(QName qName)
	{
		return makeQualifiedName(qName.getNamespaceURI(), qName.getLocalPart());
	}
	
	/**
	 * Creates a qualified name in the format <namespace>:<localPart>.
	 * 
	 * @param nameSpace the namespace for the qualified name.  If this parameter is null,
	 * the namespace is left off the qualified name.
	 * @param localPart the local part of the qualified name.
	 * @return the qualified name.
	 */
	public static String makeQualifiedName(String nameSpace, String localPart)
	{
		StringBuffer sb = new StringBuffer(50);
		
    String colon = ":";
    
		// Only a null namespace is left off. QName never returns null, so an empty namespace gives
		// ":b", and ("urn:a", "b") gives "urn:a:b".
		if (nameSpace != null)
			sb.append(nameSpace).append(colon);
    
    sb.append(localPart);
		return sb.toString();
	}
	
	public static String getLocalPart(String qName)
	{
		String localPart = "";
    
    String colon = ":";
    
    // Splits at the first colon: "a:b" gives "b", "b" gives "b", "a:" gives "". A null qName
    // throws.
    int colonIndex = qName.indexOf(colon);

    if (colonIndex == -1)
    {
      localPart = qName;
    }
    else if (colonIndex != qName.length()-1)
    {
      localPart = qName.substring(colonIndex+1);
    }
    
    return localPart;
	}
	
	public static String getPrefixPart(String qName)
	{
		String prefixPart = "";
    
    String colon = ":";
    
    // "a:b:c" gives prefix "a", and getLocalPart gives "b:c".
    int colonIndex = qName.indexOf(colon);

    if (colonIndex != -1)
    {
      prefixPart = qName.substring(0, colonIndex);
    }
    
    return prefixPart;
	}
	
	/**
	 * Gets the ID attribute from a node.
	 * 
	 * @param node the node from which to get the ID attribute.
	 * @return The ID attribute if the node is not null, the node has attributes, and the 
	 * node has an "Id" attribute.  
	 * Otherwise, null is returned.
	 */
	public static String getNodeID(Node node)
	{
		return getNodeAttribute(node, "Id");
	}

	/**
	 * Gets the WSU ID attribute from a node.
	 * 
	 * @param node the node from which to get the WSU ID attribute.
	 * @return The WSU ID attribute if the node is not null, the node has attributes, and the 
	 * node has an "wsu:Id" attribute.  
	 * Otherwise, null is returned.
	 */
	public static String getNodeWsuID(Node node)
	{
		return getNodeAttribute(node, "wsu:Id");
	}
	
	/**
	 * Gets a named attribute from a node.
	 * 
	 * @param node the node from which to get the named attribute.
	 * @return The named attribute if the node is not null, the node has attributes, and the 
	 * node has the named attribute.  
	 * Otherwise, null is returned.
	 */
	public static String getNodeAttribute(Node node, String localPart)
	{
		if (node == null || node.getAttributes() == null)
		{
			return null;
		}
		
		String id = null;
		// Matches the attribute's full name including its prefix, so "wsu:Id" is found only when
		// written with that exact prefix.
		Attr idAttr = (Attr)node.getAttributes().getNamedItem(localPart);
		if (idAttr != null)
		{
			id = idAttr.getNodeValue();
		}
		
		return id;
	}

	/**
	 * Gets a named attribute from a node.
	 * 
	 * @param node the node from which to get the named attribute.
	 * @return The named attribute if the node is not null, the node has attributes, and the 
	 * node has the named attribute.  
	 * Otherwise, null is returned.
	 */
	public static String getNodeAttributeNS(Node node, String namespace, String localPart)
	{
		if (node == null || node.getAttributes() == null)
		{
			return null;
		}
		
		String id = null;
		// Matches by namespace URI and local name, whatever prefix the document uses.
		Attr idAttr = (Attr)node.getAttributes().getNamedItemNS(namespace, localPart);
		if (idAttr != null)
		{
			id = idAttr.getNodeValue();
		}
		
		return id;
	}
	
	/**
	 * Gets a name space from a node.
	 * 
	 * @param node the node where a name space is to be resolved.
	 * @return the name space if a name space can be found, null otherwise.
	 */
	public static String resolveNamespacePrefix(Node node, String prefix)
	{
		if (node == null || prefix == null)
		{
			return null;
		}
		
		String namespaceURI = null;
		
		// Rebuilds the full prefix map from node up to the root on every call.
		Map map = getNamespaces(node);
		if (map.containsKey(prefix))
		{
			namespaceURI = (String)map.get(prefix);
		}
		
		return namespaceURI;
	}
	
	/**
	 * Get all the namespaces declared on elements.  Information about
	 * every namespace prefix encountered while walking the
	 * tree of elements from the current node to the root is returned
	 * in the map. 
	 *
	 * The provides the ability to resolve all of the namespace prefixes 
	 * used in the current document.
	 *
	 * @param node a node in the tree to search.
	 */
	public static Map getNamespaces(Node node)
	{
		// The walk goes from node outward and addToMap keeps the first value per key, so the
		// nearest declaration shadows those on ancestors.
		Map map = new HashMap();
		Node currentNode = node;
		while (currentNode != null)
		{
			if (currentNode.getNodeType() == Node.ELEMENT_NODE)
			{
				NamedNodeMap nodeMap = currentNode.getAttributes();
				for (int i=0; i<nodeMap.getLength(); i++)
				{
					Node attrNode = nodeMap.item(i);
					// getPrefix() is null on nodes parsed without namespace awareness; then only
					// plain xmlns declarations are recorded.
					String prefix = attrNode.getPrefix();
					String nodeName = attrNode.getNodeName();
					if (XMLNS.equals(nodeName))
					{
						addToMap(map, "", attrNode.getNodeValue());
					}
					else if (XMLNS.equals(prefix))  
					{
						// For "xmlns:p" this is 0 + 6 = 6, so the key is "p".
						int startIndex = nodeName.indexOf(XMLNS)+((XMLNS).concat(":").length());
						addToMap(map, nodeName.substring(startIndex), attrNode.getNodeValue());
					}
					// other prefixed attributes contribute their own namespace
					else if (prefix != null)
					{ 
						addToMap(map, prefix, attrNode.getNamespaceURI());
					}
				}
				String nodePrefix = currentNode.getPrefix();
				String namespaceURI = currentNode.getNamespaceURI();
				// Added after the element's own attributes, so an explicit declaration on the same
				// element wins. An unprefixed element is stored under a null key, which
				// resolveNamespacePrefix never looks up.
				addToMap(map, nodePrefix, namespaceURI != null ? namespaceURI : "");
			}
			
			currentNode = currentNode.getParentNode();
		}
		
		return map;
	}
	
	/**
	 * Traverse the tree from the provided node returning all text for that nodes.  All
	 * the text is returned concatenated into a string; unless keepWhitespace is set,
	 * each text value is trimmed.  This currently takes all text and does not 
	 * try to interpret individual node values.
	 *
	 * @param node a node in the tree to search.
	 * @return the value of the node.
	 */
	public static String getNodeText(Node node, boolean keepWhitespace)
	{
		// If the node parameter is null return null.
		if (node == null)
			return null;
		
		// Elements concatenate all descendant text. Other node types return their raw value
		// untrimmed whatever keepWhitespace says, and a Document gives null.
		if (node.getNodeType() == Node.ELEMENT_NODE)
		{
			StringBuffer sb = new StringBuffer();
			addNodeText(sb, node, keepWhitespace);
			return sb.toString();
		}
		else
		{
			return node.getNodeValue();
		}
	}

	/**
	 * Add namespace info to a whole new document with namespaces added
	 * 
	 * @param document - DOM document to add namespaces to.
	 * @param namespace - String namespace to add
	 */
	public static Document addNamespaceToDocument(Document document, String namespace){
		// Returns null if the builder cannot be created. Only elements and attributes are copied;
		// text, comments and other nodes are dropped.
		Document docNoNS = null;
		try{
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setNamespaceAware(true);
			DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			docNoNS = db.newDocument();
			
			XMLUtils.addNamespaceToElements(namespace, document.getDocumentElement(), docNoNS, null, true);
		}catch(ParserConfigurationException pce){
			pce.printStackTrace();
			
		}
		return docNoNS;
	}
	
	/** Loop through all child nodes adding text to the string buffer.
	 * 
	 * @param sb the StringBuffer where the text is accumulated.
	 * @param node a node in the tree to search.
	 * @param keepWhitespace if true, keep the whitespace for the value 
	 * of the selected part of the node.
	 */
	private static void addNodeText(StringBuffer sb, Node node, boolean keepWhitespace)
	{
		String nodeValue = "";
		if (node.getNodeType() == Node.ELEMENT_NODE)
		{
			Node childNode = node.getFirstChild();
			while (childNode != null)
			{
				addNodeText(sb, childNode, keepWhitespace);
				childNode = childNode.getNextSibling();
			}
		}
		else
		{
			// Any non-element child counts, comments included. Trimming each piece drops the
			// spaces between them, e.g. "<a>one <b>two</b></a>" gives "onetwo".
			nodeValue = keepWhitespace ? node.getNodeValue() : node.getNodeValue().trim();
			sb.append(nodeValue);
		}
	}
	
	private static void addToMap(Map map, Object key, Object value)
	{
		// The first value stored for a key is kept; later ones are ignored.
		if (!map.containsKey(key))
		{
			map.put(key, value);
		}
	}
	
	private static void addNamespaceToElements(String namespace, Element element, Document newDoc, Element parent, boolean isRoot){
		//create new element
		Element nel = newDoc.createElementNS(namespace, element.getLocalName() == null ? element.getNodeName() : element.getLocalName());
		//get attributes and add them.
		NamedNodeMap attribs = element.getAttributes();
		for (int i = 0; i < attribs.getLength(); i++){
			Node node = attribs.item(i);
			if (node.getNodeType() == Node.ATTRIBUTE_NODE){
				// Attributes are copied by qualified name without namespace, with values
				// unchanged.
				nel.setAttribute(node.getNodeName(), node.getNodeValue());
			}
		}
		//Set the attributes we need to preserve the target root
		if (isRoot){
			// Only the root carries the xmlns declaration so serialized output shows the new
			// default namespace.
			nel.setAttribute(XMLConstants.XMLNS_ATTRIBUTE, namespace);
		}
		//add children
		NodeList children = element.getChildNodes();
		for (int i = 0; i < children.getLength(); i++){
			Node node = children.item(i);
			if (node.getNodeType() ==  Node.ELEMENT_NODE){
				addNamespaceToElements(namespace, (Element)node, newDoc, nel, false);
			}
		}
		// Children are attached to nel before nel itself is attached, keeping document order. Only
		// the root goes straight into newDoc.
		if (parent == null){
			newDoc.appendChild(nel);
		} else {
			parent.appendChild(nel);
		}
	}
}
