package ros.offline.sharedservices;

import java.io.File;
import java.util.Locale;

import ros.offline.FormType;
import ros.offline.FormVersion;
import ros.offline.Launcher;

/**
 * BrowserForm interface
 */
public interface BrowserForm {
 
  /**
   * Method to initialise the Form. Should be called immediately after
   * constructor.  Subclasses must call the {@link LauncherForm#initForm(Launcher, FormType, String, File)}
   * method.
   * 
   * @param launcher
   *            the Launcher app
   * @param formType
   *            the FormType to display
   * @param oOpenFile
   *            the file to open (may be a previously saved file)
   */
  public void init(Launcher launcher, FormType formType, File oOpenFile)
      throws EmbeddedBrowserFormRuntimeException;
  
  /**
   * Method to specify the version of the Form to load
   * @param formVersion
   */
  public void setFormVersion(FormVersion formVersion);
  
  /**
   * The port Embedded server will listen on
   * @param portNum
   */
  public void setListenPort(int portNum);
  
  /**
   * The Locale which the Form should use
   * @param locale
   */
  public void setLocale(Locale locale);
  
  /**
   * Check JavaScript is enabled in the default browser
   */
  public void checkForJavaScript();
  
  /**
   * View the specified URL in the default browser
   * @param url  the page to view in the default browser
   */
  public void openExternalBrowser(String url)
      throws EmbeddedBrowserFormRuntimeException;
  
  /**
   * Get the content of the specified Meta Tag form the HTML page
   * @param tagName
   * @return the content of the meta tag
   */
  public String getMetaTagValue(final String tagName);
  
  /**
   * Validation method to perform check on return data
   * @return whether the current Form has passed 
   */
  public boolean isValid();

  /**
   * Return the status of the isModified boolean data member.
   * @return true if the form has been modified
   */
  public boolean isModified();
  
  /**
   * Set the status of the isModified boolean data member
   * @param Modified  true or false
   */
  public void setModified(boolean Modified);
  
  /**
   * Check if page is loaded
   * @return true/false
   */
  public boolean isPageLoaded();
  
  /**
   * Set document loaded status
   * @param pageLoaded
   */
  public void setPageLoaded(boolean pageLoaded);
  
  /**
   * Returns the form data in String format XML
   * @return the form data in String format
   */
  public String getFormToSave();
}
