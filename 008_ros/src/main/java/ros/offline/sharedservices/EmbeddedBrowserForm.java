package ros.offline.sharedservices;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

import org.w3c.dom.Document;

import ros.offline.FormType;
import ros.offline.FormVersion;
import ros.offline.Launcher;
import ros.offline.LauncherForm;
import ros.offline.LauncherScreen;
import ros.offline.utils.MessageUtils;
import ros.offline.utils.OSUtils;
import ros.utils.Log;
import ros.utils.StringDOMUtils;
import ros.xml.XMLWriter;

/**
 * BrowserForm implementation class. Acts as a container for a BrowserScreen
 * instance which is a subclass of the Browser implementation in the native
 * widget toolkit, eg SWT or Swing.
 */
public abstract class EmbeddedBrowserForm extends LauncherForm implements
    BrowserForm, ActionListener {

  private static Log log = Log.getLog(EmbeddedBrowserForm.class);
  private static final String RESOURCE_BUNDLE_BASENAME =
      "ros/offline/sharedservices/ssMessages";

  /** The directory to update with correct language version */
  private static String imageDir;
  
  /** these constants are used to select appropriate image for toolbar button */
  private static final String FORM_HELP_ICON = "formHelp.gif";

  /** Menu item for help */
  private JMenuItem mnuFormHelp;
  private JButton formHelpButton;

  /** default name for the file to save */
  private static final String DEFAULT_SAVE_FILENAME = "form";

  /** various modes that this form is used */
  private static final int CLOSE_MODE = 0;
  /**
   * SAVE_MODE keeps the form open after saving; CLOSE_MODE then closes the active form; EXIT_MODE
   * then exits the application.
   */
  private static final int SAVE_MODE = 1;
  private static final int EXIT_MODE = 2;

  /** flag which indicates whether application is closing */
  private static boolean aboutToExit = false;
  
  private MessageUtils msg;

  /** the port to service requests on */
  private int listenPort;

  /** the Locale to load */
  private Locale locale;
  
  /** the BrowserScreen implementation loaded */
  protected BrowserScreen scrBrowser;

  protected FormVersion formVersion;

  /**
   * Order matters: initForm must supply the configuration before msg and imageDir are built, and
   * imageDir must be set before beforeInitForm adds the help icon. Example: images dir "img", data
   * directory "f1" and version 3 give "img/f1v3/".
   */
  public void init(final Launcher launcher, final FormType formType,
                   final File OpenFile) throws
      EmbeddedBrowserFormRuntimeException {

    // calls the LauncherForm initForm() method
    super.initForm(launcher, formType, null, OpenFile);
    msg = new MessageUtils(RESOURCE_BUNDLE_BASENAME, getConfiguration().getLocale());
    formVersion = getFormVersion();
    imageDir = getConfiguration().getImagesDirectory() + File.separator +
        formType.getDataDirectory() + "v" + formVersion.getVersion() +
        File.separator;

    // beforeInitForm sets the wait cursor and afterInitForm restores the default one, so all three
    // run as a group.
    beforeInitForm();
    initForm();
    afterInitForm();
  }

  /** ActionEvent handler */
  public void actionPerformed(final ActionEvent event) {
    // Only the help button and help menu item are handled; other sources are ignored.
    final Object oSource = event.getSource();

    //calls the help method if the user clicks the help button or the Help menu item
    if (oSource == formHelpButton ||
        oSource == mnuFormHelp) {
      displayFormHelp();
    }
  }
  
  /** Save handler */
  @Override
  public void save() {
    // A confirmation screen is never saved; the user is told so and nothing else happens.
    if (isConfirmScreen()) {
      JOptionPane.showMessageDialog(getLauncher(), 
          msg.getMessage("form.save.confirm"), 
          msg.getLabel("form.save.confirm"), 
          msg.getType("form.save.confirm"));
      return;
    }
    if (isModified()) {
      log.debug("Form has been modified");
      final int choice = JOptionPane.showConfirmDialog(getLauncher(),
              msg.getMessage("file.save.confirm"), 
              msg.getLabel("file.save.confirm"), JOptionPane.YES_NO_OPTION, 
              msg.getType("file.save.confirm"));
      // 0 is YES_OPTION; No and closing the dialog both cancel the save.
      if (choice != 0) {
        JOptionPane.showMessageDialog(getLauncher(), 
            msg.getMessage("file.save.cancelled"), msg.getLabel("file.save.cancelled"), 
            msg.getType("file.save.cancelled"));
        return;
      }
    }
    // An unmodified form is saved without asking.
    doSave(SAVE_MODE);
  }
  
  /**
   * Do any form-specific processing upon closing
   */
  @Override
  public boolean close() {
    log.debug("Calling EmbeddedBrowserForm close() method");
    boolean success = true;
    if (isModified()) {
      log.debug("From has been modified");
      // An unmodified form closes at once and returns true.
      final int choice = JOptionPane.showConfirmDialog(getLauncher(),
          msg.getMessage("file.save.confirm.onclose"),
          msg.getLabel("file.save.confirm.onclose"),
          JOptionPane.YES_NO_CANCEL_OPTION, 
          msg.getType("file.save.confirm.onclose"));

      // if user chooses to save form when the form or application is closing.
      if (choice== JOptionPane.YES_OPTION) {
        if (aboutToExit) {
          doSave(EXIT_MODE);
        } else {
          doSave(CLOSE_MODE);
        }
        // Returns false because saving runs on another thread; a successful save closes the form
        // or exits later through closeEmbeddedBrowser, and a failed one leaves it open.
        success = false;
      }
      else if (choice == JOptionPane.NO_OPTION) {
        // close the form
        success = super.close();
      } else {
        //do nothing
        success = false;
      }
    }
    // A form closed without saving takes its menu and toolbar entries out as well (they were
    // left behind, and each reopen added another set).
    if (success) {
      beforeClose();
    }
    return success;
  }
  
  public int getListenPort() {
    return listenPort;
  }

  public void setListenPort(final int listenPort) {
    this.listenPort = listenPort;
  }

  public FormVersion getFormVersion() {
    return formVersion;
  }

  public void setFormVersion(FormVersion formVersion) {
    this.formVersion = formVersion;
  }

  public Locale getLocale() {
    return locale;
  }

  public void setLocale(final Locale locale) {
    this.locale = locale;
  }

  public static String getImageDir() {
    return imageDir;
  }

  public static void setImageDir(String imageDir) {
    EmbeddedBrowserForm.imageDir = imageDir;
  }
  
  /**
   * The flag is static, so it applies to every form; while set, close() saves in EXIT_MODE instead
   * of CLOSE_MODE.
   */
  public void setAboutToExit(boolean exitStatus) {
    aboutToExit = exitStatus;
  }

  public void checkForJavaScript() {
    // Skipped on Mac; elsewhere a null script result closes the form at once.
    if (!OSUtils.isMac()) {
      // check for javaScript support in the default browser
      final String javaScriptEnabled = scrBrowser.executeJavaScript(
          "function javaScriptCheck(){return true;};javaScriptCheck();");
      // a null result means the script did not run, ie. javaScript is disabled
      if (javaScriptEnabled == null) {
        JOptionPane.showMessageDialog(getLauncher(),
                    "JavaScript must be enabled to view this form. Please enable javaScript in your "
                        + "default browser", "JavaScript disabled", JOptionPane.INFORMATION_MESSAGE);
        // Removes the Mac help components before the form is closed.
        beforeClose();
        getLauncher().closeActiveForm();
      }
    }
  }

  protected void beforeClose() {
    removeComponentsFromToolBar();
    removeComponentsFromMenuBar();
  }

  /**
   * Perform form specific processing before form initialisation. If a form
   * requires some actions done on the application prior to intialising then it
   * can set the processing on these actions here.
   */
  protected void beforeInitForm() {
    //hourglass cursor
    final Cursor hourglassCursor = new Cursor(Cursor.WAIT_CURSOR);
    getLauncher().setCursor(hourglassCursor);

    //add the help button to the toolbar and the help menu item
    addComponentsToToolBar(formVersion);
    addComponentsToMenuBar();
  }

  /**
   * Unlike init, no "v" is inserted, so folder must end with any text that should precede the
   * version.
   */
  protected void beforeInitForm(final String folder) {
    //hourglass cursor
    final Cursor hourglassCursor = new Cursor(Cursor.WAIT_CURSOR);
    getLauncher().setCursor(hourglassCursor);

    imageDir = getConfiguration().getImagesDirectory() + File.separator +
        folder + formVersion.getVersion() + File.separator;

    //add the buttons to the toolbar
    addComponentsToToolBar(formVersion);
    addComponentsToMenuBar();
  }

  /**
   * Perform form independent initialisation processing. If a form requires any
   * default actions done to the form on starting then it will be done here.
   * This is called after beforeInitForm().
   */
  protected void initForm() {
    // The form has exactly one screen; scrBrowser must be set and be a LauncherScreen before init,
    // or the cast below fails.
    final Vector vScreens = new Vector(1);
    vScreens.addElement(scrBrowser);
    getLauncher().setScreens(vScreens);
    setScreens(vScreens);

    // display the first screen
    getLauncher().displayScreen((LauncherScreen) scrBrowser);
    getLauncher().validate();
  }
  
  /**
   * Perform any cleaning up required after the form has been initialised.
   */
  protected void afterInitForm() {
    // a form is opened so enable the save, save as and close menus and disable options
    final Launcher launcher = getLauncher();
    if (launcher != null) {
      launcher.getMnuFileSave().setEnabled(true);
      launcher.getMnuFileSaveAs().setEnabled(true);
      launcher.getMnuFileClose().setEnabled(true);
      launcher.getMnuOptions().setEnabled(false);
    }

    // after everthing is done then set the cursor back to normal
    final Cursor normalCursor = new Cursor(Cursor.DEFAULT_CURSOR); 
    getLauncher().setCursor(normalCursor);
  }

  /**
   * Returns null, not the original url, when url is null or no locale is configured. Example:
   * "form.html" with language "en" gives "form.html?locale=en"; "form.html?a=1" gives
   * "form.html?a=1&locale=en".
   */
  protected String addLocaleToUrl(String url) {
    String newUrl = null;
    String locale = null;
    try {
      // Catching NullPointerException covers a missing configuration as well as a missing locale.
      locale = getConfiguration().getLocale().getLanguage();
    } catch (NullPointerException e) {
      // locale has not been set
    }
    if (url != null && locale != null) {
      if(url.contains("?")) {
        newUrl = url + "&" + "locale" + "=" + locale;
      } else {
        newUrl = url + "?" + "locale" + "=" + locale;
      }
    }
    return newUrl;
  }
  
  /**
   * Formats date as yyyyMMdd and appends it with "&" or "?" as the url needs; a null url is
   * returned unchanged, while a null date throws from format.
   */
  protected String addDueDateToUrl(String url, Date date) {
    final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

    final String dueDate = sdf.format(date);

    if(url != null) {
      if (url.contains("?")) {
        url += "&ros_return_due_date=" + dueDate;
      } else {
        url += "?ros_return_due_date=" + dueDate;
      }
    }
    log.debug("returning URL: " + url);
    return url;
  }
  
  /**
   * Reads the specified file as UTF-8 text for editing.
   * @param file the File to open
   * @return the file content
   */
  protected String openFileToEdit(final File file) {
    // Line endings become the platform separator, one is added after the last line too, and an
    // empty file gives "".
    final StringBuffer strBuf = new StringBuffer();    
    
    BufferedReader input = null;
    try {
      //use buffering
      input = new BufferedReader(
          new InputStreamReader(new FileInputStream(file), "UTF-8"));
      String line = null; //not declared within while loop
      while ((line = input.readLine()) != null) {
        strBuf.append(line);
        strBuf.append(System.getProperty("line.separator"));
      }
    }
    catch (FileNotFoundException fnfe) {
      log.error("File to edit could not be found", fnfe);
      throw new EmbeddedBrowserFormRuntimeException("File to edit could"
                            + " not be found", fnfe);
    }
    catch (IOException ioe) {
      log.error("Error opening file to edit", ioe);
      throw new EmbeddedBrowserFormRuntimeException("File could not be openend", ioe);
    }
    finally {
      if (input != null) { 
        //close both "input" and its underlying InputStream
        try {
          // A failure while closing is ignored, as the content has already been read.
          input.close();
        }
        catch (IOException ioe) {
          //do nothing
        }
      }
    }
    return strBuf.toString();
  }

  /** 
   * Build the desired default filename when using FileSaveAs
   * @return the default filename
   */
  protected String getPpsn() {
    return getMetaTagValue("ppsn");
  }
  
  /**
   * Used by FileSaveThread to write the XML string to disk
   * @param file the File to save to
   * @param formData The URL-encoded data to write to the File
   * @return boolean  ('success/failure')
   */
  private boolean writeToDisk(final File file, final String formData) {
    log.debug("Writing a file to disk");
    boolean success = false;      
    try {

      log.debug("Endoded Form:\n" + formData);
      // formData arrives URL-encoded, so it is decoded as UTF-8 ("+" becomes a space) before being
      // parsed to a DOM.
      final String decodedForm = URLDecoder.decode(formData, "UTF-8");
      log.debug("Decoded Form:\n" + decodedForm);
      
      final OutputStream fileOut = new FileOutputStream(file);
      final XMLWriter writer = new XMLWriter(fileOut);
      final Document doc = StringDOMUtils.convertStringToDom(decodedForm,true);
      writer.setDocument(doc);
      writer.close();
      success = true;
    }
    catch (Exception e) {
      // Any failure shows a dialog, calls setOpenFile(null) and returns false.
      log.error("Form save failed", e);
      JOptionPane.showMessageDialog(getLauncher(), msg.getMessage("file.save.failed"), 
          msg.getLabel("file.save.failed"), msg.getType("file.save.failed"));
      setOpenFile(null);
    }    
    return success;
  }
  
  /**
   * Returns before the save finishes; results are shown by FileSaveThread.
   */
  private void doSave(int mode) {
    log.debug("Calling doSave() method");
    final File currentFile =  getLf_oOpenFile();

    //start a new thread
    new Thread(new FileSaveThread(currentFile, this, mode)).start();
  }

  /*
   * closes the embedded browser and its associated resources.
   */
  private void closeEmbeddedBrowser(int mode) {
    // SAVE_MODE never disposes the browser; a failure in dispose is logged and the close or exit
    // still goes ahead.
    if ((mode == CLOSE_MODE || mode == EXIT_MODE) &&
        scrBrowser.browserActive()) {
      try {
        log.debug("Dispose of the Browser Form's embedded browser");
        scrBrowser.dispose();
        beforeClose();
      }
      catch (Exception e) {
        log.error("Error shutting down embedded browser", e);
      }
    }
    if (mode == CLOSE_MODE) {
      getLauncher().closeActiveForm();
    } else if (mode == EXIT_MODE) {
      getLauncher().doFileExit();
    }
  }
  
  /*
   * save dialog box. 
   */
  private File openSaveDialog() {

    File file = null;
    String defaultFilename = getPpsn();
    // Falls back to "form" when the tag is null, empty, or the text "null" in any case.
    if (defaultFilename == null || defaultFilename.equalsIgnoreCase("null") 
        || defaultFilename.equals("")) {
      defaultFilename = DEFAULT_SAVE_FILENAME;
    }
    try {
      file = getOpenFile(defaultFilename);
    }
    catch (IOException ioe) {
      // On failure the dialog is shown and null is returned, so nothing is written.
      log.error("Error opening Save Dialog");
      JOptionPane.showMessageDialog(getLauncher(), msg.getMessage("file.open.failed"), 
          msg.getLabel("file.open.failed"), msg.getType("file.open.failed"));
    }

    return file;
  }
  
  /**
   * Validates the form and saves its data to disk on a separate thread.
   */
  private class FileSaveThread implements Runnable {
    
    private final File currentFile;
    private LauncherForm parentForm;
    private int saveMode;

    public FileSaveThread(final File currentFile, final LauncherForm parentForm, int saveMode) {
      this.currentFile = currentFile;
      this.parentForm = parentForm;
      this.saveMode = saveMode;
    }

    public void run() {
      try {
        boolean success = false;
        // Form data and validity are read before the checks, even on a confirmation screen.
        final String formData = getFormToSave();
        final boolean isValid = EmbeddedBrowserForm.this.isValid();
        // Checks run in order: confirmation screen, validation, then null data; only the first
        // match is reported.
        if (isConfirmScreen()) {
          JOptionPane.showMessageDialog(getLauncher(), 
              msg.getMessage("form.save.confirm"), 
              msg.getLabel("form.save.confirm"), 
              msg.getType("form.save.confirm"));
        } else if (!isValid) {
          log.info("Form failed validation check");
          JOptionPane.showMessageDialog(getLauncher(), 
              msg.getMessage("form.validation.failed"), 
              msg.getLabel("form.validation.failed"), 
              msg.getType("form.validation.failed"));
        } else if (formData == null) {
          log.info("Retrieved form data is null");
          JOptionPane.showMessageDialog(getLauncher(), 
              msg.getMessage("file.save.null.error"), 
              msg.getLabel("file.save.null.error"), 
              msg.getType("file.save.null.error"));
        } else {
          log.debug("Form passed validation check");
          //if the file is new then the save dialog is opened
          File file = currentFile;
          // A form not yet saved asks for a file; a null result leaves success false.
          if (file == null) {
            log.debug("New file. Opening Save dialog");
            file = openSaveDialog();
            setOpenFile(file);
          }
          if (file != null) {
            log.info("Writing form to disk");
            success = true;

            success = EmbeddedBrowserForm.this.writeToDisk(file, formData);
          }
        }

        // Only a successful write closes the browser and clears the modified flag; otherwise the
        // form stays open and modified.
        if (success) {
          JOptionPane.showMessageDialog(getLauncher(), 
              msg.getMessage("file.save.success"), 
              msg.getLabel("file.save.success"), 
              msg.getType("file.save.success"));
          closeEmbeddedBrowser(saveMode);
          EmbeddedBrowserForm.this.setModified(false);
        }
      } finally {
       // Runs on every outcome: a null open file is set back to the original one, then the
       // original is cleared.
       if (parentForm.getLf_oOpenFile() == null) {
          parentForm.setLf_oOpenFile(parentForm.getLf_oOriginalOpenFile());
        }
       parentForm.setLf_oOriginalOpenFile(null); // don't need it anymore
      }
    }
  }
  

  /*
   * A method that sets up this form's listed menu items.
   */
  private void addComponentsToMenuBar() {
    
    // Mac only. Inserted before the last help menu item; with an empty menu the index is -1, which
    // Container.add treats as appending.
    if (OSUtils.isMac()) {
      //help menu item
      mnuFormHelp = new JMenuItem("Form Help", KeyEvent.VK_F);
      mnuFormHelp.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F,
          ActionEvent.CTRL_MASK));
      mnuFormHelp.addActionListener(this);
      mnuFormHelp.setEnabled(true);
      mnuFormHelp.setVisible(true);

      final JMenu helpMenu = getLauncher().getMnuHelp();
      final int itemCount = helpMenu.getItemCount();
      helpMenu.add(mnuFormHelp, itemCount - 1);
    }
  }

  /*
   * A method that sets up this form's listed buttons.
   */
  private void addComponentsToToolBar(final FormVersion formVersion) {
    
    if (OSUtils.isMac()) {
      
      //get a reference of the launcher's toolbar
      final JToolBar toolBar = getLauncher().getToolBar();
      
      //add the help button
      formHelpButton = new JButton(new ImageIcon(imageDir + FORM_HELP_ICON));
      formHelpButton.addActionListener(this);
      formHelpButton.setToolTipText("Form Help");
      // Index 6 requires at least six components already on the toolbar, or Container.add throws
      // IllegalArgumentException.
      toolBar.add(formHelpButton, 6);
    }
  }
  
  private void removeComponentsFromToolBar() {
    // The null check lets beforeClose run when the button was never added or was already removed.
    if (OSUtils.isMac() && formHelpButton != null) {
      //remove the help button
      formHelpButton.setEnabled(false);
      formHelpButton.setVisible(false);
      getLauncher().getToolBar().remove(formHelpButton);
    }
  }

  private void removeComponentsFromMenuBar() {
    if (OSUtils.isMac() && mnuFormHelp != null) {
      //remove the help menu item
      mnuFormHelp.setEnabled(false);
      mnuFormHelp.setVisible(false);
      getLauncher().getMnuHelp().remove(mnuFormHelp);
    }
  }
  
  /*
   * Method opens the current form's help screen in the
   * external browser.
   */
  private void displayFormHelp() {
    log.debug("Displaying Form Help in external browser");
    // A null "helpScreen" tag shows an information dialog instead of opening a browser.
    final String helpUrl = getMetaTagValue("helpScreen");
    if (helpUrl == null) {
      log.info(msg.getMessage("form.help.info"));
      JOptionPane.showMessageDialog(getLauncher(),
          msg.getMessage("form.help.info"), 
          msg.getLabel("form.help.info"),
          msg.getType("form.help.info"));
    } else {
      try {
        openExternalBrowser(helpUrl);
      }
      catch (EmbeddedBrowserFormRuntimeException ebfre) {
        log.error("Form help cannot be displayed", ebfre);
        JOptionPane.showMessageDialog(getLauncher(), msg.getMessage("form.help.error"),
            msg.getLabel("form.help.error"), msg.getType("form.help.error"));
      }
    }
  }

  /**
   * Method which checks the content of the confirmScreen metatag.
   * If it has the content "true" then this screen is treated as a
   * confirmation screen when saving.
   * @return boolean specifying whether this is a confirmation screen or not
   */
  private boolean isConfirmScreen() {
    log.debug("Check if current screen is a confirmation screen");
    final String booleanString = getMetaTagValue("confirmScreen");
    // True only for "true" in any case; a null or missing tag gives false.
    return Boolean.parseBoolean(booleanString);
  }
}
