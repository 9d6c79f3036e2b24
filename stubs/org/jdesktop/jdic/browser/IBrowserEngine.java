// Stand-in for JDIC's org.jdesktop.jdic.browser.IBrowserEngine: only getWebBrowser, which
// ros.offline.sharedservices.jdic.JdicEmbeddedBrowserScreen calls on the active engine.
package org.jdesktop.jdic.browser;

public interface IBrowserEngine {

	public IWebBrowser getWebBrowser();
}
