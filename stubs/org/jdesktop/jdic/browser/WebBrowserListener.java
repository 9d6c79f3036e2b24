// Stand-in for JDIC's org.jdesktop.jdic.browser.WebBrowserListener: the events the stand-in
// WebBrowser fires to ros.offline.sharedservices.jdic.JdicEmbeddedBrowserScreen.
package org.jdesktop.jdic.browser;

import java.util.EventListener;

public interface WebBrowserListener extends EventListener {

	public void initializationCompleted(WebBrowserEvent event);

	public void downloadStarted(WebBrowserEvent event);

	public void downloadCompleted(WebBrowserEvent event);

	public void downloadError(WebBrowserEvent event);

	public void documentCompleted(WebBrowserEvent event);

	public void titleChange(WebBrowserEvent event);
}
