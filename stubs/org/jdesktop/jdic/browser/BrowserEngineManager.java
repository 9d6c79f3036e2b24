// Stand-in for JDIC's org.jdesktop.jdic.browser.BrowserEngineManager: the members
// ros.offline.sharedservices.jdic.JdicEmbeddedBrowserScreen calls. Whichever engine is named, the
// browser given is this stand-in's WebBrowser.
package org.jdesktop.jdic.browser;

public class BrowserEngineManager {

	public static final String IE = "Internet Explorer";

	private static BrowserEngineManager manager = new BrowserEngineManager();

	private String activeEngine = IE;

	public static BrowserEngineManager instance() {
		return manager;
	}

	public void setActiveEngine(String engineName) {
		activeEngine = engineName;
	}

	public IBrowserEngine getActiveEngine() {
		return new IBrowserEngine() {
			public IWebBrowser getWebBrowser() {
				return new WebBrowser();
			}
		};
	}
}
