/*
 * Declares what a browser widget screen offers its form: a JavaScript string stored for each
 * browser event, flags for document and download completion, and calls that run a script, read the
 * page content and dispose of the widget.
 */
package ros.offline.sharedservices;

/**
 * EmbeddedBrowserScreen Interface
 */
public interface BrowserScreen {
  
  public String getJsDownloadCompleted();

  public void setJsDownloadCompleted(String jsDownloadCompleted);

  public String getJsDownloadError();

  public void setJsDownloadError(String jsDownloadError);

  public String getJsDownloadProgress();

  public void setJsDownloadProgress(String jsDownloadProgress);

  public String getJsDownloadStarted();

  public void setJsDownloadStarted(String jsDownloadStarted);

  public String getJsStatusTextChange();

  public void setJsStatusTextChange(String jsStatusTextChange);
  
  public String getJsTitleChange();

  public void setJsTitleChange(String jsTitleChange);
  
  public String getJsDocumentCompleted();
  
  public void setJsDocumentCompleted(String jsDocumentCompleted);
  
  public void dispose();
  
  public boolean browserActive();
  
  public boolean isDocumentCompleted();
  
  public boolean isDownloadCompleted();
  
  public void setDocumentCompleted(boolean documentCompleted);

  public void setDownloadCompleted(boolean DownloadCompleted);
  
  /**
   * EmbeddedBrowserForm.checkForJavaScript treats a null result as a script that did not run.
   */
  public String executeJavaScript(String script);
  
  public String getPageContent();
}
