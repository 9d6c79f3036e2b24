// Stand-in for JDIC's org.jdesktop.jdic.browser.IWebBrowser (an embedded browser is a host that is
// not rebuilt): only the members ros.offline.sharedservices.jdic calls. WebBrowser implements it.
package org.jdesktop.jdic.browser;

import java.awt.Component;
import java.net.URL;

public interface IWebBrowser {

	public Component asComponent();

	public void addWebBrowserListener(WebBrowserListener listener);

	public void setURL(URL url);

	public void setURL(URL url, String postData, String headers);

	public void setContent(String htmlContent);

	public String getContent();

	public String executeScript(String javaScript);

	public void refresh();
}
