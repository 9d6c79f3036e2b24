package ros.offline.sharedservices.jdic;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jdesktop.jdic.desktop.Desktop;

import ros.offline.sharedservices.EmbeddedBrowserForm;
import ros.offline.sharedservices.EmbeddedBrowserFormRuntimeException;
import ros.offline.sharedservices.MetaTagUtils;
import ros.offline.utils.OSUtils;
import ros.utils.Log;

/**
 * An implementation of EmbeddedBrowserForm that uses JDIC
 * to embed a Web page in ROS-Offline
 *
 */
public class JdicEmbeddedBrowserForm extends EmbeddedBrowserForm
{
	// Logger
	private static Log log = Log.getLog(JdicEmbeddedBrowserForm.class);

	// URL constants
	private static final String URL_PREFIX = "http://localhost:";

	/**
	 * Logic that needs be processed before initialisation.
	 */
	@Override
	public void beforeInitForm()
	{
		super.beforeInitForm();
		String httpPostData = null;

		if (getLf_oOpenFile() != null)
		{
			try
			{
				// The POST body is the single form parameter "xml", holding the file contents
				// URL-encoded as UTF-8. Every JVM must support UTF-8, so the catch below is not
				// expected to run.
				httpPostData = "xml=" + URLEncoder.encode(openFileToEdit(getLf_oOpenFile()), "UTF-8");
			}
			catch (UnsupportedEncodingException uee)
			{
				String message = "URL Encoding error";
				log.error(message, uee);
				throw new EmbeddedBrowserFormRuntimeException(message, uee);
			}
		}

		// Append the locale language for the Shared Services web app
		String url = addLocaleToUrl(URL_PREFIX + getListenPort() + "/" + getFormVersion().getInitUrl());

		// Append the due date to this url if applicable
		url = addDueDateToUrlIfApplicable(url);

		// The screen constructor opens the URL at once, so each call here replaces scrBrowser and
		// loads the page again.
		scrBrowser = new JdicEmbeddedBrowserScreen(getLauncher(), url, httpPostData);
	}

	/**
	 * Variant that sends only the absolute path of the open file as POST data.
	 *
	 * @param sendFileNameOnly - Indicator that specifies whether a filename only
	 * should be sent.
	 */
	public void beforeInitForm(boolean sendFileNameOnly)
	{
		super.beforeInitForm();
		String httpPostData = null;

		if (getLf_oOpenFile() != null)
		{
			try
			{
				// Only the file's absolute path goes into the xml parameter, not its contents.
				httpPostData = "xml=" + URLEncoder.encode(getLf_oOpenFile().getAbsolutePath(), "UTF-8");
			}
			catch (UnsupportedEncodingException uee)
			{
				String message = "URL Encoding error";
				log.error(message, uee);
				throw new EmbeddedBrowserFormRuntimeException(message, uee);
			}
		}

		// Append the locale language for the Shared Services web app
		String url = addLocaleToUrl(URL_PREFIX + getListenPort() + "/" + getFormVersion().getInitUrl());

		// Append the due date to this url if applicable
		url = addDueDateToUrlIfApplicable(url);

		scrBrowser = new JdicEmbeddedBrowserScreen(getLauncher(), url, httpPostData);
	}

	/**
	 * Logic that needs be processed before initialisation, for the specified folder.
	 *
	 * @param folder - Folder passed to the superclass initialisation.
	 */
	@Override
	public void beforeInitForm(String folder)
	{
		// Apart from passing the folder to the superclass, this matches the no-argument variant.
		super.beforeInitForm(folder);
		String httpPostData = null;

		if (getLf_oOpenFile() != null)
		{
			try
			{
				httpPostData = "xml=" + URLEncoder.encode(openFileToEdit(getLf_oOpenFile()), "UTF-8");
			}
			catch (UnsupportedEncodingException uee)
			{
				String message = "URL Encoding error";
				log.error(message, uee);
				throw new EmbeddedBrowserFormRuntimeException(message, uee);
			}
		}

		// Append the locale language for the Shared Services web app
		String url = addLocaleToUrl(URL_PREFIX + getListenPort() + "/" + getFormVersion().getInitUrl());

		// Append the due date to this url if applicable
		url = addDueDateToUrlIfApplicable(url);

		scrBrowser = new JdicEmbeddedBrowserScreen(getLauncher(), url, httpPostData);
	}

	/**
	 * Determine if the Web page has loaded
	 *
	 * @return <code>true</code> indicates that page is loaded
	 */
	public boolean isPageLoaded()
	{
		boolean result = false;

		// Each platform reads a different completion flag, set by a different browser event.
		// setPageLoaded must reset the same flag.
		if (OSUtils.isMac())
		{
			result = scrBrowser.isDownloadCompleted();
		}
		else
		{
			result = scrBrowser.isDocumentCompleted();
		}

		return result;
	}

	/**
	 * Set page loaded
	 *
	 * @param pageLoaded Set page loaded
	 */
	public void setPageLoaded(boolean pageLoaded)
	{
		if (OSUtils.isMac())
		{
			scrBrowser.setDownloadCompleted(pageLoaded);
		}
		else
		{
			scrBrowser.setDocumentCompleted(pageLoaded);
		}
	}

	/**
	 * For a given meta tag name, get the meta tag value
	 * @param metaTagName The name of the meta tag
	 * @return The meta tag value
	 */
	public String getMetaTagValue(String metaTagName)
	{
		String value = null;

		// On Mac, read the META tag from the page content rather than via JavaScript
		if (OSUtils.isMac())
		{
			// Retrieve the meta tag from the page code

			String pageContent = scrBrowser.getPageContent();

			// If the page content is not yet available for inspection then
			// return null

			if (pageContent != null)
			{
				// MetaTagUtils upper-cases both strings and turns double quotes into single ones.
				// A tag written in any case and with either quote style therefore matches.
				String stringToFind = "<META NAME=\"" + metaTagName + "\" CONTENT='";

				// Find the meta tag value

				value = MetaTagUtils.getMetaTagContent(pageContent, stringToFind);
			}
		}
		else
		{
			// On Windows use JavaScript to get the META tag content

			value = scrBrowser.executeJavaScript("document.getElementsByName('" + metaTagName + "')[0].content");
		}

		log.debug("Found META tag value. Tag name=" + metaTagName + ", Tag value=" + value);
		return value;
	}

	/**
	 *
	 * Opens the specified local URL in an external browser
	 */
	public void openExternalBrowser(String url)
	{
		String fullUrl = URL_PREFIX + getListenPort() + "/" + url;

		try
		{
			// Throwable is caught so that errors from the native desktop layer also surface as
			// EmbeddedBrowserFormRuntimeException.
			Desktop.browse(new URL(fullUrl));
		}
		catch (Throwable e)
		{
			String msg = "Could not open external browser for URL: " + fullUrl;
			log.error(msg, e);
			throw new EmbeddedBrowserFormRuntimeException(msg, e);
		}
	}

	/**
	 * Checks that tax form is valid entry against validation rules
	 * and returns true if tax form is valid or false if invalid
	 * @return <code>true</code> indicates that tax form is valid
	 */
	public boolean isValid()
	{
		boolean isValid = false;

		// Check the value of the meta tag with name="action"
		String actionTagValue = getMetaTagValue("action");

		// If its value is save then the form is valid
		// else it is invalid
		if ("save".equalsIgnoreCase(actionTagValue))
		{
			isValid = true;
		}
		return isValid;
	}

	/**
	 * Checks if the current form has been modified since it was opened
	 * @return <code>true</code> indicates that form has been modified
	 */
	public boolean isModified()
	{
		// Starts true, so on Mac the form always counts as modified.
		boolean result = true;

		// On Mac, always return true
		if (!OSUtils.isMac())
		{
			result = false;

			// Call the isModified JavaScript function of the page

			String isModified = scrBrowser.executeJavaScript("isModified()");

			// Only a result that reads "true" once trimmed, in any case, counts as modified. Null,
			// empty or any other text means unmodified.
			if (isModified != null && !isModified.equals(""))
			{
				// If the form is modified then return true
				if (Boolean.parseBoolean(isModified.trim()))
				{
					result = true;
				}
			}
		}

		return result;
	}

	/**
	 * Sets the modification status of the form
	 * @param modified Whether the form is in a modified state or not
	 */
	public void setModified(boolean modified)
	{
		log.debug("Calling setModified javascript function");
		// The boolean is written into the script as the literal true or false.
		scrBrowser.executeJavaScript("setModifiedByHost(" + modified + ")");
	}

	/**
	 * Starts save() on the page, waits for it to finish loading, then returns the "form" meta tag.
	 * Returns null if loading does not finish in time: 61 sleeps of 500 ms, about 30.5 seconds.
	 */
	public String getFormToSave()
	{
		// Constants ------------------------------------------------------------------

		// Maximum number of HTML page polling retries
		int MAX_NUMBER_OF_POLLING_RETRIES = 60;

		// Time delay for each HTML page polling iteration
		int POLLING_DELAY = 500;

		// ----------------------------------------------------------------------------

		log.debug("Retrieving the form data to save");

		String formData = null;

		log.debug("Setting page loaded to false");
		// Clearing the flag before save() keeps the earlier load's completion from being taken as
		// the page loaded after saving.
		setPageLoaded(false);

		// Call save on the web page
		scrBrowser.executeJavaScript("save()");

		// Poll the HTML page to determine if it has been loaded or not

		int count = 0;

		while (true)
		{
			if (isPageLoaded())
			{
				log.info("Shared services web page has loaded successfully");

				// Retrieve the form data from the form META tag
				formData = getMetaTagValue("form");
				break;
			}

			try
			{
				Thread.sleep(POLLING_DELAY);

				count++;

				// If we have exceeded the maximum number of polling retries then stop

				if (count > MAX_NUMBER_OF_POLLING_RETRIES)
				{
					break;
				}
			}
			catch (Exception e)
			{
				// Not doing anything here
			}
		}

		log.debug("Form data taken from form meta tag:\n" + formData);
		return formData;
	}

	/**
	 * Append due date parameter to the specified url
	 *
	 * @param url URL to append due date parameter to
	 * @return URL with due date parameter
	 */
	private String addDueDateToUrlIfApplicable(String url)
	{
		//Appropriate cdType, cdTypeForm and Form
		int cdTypeAcct=0;
		int cdTypeForm=0;
		String formName = getFormType().getName();
		// The checks run in order and the first match wins. A name matching none leaves cdTypeAcct
		// at 0.
		if (formName.contains("Form 11"))
		{
			cdTypeAcct=20;
			cdTypeForm=120;
			log.debug("Form 11 Details set");
		}
		else if (formName.contains("Form 1 (Trust and Estates)"))
		{
			cdTypeAcct=20;
			cdTypeForm=150;
			log.debug("Form 1 (T&E) Details set");
		}
		else if (formName.contains("IT38"))
		{
			cdTypeAcct=50;
			cdTypeForm=250;
			log.debug("IT38 Details set");
		}

		// Zero means the form type has no deadline entry, so the URL is returned unchanged.
		if(cdTypeAcct ==0)
		{
			return url;
		}
		else
		{
			Date dueDate = null;

			StringBuilder textBuilder = new StringBuilder();
			//Read the deadline extension date and convert it into a date.
			//If no date can be read then don't add the due date
			BufferedReader reader = null;
			try
			{
                // The whole stream is read and its lines are joined with no separator. The result
                // is then parsed as one eight-digit yyyyMMdd value.
                reader = new BufferedReader(
                		new InputStreamReader(getConfiguration().getDeadlineExtensionListInputStream(
                                cdTypeAcct,cdTypeForm,formVersion.getActiveVersionStartDate())));


				String line = null;
				while ((line = reader.readLine()) != null)
				{
					textBuilder.append(line);   
				}
				SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
				// Any failure here, including a missing stream, leaves dueDate null, and the URL
				// is returned without a due date.
				dueDate = format.parse(textBuilder.toString());
			}
			catch (ParseException pe)
			{
				System.out.println("error encountered - ");
				pe.printStackTrace();
			}
			catch(Exception e)
			{
				System.out.println("error encountered - ");
				e.printStackTrace();
			}
			finally
			{
				try
				{
					if (reader != null)
					{
						reader.close();
					}
				}
				catch(IOException ioe)
				{
					ioe.printStackTrace();
				}
			}
			System.out.println(textBuilder.toString());

			if (dueDate != null)
			{
				url = addDueDateToUrl(url, dueDate);
			}

			return url;
		}
	}
}
