// Stand-in for JDIC's embedded browser org.jdesktop.jdic.browser.WebBrowser (a host that is not
// rebuilt): the members ros.offline.sharedservices.jdic calls. HtmlUnit loads the pages and runs
// their JavaScript; the page is shown in a plain Swing view, whose form fields (Enter or a submit
// button) are typed into the page. As the native browser, it starts loading once it is shown, then
// fires the listener events; window.print() prints the view through a print job.
package org.jdesktop.jdic.browser;

import java.awt.Component;
import java.awt.print.PrinterJob;
import java.io.StringReader;
import java.net.URL;
import java.net.URLDecoder;
import java.util.List;
import java.util.Vector;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.FormSubmitEvent;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

import org.htmlunit.FormEncodingType;
import org.htmlunit.HttpMethod;
import org.htmlunit.Page;
import org.htmlunit.PrintHandler;
import org.htmlunit.StringWebResponse;
import org.htmlunit.WebClient;
import org.htmlunit.WebRequest;
import org.htmlunit.html.DomElement;
import org.htmlunit.html.HtmlInput;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlTextArea;

public class WebBrowser extends JScrollPane implements IWebBrowser {

	private final Object lock = new Object();
	private final WebClient client = new WebClient();
	private final JEditorPane view = new JEditorPane();
	private final Vector listeners = new Vector();
	private WebRequest pending;

	public WebBrowser() {
		client.getOptions().setCssEnabled(false);
		client.getOptions().setThrowExceptionOnScriptError(false);
		client.getOptions().setThrowExceptionOnFailingStatusCode(false);
		client.setPrintHandler(new PrintHandler() {
			public void handlePrint(HtmlPage page) {
				printView();
			}
		});
		view.setEditable(false);
		view.setEditorKit(new HTMLEditorKit());
		((HTMLEditorKit) view.getEditorKit()).setAutoFormSubmission(false);
		view.addHyperlinkListener(new HyperlinkListener() {
			public void hyperlinkUpdate(HyperlinkEvent e) {
				if (e instanceof FormSubmitEvent) {
					type(((FormSubmitEvent) e).getData());
				}
			}
		});
		setViewportView(view);
	}

	public Component asComponent() {
		return this;
	}

	public void addWebBrowserListener(WebBrowserListener listener) {
		listeners.addElement(listener);
	}

	public void setURL(URL url) {
		navigate(new WebRequest(url));
	}

	public void setURL(URL url, String postData, String headers) {
		WebRequest request = new WebRequest(url, HttpMethod.POST);
		request.setEncodingType(FormEncodingType.URL_ENCODED);
		request.setRequestBody(postData);
		String[] lines = headers == null ? new String[0] : headers.split("\r?\n");
		for (int i = 0; i < lines.length; i++) {
			int colon = lines[i].indexOf(':');
			if (colon > 0) {
				request.setAdditionalHeader(lines[i].substring(0, colon).trim(), lines[i].substring(colon + 1).trim());
			}
		}
		navigate(request);
	}

	public void setContent(String htmlContent) {
		synchronized (lock) {
			try {
				client.loadWebResponseInto(new StringWebResponse(htmlContent, new URL("about:blank")), client.getCurrentWindow());
				pageChanged();
			} catch (Exception e) {
				fire(4);
			}
		}
	}

	public String getContent() {
		synchronized (lock) {
			Page page = page();
			return page instanceof HtmlPage ? ((HtmlPage) page).asXml() : null;
		}
	}

	/**
	 * Runs the script in the current page and gives its result as text, null when it has none or
	 * fails. A page the script loads (a form submitted) is loaded before this returns.
	 */
	public String executeScript(String javaScript) {
		synchronized (lock) {
			Page page = page();
			if (!(page instanceof HtmlPage)) {
				return null;
			}
			Object result = null;
			try {
				result = ((HtmlPage) page).executeJavaScript(javaScript).getJavaScriptResult();
				client.loadDownloadedResponses();
			} catch (Exception e) {
				result = null;
			}
			if (page() != page) {
				pageChanged();
			}
			return result == null || result.getClass().getName().endsWith(".Undefined") ? null : String.valueOf(result);
		}
	}

	public void refresh() {
		synchronized (lock) {
			Page page = page();
			if (page instanceof HtmlPage) {
				try {
					((HtmlPage) page).refresh();
					pageChanged();
				} catch (Exception e) {
					fire(4);
				}
			}
		}
	}

	public void dispose() {
		client.close();
	}

	public void addNotify() {
		super.addNotify();
		fire(0);
		synchronized (lock) {
			if (pending != null) {
				load();
			}
		}
	}

	private void navigate(WebRequest request) {
		synchronized (lock) {
			pending = request;
			if (isDisplayable()) {
				load();
			}
		}
	}

	private void load() {
		final WebRequest request = pending;
		pending = null;
		new Thread(new Runnable() {
			public void run() {
				fire(1);
				synchronized (lock) {
					try {
						client.getPage(client.getCurrentWindow(), request);
						pageChanged();
					} catch (Exception e) {
						fire(4);
					}
				}
			}
		}).start();
	}

	/** The page in the window, null once disposed. */
	private Page page() {
		return client.getCurrentWindow() == null ? null : client.getCurrentWindow().getEnclosedPage();
	}

	/** Shows the page now loaded and tells the listeners it is complete. */
	private void pageChanged() {
		final Page page = page();
		if (page instanceof HtmlPage) {
			String xml = ((HtmlPage) page).asXml();
			final String html = xml.startsWith("<?xml") ? xml.substring(xml.indexOf("?>") + 2) : xml;
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					HTMLEditorKit kit = (HTMLEditorKit) view.getEditorKit();
					HTMLDocument doc = (HTMLDocument) kit.createDefaultDocument();
					doc.putProperty("IgnoreCharsetDirective", Boolean.TRUE);
					doc.setBase(page.getUrl());
					try {
						kit.read(new StringReader(html), doc, 0);
					} catch (Exception e) {
						// the view stays empty; the page itself is loaded
					}
					view.setDocument(doc);
				}
			});
		}
		fire(2);
		fire(3);
		fire(5);
	}

	/** Types the values of the view's form (name=value&...) into the page's fields. */
	private void type(String data) {
		synchronized (lock) {
			Page page = page();
			if (!(page instanceof HtmlPage) || data == null) {
				return;
			}
			String[] pairs = data.split("&");
			for (int i = 0; i < pairs.length; i++) {
				int eq = pairs[i].indexOf('=');
				try {
					String name = URLDecoder.decode(pairs[i].substring(0, eq), "UTF-8");
					String value = URLDecoder.decode(pairs[i].substring(eq + 1), "UTF-8");
					List elements = ((HtmlPage) page).getElementsByName(name);
					DomElement element = null;
					for (int j = elements.size() - 1; j >= 0; j--) {
						if (elements.get(j) instanceof HtmlInput || elements.get(j) instanceof HtmlTextArea) {
							element = (DomElement) elements.get(j);
						}
					}
					if (element instanceof HtmlInput && !value.equals(((HtmlInput) element).getValue())) {
						((HtmlInput) element).setValue(value);
						element.fireEvent("change");
					} else if (element instanceof HtmlTextArea && !value.equals(((HtmlTextArea) element).getText())) {
						((HtmlTextArea) element).setText(value);
						element.fireEvent("change");
					}
				} catch (Exception e) {
					// a pair that is not name=value is skipped
				}
			}
		}
	}

	private void printView() {
		try {
			PrinterJob job = PrinterJob.getPrinterJob();
			job.setPrintable(view.getPrintable(null, null));
			if (job.printDialog()) {
				job.print();
			}
		} catch (Exception e) {
			fire(4);
		}
	}

	/** 0 initializationCompleted, 1 downloadStarted, 2 downloadCompleted, 3 documentCompleted, 4 downloadError, 5 titleChange. */
	private void fire(int event) {
		WebBrowserEvent e = new WebBrowserEvent(this);
		Vector copy = (Vector) listeners.clone();
		for (int i = 0; i < copy.size(); i++) {
			WebBrowserListener l = (WebBrowserListener) copy.elementAt(i);
			if (event == 0) {
				l.initializationCompleted(e);
			} else if (event == 1) {
				l.downloadStarted(e);
			} else if (event == 2) {
				l.downloadCompleted(e);
			} else if (event == 3) {
				l.documentCompleted(e);
			} else if (event == 4) {
				l.downloadError(e);
			} else {
				l.titleChange(e);
			}
		}
	}
}
