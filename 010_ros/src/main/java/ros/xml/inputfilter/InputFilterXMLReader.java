/*
 * Turns one inputfilter element into a map. Each exclude child adds an entry keyed by its url
 * value that holds the set of its input values. The values of all filter children go into one list
 * stored under the key "filter". read walks the element's direct children and hands each exclude
 * element to readExcludeList, which writes into the same map.
 */
package ros.xml.inputfilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ros.utils.Log;
import ros.xml.ElementReader;
import ros.xml.XMLReader;

/**
 * This class reads the inputfilter element into a map of excluded urls and filter terms
 */
public class InputFilterXMLReader extends ElementReader implements InputFilterXMLConstants{

	/**
	 * The loggomatic
	 */
	private static Log log = Log.getLog(InputFilterXMLReader.class);
	
	/**
	 * Constructor
	 * @param reader
	 */
	public InputFilterXMLReader(XMLReader reader) {
		this(reader.getRoot());
	}
	
	/**
	 * Constructor
	 * @param element
	 */
	public InputFilterXMLReader(Element element) {
		super(element, INPUTFILTERTAG);
	}	


	public Map<String, Object> read() {
		Map<String, Object> inputFilterList = new HashMap<String,Object>();
    	List<String> termsList = new ArrayList<String>();
		
		Element element = nextElement();
		// When no further inputfilter element remains the result is null, but an element with no
		// usable children gives an empty map.
		if (element == null) {
            return null;
        }
		
		NodeList excludeList = element.getChildNodes();
		int iNumExcludedURL = excludeList.getLength();
		
		for (int i = 0; i < iNumExcludedURL; i++){
			Node current = excludeList.item(i);
			if (current.getNodeType() == Node.ELEMENT_NODE) {
				if (current.getNodeName().equals(EXCLUDE)) {
					readExcludeList((Element) current, inputFilterList);
				}
				if(current.getNodeName().equals(FILTER)){
					Attr attr;
					if ((attr = ((Element)current).getAttributeNode(FILTERVALUE)) != null) {
						termsList.add(attr.getValue().trim());
					}
				}
			}
		}
		// The filter key is added only when at least one filter value was found, so callers see
		// either a non-empty list or no key at all.
		if (!termsList.isEmpty()){
			inputFilterList.put(FILTER, termsList);
		}
		return inputFilterList;
	}
	
	public void readExcludeList(Element element, Map inputFilterList){
		NodeList urlInputList = element.getChildNodes();
		int iNumUrlInputs = urlInputList.getLength();
		String strCurrURL = null;
		Set inputSet = new HashSet();
		
		for (int i = 0; i < iNumUrlInputs; i++){
			Node currNode = urlInputList.item(i);
			if (currNode.getNodeType() == Node.ELEMENT_NODE) {
				Attr attr;
				if (currNode.getNodeName().equals(URL)) {
					if ((attr = ((Element)currNode).getAttributeNode(URLVALUE)) != null) {
						strCurrURL = attr.getValue().trim();
					}
				}
				Attr inputAttr;
				if (currNode.getNodeName().equals(INPUT)){
					if ((inputAttr = ((Element)currNode).getAttributeNode(INPUTVALUE)) != null) {
						inputSet.add(inputAttr.getValue().trim());
					}
				}
			}
		}
		// An exclude with several url children keeps the last one that has a value. If none has a
		// value, the set goes under a null key, and a later exclude with the same url replaces the
		// earlier set.
		inputFilterList.put(strCurrURL, inputSet);
	}
	
	
}
