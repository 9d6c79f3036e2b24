/*
 * Stores the state behind BrowserScreen so that concrete widget screens share it: the launcher,
 * the first URL with its optional POST data, the JavaScript string for each browser event, and the
 * document and download completion flags. Every member here is a plain getter and setter pair.
 * dispose, browserActive, executeJavaScript and getPageContent are left to subclasses, which
 * decide when events fire and when the flags change.
 */
package ros.offline.sharedservices;

import ros.offline.Launcher;
import ros.offline.LauncherScreen;

/**
 * Convenience superclass which holds the state of a 
 * BrowserScreen widget.
 * Specific implementations supply String values to be used as
 * JavaScript for handling browser events.
 */
public abstract class EmbeddedBrowserScreen extends
    LauncherScreen implements BrowserScreen {
  
  /**
   * Protected, so subclasses may write them directly without the setters; both start false until
   * set.
   */
  protected boolean documentCompleted;
  protected boolean downloadCompleted;
  /**
   * Stored by the constructor exactly as given, with no check, so either may be null.
   */
  private String initUrl;
  private String postData;
  /**
   * Each of these JavaScript strings stays null until a subclass or caller sets it.
   */
  private String jsDownloadStarted;
  private String jsDownloadCompleted;
  private String jsDocumentCompleted;
  private String jsDownloadProgress;
  private String jsDownloadError;
  private String jsTitleChange;
  private String jsStatusTextChange;
  
  private Launcher launcher;
  
  /**
   * Calls overridable setters from the constructor, so a subclass that overrides them runs that
   * code before its own fields are initialised.
   */
  public EmbeddedBrowserScreen(Launcher launcher, final String initUrl,
      final String postData) {
    setLauncher(launcher);
    setInitUrl(initUrl);
    setPostData(postData);
  }

  public String getInitUrl() {
    return initUrl;
  }

  public void setInitUrl(final String initUrl) {
    this.initUrl = initUrl;
  }

  public String getPostData() {
    return postData;
  }

  public void setPostData(final String postData) {
    this.postData = postData;
  }

  public String getJsDownloadCompleted() {
    return jsDownloadCompleted;
  }

  public void setJsDownloadCompleted(final String jsDownloadCompleted) {
    this.jsDownloadCompleted = jsDownloadCompleted;
  }

  public String getJsDownloadError() {
    return jsDownloadError;
  }

  public void setJsDownloadError(final String jsDownloadError) {
    this.jsDownloadError = jsDownloadError;
  }

  public String getJsDownloadProgress() {
    return jsDownloadProgress;
  }

  public void setJsDownloadProgress(final String jsDownloadProgress) {
    this.jsDownloadProgress = jsDownloadProgress;
  }

  public String getJsDownloadStarted() {
    return jsDownloadStarted;
  }

  public void setJsDownloadStarted(final String jsDownloadStarted) {
    this.jsDownloadStarted = jsDownloadStarted;
  }

  public String getJsStatusTextChange() {
    return jsStatusTextChange;
  }

  public void setJsStatusTextChange(final String jsStatusTextChange) {
    this.jsStatusTextChange = jsStatusTextChange;
  }

  public String getJsTitleChange() {
    return jsTitleChange;
  }

  public void setJsTitleChange(final String jsTitleChange) {
    this.jsTitleChange = jsTitleChange;
  }

  public Launcher getLauncher() {
    return launcher;
  }

  public void setLauncher(Launcher launcher) {
    this.launcher = launcher;
  }

  public String getJsDocumentCompleted() {
    return jsDocumentCompleted;
  }

  public void setJsDocumentCompleted(String jsDocumentCompleted) {
    this.jsDocumentCompleted = jsDocumentCompleted;
  }
  
  public boolean isDocumentCompleted() {
    return documentCompleted;
  }

  public boolean isDownloadCompleted() {
    return downloadCompleted;
  }

  /**
   * Nothing in this class resets the flags; they change only through these setters or direct field
   * writes by subclasses.
   */
  public void setDocumentCompleted(boolean documentCompleted) {
    this.documentCompleted = documentCompleted;
  }

  public void setDownloadCompleted(boolean downloadCompleted) {
    this.downloadCompleted = downloadCompleted;
  }
}
