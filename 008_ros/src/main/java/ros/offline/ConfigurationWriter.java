/*
 * Writes a Configuration as a Configuration element: top-level settings become attributes, and the
 * proxy and temporary-folder settings become Proxy and TemporaryStore sub-elements. The names and
 * the "true"/"false" texts match what ConfigurationReader expects, so a written configuration can
 * be read back.
 */
package ros.offline;

import org.w3c.dom.Element;

import ros.xml.ElementWriter;
import ros.xml.XMLWriter;

public class ConfigurationWriter extends ElementWriter {

	public ConfigurationWriter(XMLWriter oWrite) {
		// A null parent is passed to ElementWriter.
		super(oWrite, null);
	}
	
	public ConfigurationWriter(XMLWriter oWrite, Element oParent) {  
		super(oWrite, oParent);
	}
	
	public void write(Configuration oConfig) {
	  
	  Element oElement = createElement("Configuration");
	  // The bare address: getServerAddress() appends the version query, which would be saved again on each save.
	  setAttribute(oElement, "server", oConfig.sServerAddress);
	  setAttribute(oElement, "datadir", oConfig.getDataDirectory());
	  setAttribute(oElement, "language", oConfig.getLanguage());
	  setAttribute(oElement, "dueDateAddress", oConfig.getDueDateAddress());
	  // Booleans are written as "true" or "false" because the reader turns on a setting only for
	  // the exact text "true".
	  setAttribute(oElement, "updateNotifications", oConfig.isUpdateNotificationsEnabled() ? "true" : "false");


	  Element proxyElement = createSubElement("Proxy", oElement);
	  setAttribute(proxyElement, "use", oConfig.useProxy() ? "true" : "false");
	  setAttribute(proxyElement, "host", oConfig.getProxyHost());
	  // The port is written as decimal text, which the reader parses with Integer.parseInt.
	  setAttribute(proxyElement, "port", "" + oConfig.getProxyPort());
	  setAttribute(proxyElement, "username", oConfig.getProxyUsername());
	  setAttribute(proxyElement, "password", oConfig.getProxyPassword());
	  
	  //temporary folder settings
	  Element oTempDirElement = createSubElement("TemporaryStore", oElement);
	  setAttribute(oTempDirElement, "use", oConfig.isBUseTmpDIR() ? "true":"false");
	  setAttribute(oTempDirElement, "location", oConfig.getTmpFolderLoc());
	  
	}	
	
}
