/*
 * Builds a Configuration from a DOM element by way of ElementReader. read takes the next element
 * and creates a Configuration. It then copies each top-level attribute that is present, trimmed,
 * and passes Proxy and TemporaryStore child elements to the helper methods. An attribute that is
 * absent leaves the value the new Configuration already holds. The attribute names match those
 * written by ConfigurationWriter.
 */
package ros.offline;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ros.xml.ElementReader;
import ros.xml.XMLReader;

public class ConfigurationReader extends ElementReader {
	
	/**
	 * Starts reading from the document's root element.
	 */
	public ConfigurationReader(XMLReader oRead) {
		this(oRead.getRoot());
	}
	
	public ConfigurationReader(Element oElement) {   
		super(oElement, "Configuration");
	}
	
	/**
	 * Returns null when nextElement finds no element, so callers must handle a missing
	 * configuration.
	 */
	public Configuration read() {  
		
		Configuration oConfig = null;
		Attr oAttr;	
		
		Element oElement = nextElement();
		if (oElement != null) {
			oConfig = new Configuration();

			if((oAttr = oElement.getAttributeNode("server")) != null) {
				oConfig.setServerAddress(oAttr.getValue().trim());
			}
			
			if((oAttr = oElement.getAttributeNode("datadir")) != null) {
				oConfig.setDataDirectory(oAttr.getValue().trim());
			}
			
			if((oAttr = oElement.getAttributeNode("language")) != null) {
				oConfig.setLanguage(oAttr.getValue().trim());
			}
			
			if((oAttr = oElement.getAttributeNode("dueDateAddress")) != null) {
				oConfig.setDueDateAddress(oAttr.getValue().trim());
			}
			
			if((oAttr = oElement.getAttributeNode("updateNotifications")) != null) {
				// Only the exact lowercase text "true" turns notifications on; "TRUE" or "yes"
				// turns them off.
				oConfig.setUpdateNotificationsEnabled(oAttr.getValue().trim().equals("true"));
			}
			
			NodeList list = oElement.getChildNodes();
			int iLen = list.getLength();
			// Only element children named Proxy or TemporaryStore are used. If there are several,
			// each later one overwrites the settings of the earlier ones.
			for(int iCount = 0; iCount < iLen; iCount++) {
				Node oNode = list.item(iCount);
				
				if(oNode.getNodeType() == Node.ELEMENT_NODE &&
						oNode.getNodeName().equals("Proxy")) {
					readProxy((Element)oNode, oConfig);
				}
				
				//temporary folder settings
				if(oNode.getNodeType() == Node.ELEMENT_NODE &&
						oNode.getNodeName().equals("TemporaryStore")) {
					readTempDirectoryDetails((Element)oNode, oConfig);
				}
			}
		}
		
		return oConfig;
	}
	
	/**
	 * An attribute that is missing keeps the current value, and use is true only for the exact
	 * text "true".
	 */
	private void readTempDirectoryDetails(Element oElement, Configuration oConfig) {
		Attr oAttr;
		if((oAttr = oElement.getAttributeNode("use")) != null) {
			oConfig.setBUseTmpDIR( oAttr.getValue().trim().equals("true") );
		}
		if((oAttr = oElement.getAttributeNode("location")) != null) {
			oConfig.setTmpFolderLoc( oAttr.getValue().trim() );
		}
	}

	void readProxy(Element oElement, Configuration oConfig) {
		Attr oAttr;
		if((oAttr = oElement.getAttributeNode("use")) != null) {
			oConfig.setUseProxy( oAttr.getValue().trim().equals("true") );
		}
		if((oAttr = oElement.getAttributeNode("host")) != null) {
			oConfig.setProxyHost(oAttr.getValue().trim());
		}
		
		// A port that does not parse keeps the existing port instead of failing the whole read.
		try {
			if((oAttr = oElement.getAttributeNode("port")) != null) {
				oConfig.setProxyPort( Integer.parseInt(oAttr.getValue().trim()) );
			}
		} catch(NumberFormatException e) {}
		
		if((oAttr = oElement.getAttributeNode("username")) != null) {
			oConfig.setProxyUsername(oAttr.getValue().trim());
		}
		if((oAttr = oElement.getAttributeNode("password")) != null) {
			oConfig.setProxyPassword(oAttr.getValue().trim());
		}
	}
	
}
