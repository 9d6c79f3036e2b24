// Stand-in for JDIC's org.jdesktop.jdic.browser.WebBrowserEvent, the event the stand-in WebBrowser
// hands to its WebBrowserListeners (the screen reads nothing from it).
package org.jdesktop.jdic.browser;

import java.util.EventObject;

public class WebBrowserEvent extends EventObject {

	public WebBrowserEvent(WebBrowser source) {
		super(source);
	}
}
