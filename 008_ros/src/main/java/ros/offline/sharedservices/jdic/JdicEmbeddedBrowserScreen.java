package ros.offline.sharedservices.jdic;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;
import javax.swing.JViewport;

import org.jdesktop.jdic.browser.BrowserEngineManager;
import org.jdesktop.jdic.browser.IWebBrowser;
import org.jdesktop.jdic.browser.WebBrowser;
import org.jdesktop.jdic.browser.WebBrowserEvent;
import org.jdesktop.jdic.browser.WebBrowserListener;

import ros.offline.Launcher;
import ros.offline.sharedservices.EmbeddedBrowserScreen;
import ros.offline.sharedservices.EmbeddedBrowserScreenRuntimeException;
import ros.offline.utils.OSUtils;
import ros.utils.Log;

/**
 * An implementation of EmbeddedBrowserScreen that manages a JDIC browser
 * component.
 *
 */
public class JdicEmbeddedBrowserScreen extends EmbeddedBrowserScreen
{
	// Constants
	private static final String SCREEN_ID = "Launcher.Browser";

	// Fully qualified classname of the JDIC Windows browser
	private static final String WINDOWS_BROWSER_CLASS = "org.jdesktop.jdic.browser.WebBrowser";

	// Fully qualified classname of the JDIC Mac browser
	private static final String MAC_BROWSER_CLASS = "org.jdesktop.jdic.browser.WebKitWebBrowser";

	// HTTP server content encoding property name
	private static final String CONTENT_ENCODING = "Content-Encoding";

	// Class-level logger
	private static Log log = Log.getLog(JdicEmbeddedBrowserScreen.class);

	// Browser class
	private Class browserClass;

	// WebBrowser instance - IWebBrowser instance
	private IWebBrowser webBrowser;

	/**
	 * Constructor.
	 * 
	 * @param launcher Launcher owning this screen
	 * @param initUrl Url to open
	 * @param postData POST data for URL HTTP Request
	 */
	public JdicEmbeddedBrowserScreen(Launcher launcher, String initUrl, String postData)
	{
		super(launcher, initUrl, postData);

		setID(SCREEN_ID);
		initGUI();
	}

	/**
	 * Init GUI
	 */
	private void initGUI()
	{
		// With no layout manager, the browser component gets its size only in resized().
		setLayout(null);
		setBackground(Color.white);

		// Get the resource bundle for the displaying dialogs in the correct language,
		// English or Gaelic

		ResourceBundle rbDialogs = ResourceBundle.getBundle("Dialogs", new Locale(getLauncher().getConfiguration().getLanguage().equals("G") ? "GA" : "EN"));

		try
		{
			// On Mac, instantiate WebKitWebBrowser component
			if (OSUtils.isMac())
			{
				try
				{
					// Throws unsatisfied link error if class is run in 64-bit mode
					browserClass = Class.forName(MAC_BROWSER_CLASS);
				}
				catch (UnsatisfiedLinkError e)
				{
					// ROS Offline is running in 64-bit mode; tell the user and exit

					String msg = "ROS Offline was running on Mac in 64-bit mode.";
					log.error(msg, e);
					JOptionPane.showMessageDialog(getLauncher(), rbDialogs.getString("64BitNotSupported"), "Error", JOptionPane.ERROR_MESSAGE);
					getLauncher().doFileExit();
				}
				// Create instance of the embedded browser

				BrowserEngineManager bem = BrowserEngineManager.instance();
				// On Mac the manager's current engine supplies the browser. On Windows the IE
				// engine is chosen first, then the browser is built directly.
				webBrowser = bem.getActiveEngine().getWebBrowser();
			}
			else
			{
				// Initialise the embedded browser component

				browserClass = Class.forName(WINDOWS_BROWSER_CLASS);
				BrowserEngineManager bem = BrowserEngineManager.instance();
				bem.setActiveEngine(BrowserEngineManager.IE);
				webBrowser = new WebBrowser();
			}

			// Pause briefly before opening the page
			Thread.sleep(1000);

			// Open the Web page using POST data
			openUrl(getInitUrl(), getPostData());

			// Add appropriate listeners to the JDIC embedded browser
			addWebBrowserListeners();

			// Add the components
			add(webBrowser.asComponent(), "Center");
		}
		catch (MalformedURLException mue)
		{
			String errorMessage = "Invalid URL: " + getInitUrl();
			log.error(errorMessage, mue);
			throw new EmbeddedBrowserScreenRuntimeException("Provided URL is invalid: " + getInitUrl(), mue);
		}
		catch (ClassNotFoundException cnfe)
		{
			String errorMessage = "Web Browser class could not be found";
			log.error(errorMessage, cnfe);
			throw new EmbeddedBrowserScreenRuntimeException("Web Browser Class could not be found: " + getInitUrl(), cnfe);
		}
		catch (Exception e)
		{
			String errorMessage = "Error starting JDIC embedded browser";
			log.error(errorMessage, e);
			throw new EmbeddedBrowserScreenRuntimeException(errorMessage, e);
		}
	}

	/**
	 * Executes specified script in current page.
	 * 
	 * @param script
	 * @return Result String representation of result after invoking script
	 */
	public String executeJavaScript(String script)
	{
		String result = null;

		// A null script returns null without touching the browser.
		if (script != null)
		{
			result = webBrowser.executeScript(script);
		}

		return result;
	}

	/**
	 * Disposes the JDIC browser
	 */
	public void dispose()
	{
		log.info("Closing down JDIC browser");
		try
		{
			// get dispose method from JDIC and invoke it
			Method dispose = browserClass.getMethod("dispose", (Class<?>[]) null);
			dispose.invoke(webBrowser, (Object[]) null);
		}
		catch (Exception e)
		{
			log.error("Error invoking dispose method on IWebBrowser implementation");
		}
	}

	/**
	 * Returns whether browser is active
	 * @return true if embedded browser is active, false if not
	 */
	public boolean browserActive()
	{
		// True once the browser object exists, whether or not a page has loaded.
		if (webBrowser != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Whenever the screen is resized make sure that the webBrowser
	 * component is properly updated to its correct dimensions
	 */
	@Override
	public void resized()
	{
		Container parentContainer = this.getParent();

		// The browser is resized only when this screen sits in a viewport. Otherwise it keeps its
		// current size.
		if (parentContainer instanceof JViewport)
		{
			Dimension d = ((JViewport) parentContainer).getExtentSize();
			webBrowser.asComponent().setSize(d);
		}
	}

	/**
	 * Retrieve the page's HTML content
	 *
	 * @return Contents of the page.  Can be <code>null</code>.
	 */
	public String getPageContent()
	{
		return webBrowser.getContent();
	}

	/**
	 * Override method to cater for Mac specific requirements.
	 */
	@Override
	public synchronized void addComponentListener(ComponentListener l)
	{
		// On Mac the given listener is discarded. The replacement waits 100 ms, then refreshes the
		// browser on every resize. Resize events arrive on the AWT event thread, so that thread is
		// held for the wait.
		if (OSUtils.isMac())
		{
			ComponentListener macListener = new ComponentListener()
			{
				public void componentResized(ComponentEvent e)
				{
					log.debug("Thread sleep during screen resize to ensure Threads are called in the correct order");
					try
					{
						Thread.sleep(100);
					}
					catch (InterruptedException e1)
					{
						e1.printStackTrace();
					}
					webBrowser.refresh();
				}

				public void componentMoved(ComponentEvent e)
				{
		    	}

				public void componentShown(ComponentEvent e)
				{
		    	}

				public void componentHidden(ComponentEvent e)
				{
		    	}
			};

			// On Mac, register the Mac listener instead of the given one

			super.addComponentListener(macListener);
		}
		else
		{
			super.addComponentListener(l);
		}
	}

	/**
	 * Adds listeners for the JDIC browser events, running the
	 * configured JavaScript for each event where set.
	 */
	public void addWebBrowserListeners()
	{
		// Add the listener for web browser events
		webBrowser.addWebBrowserListener(new WebBrowserListener()
		{
			public void downloadStarted(WebBrowserEvent event)
			{
				log.debug("downloadStarted action invoked");
				if (getJsDownloadStarted() != null)
				{
					webBrowser.executeScript(getJsDownloadStarted());
				}
			}

			public void downloadCompleted(WebBrowserEvent event)
			{
				log.debug("downloadCompleted action invoked");
				if (getJsDownloadCompleted() != null)
				{
					webBrowser.executeScript(getJsDownloadCompleted());
				}
				// Read through isDownloadCompleted() on Mac. It is set only after the configured
				// script has run.
				downloadCompleted = true;
			}

			public void downloadProgress(WebBrowserEvent event)
			{
				log.debug("downloadProgress action invoked");
				if (getJsDownloadProgress() != null)
				{
					webBrowser.executeScript(getJsDownloadProgress());
				}
			}

			public void downloadError(WebBrowserEvent event)
			{
				log.debug("downloadError action invoked");
				if (getJsDownloadError() != null)
				{
					webBrowser.executeScript(getJsDownloadError());
				}
			}

			public void documentCompleted(WebBrowserEvent event)
			{
				log.debug("documentCompleted action invoked");
				if (getJsDocumentCompleted() != null)
				{
					webBrowser.executeScript(getJsDocumentCompleted());
				}
				// Read through isDocumentCompleted() off Mac. It is set only after the configured
				// script has run.
				documentCompleted = true;
			}

			public void titleChange(WebBrowserEvent event)
			{
				log.debug("titleChange action invoked");
				if (getJsTitleChange() != null)
				{
					webBrowser.executeScript(getJsTitleChange());
				}
			}

			public void statusTextChange(WebBrowserEvent event)
			{
				log.debug("downloadStarted action invoked");
				if (getJsStatusTextChange() != null)
				{
					webBrowser.executeScript(getJsStatusTextChange());
				}
			}

			public void initializationCompleted(WebBrowserEvent arg0)
			{
				log.debug("initializationCompleted action invoked");
			}

			public void windowClose(WebBrowserEvent arg0)
			{
				log.debug("windowClose action invoked");
			}

		});
	}

	/**
	 * Opens the specified URL in the JDIC Web Browser, sending the
	 * POST data to the local web server if present.
	 * 
	 * @param urlString Web page to open, POST and GET parameters as well
	 * @param postData String of parameters to POST to the specified web page
	 */
	private void openUrl(String urlString, String postData) throws MalformedURLException
	{
		log.info("Opening HTTP request to: " + urlString);
		URL url = new URL(urlString);

		// No POST data? - just set the url
		if (getPostData() == null)
		{
			log.debug("No POST data to set in HTTP request");
			if (OSUtils.isMac())
			{
				// On Mac, manually open URL
				openURLPostRedirectGet(url, null);
			}
			else
			{
				// Use JDIC setURL() on Windows
				webBrowser.setURL(url);
			}
		}
		else
		{
			// Set the input and output streams if we have postData

			log.debug("Setting POST data in HTTP request:\n" + postData);
			if (OSUtils.isMac())
			{
				// On Mac, manually open URL
				openURLPostRedirectGet(url, postData);
			}
			else
			{
				// Use JDIC setURL() on Windows
				webBrowser.setURL(url, postData, CONTENT_ENCODING + ": " + "UTF-8");
			}
		}
	}

	/**
	 * Open specified URL. Used on Mac, where an HttpURLConnection is
	 * constructed manually for the POST-REDIRECT-GET to occur.
	 * 
	 * @param url URL to set in embedded browser
	 * @param postData POST data to send to specified URL
	 */
	private void openURLPostRedirectGet(URL url, String postData)
	{
		OutputStreamWriter outWriter = null;
		BufferedReader inReader = null;

		try
		{
			// Construct the HTTP connection
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			// On Mac the request is a POST even when postData is null, and is then sent with an
			// empty body.
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty(CONTENT_ENCODING, "UTF-8");

			// Set POST data if present
			if (postData != null)
			{
				// The writer uses the platform default charset. That is harmless here because the
				// URL-encoded POST data is plain ASCII.
				outWriter = new OutputStreamWriter(connection.getOutputStream());
				outWriter.write(postData);
				outWriter.flush();
			}

			// Turn follow redirects off, we'll do it ourselves
			connection.setInstanceFollowRedirects(false);
			int responseCode = connection.getResponseCode();

			log.info("HTTP response code for manual POST-REDIRECT-GET: " + responseCode);

			// If we have a redirect, send a GET request to the
			// URL written in the 'Location' HTTP header
			if (responseCode >= 300 && responseCode < 400)
			{
				// If the header is missing, location is null and new URL throws
				// MalformedURLException. That is an IOException, so the catch below reports it.
				String location = connection.getHeaderField("Location");
				log.info("Redirection URL: " + location);

				// We'll let the JDIC WebBrowser.setURL() method handle the GET

				webBrowser.setURL(new URL(location));
			}
			else
			{
				// Just write the HTML from the server to the browser

				log.debug("HTTP response code is not a redirection");

				// The response is decoded with the platform default charset, and its lines are
				// joined without line breaks.
				inReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
				StringBuffer bufferedHtml = new StringBuffer();

				String inputLine = null;
				while ((inputLine = inReader.readLine()) != null)
				{
					bufferedHtml.append(inputLine);
				}

				webBrowser.setContent(bufferedHtml.toString());

				log.debug("HTML written to browser:\n" + bufferedHtml.toString());
			}
		}
		catch (IOException ioe)
		{
			String msg = "Error while instigating manual POST-REDIRECT-GET";
			log.error(msg, ioe);
			throw new EmbeddedBrowserScreenRuntimeException(msg, ioe);
		}
		finally
		{
			// Clean up read/writers
			try
			{
				// Failures while closing are ignored so they cannot hide an exception already
				// thrown.
				if (inReader != null) inReader.close();
			}
			catch (Throwable t)
			{
			}

			try
			{
				if (outWriter != null) outWriter.close();
			}
			catch (Throwable t)
			{
			}
		}
	}
}
