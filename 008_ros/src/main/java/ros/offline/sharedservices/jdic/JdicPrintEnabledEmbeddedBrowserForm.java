/*
 * Adds a Print item to the launcher's shared File menu and a print button to its toolbar while
 * this embedded-browser form is open, and removes them again in beforeClose. Both controls send
 * their events to actionPerformed, which calls doPrint; every other event goes to the base form.
 * On a Mac, doPrint posts the form XML to a URL built from the browser's initial URL and opens the
 * redirect target with the platform file manager. Elsewhere it runs window.print() in the embedded
 * browser. The remove methods use the component references stored by the add methods, so an add
 * must come first.
 */
package ros.offline.sharedservices.jdic;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

import ros.offline.sharedservices.EmbeddedBrowserScreen;
import ros.offline.sharedservices.EmbeddedBrowserScreenRuntimeException;
import ros.offline.utils.OSUtils;
import ros.utils.Log;

/**
 * Extended Embedded Browser Form allowing printing
 */
public class JdicPrintEnabledEmbeddedBrowserForm extends JdicEmbeddedBrowserForm {

  private static Log log = Log.getLog(JdicPrintEnabledEmbeddedBrowserForm.class);

  /**
   * Image file name, joined directly to getImageDir() to build the toolbar icon path.
   */
  private static final String PRINT_IMAGE = "print.gif";

  private JMenuItem mnuFilePrint;
  private JSeparator printSeparator1;
  private JSeparator printSeparator2;
  private JButton printButton;

  public JdicPrintEnabledEmbeddedBrowserForm() {
    super();
  }

  /**
   * Adds the print entries to the launcher's shared File menu and toolbar after the base form is
   * set up. beforeClose takes them out again, so each form adds them only once. init calls
   * beforeInitForm(), so they are added there too (added only in beforeInitForm(String), closing
   * the form threw).
   */
  public void beforeInitForm() {
    super.beforeInitForm();

    addComponentsToMenuBar();
    addComponentsToToolBar();
  }

  /**
   * Makes the same additions as the no-argument variant, after the base form has set itself up for
   * the given folder.
   */
  public void beforeInitForm(String folder) {
    super.beforeInitForm(folder);

    addComponentsToMenuBar();
    addComponentsToToolBar();
  }

  /**
   * The print controls are taken out before the base class closes the form, so the shared launcher
   * menu and toolbar do not keep this form's listener.
   */
  protected void beforeClose() {
    removeComponentsFromMenuBar();
    removeComponentsFromToolBar();
    super.beforeClose();
  }

  public void actionPerformed(ActionEvent event) {
    Object oSource = event.getSource();
    // Identity comparison: only the two controls created by this form start printing.
    if (oSource == mnuFilePrint || oSource == printButton) {
      doPrint();
    } else {
      super.actionPerformed(event);
    }
  }

  protected void addComponentsToMenuBar() {
    mnuFilePrint = new JMenuItem("Print", KeyEvent.VK_P);
    mnuFilePrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK));
    mnuFilePrint.addActionListener(this);
    mnuFilePrint.setEnabled(true);
    mnuFilePrint.setVisible(true);

    JMenu fileMenu = getLauncher().getMnuFile();
    int itemCount = fileMenu.getItemCount();

    printSeparator1 = new JSeparator();
    printSeparator2 = new JSeparator();

    // All three go in at the same index, so each insert pushes the previous one down. The final
    // order is separator, Print, separator, placed just before the menu's last three original
    // items. For example, with 7 items the index is 4, and the old items 4 to 6 move to 7 to 9.
    // The menu needs at least three items for the index to be valid.
    fileMenu.add(printSeparator1, (itemCount - 3));
    fileMenu.add(mnuFilePrint, (itemCount - 3));
    fileMenu.add(printSeparator2, (itemCount - 3));
  }

  protected void addComponentsToToolBar() {
    JToolBar toolBar = getLauncher().getToolBar();

    printButton = new JButton(new ImageIcon(getImageDir() + PRINT_IMAGE));
    printButton.addActionListener(this);
    printButton.setToolTipText("Print Screen");

    // Inserted at toolbar position 3, which shifts later buttons to the right.
    toolBar.add(printButton, 3);
  }

  protected void removeComponentsFromMenuBar() {
    mnuFilePrint.setEnabled(false);
    mnuFilePrint.setVisible(false);

    printSeparator1.setEnabled(false);
    printSeparator1.setVisible(false);
    printSeparator2.setEnabled(false);
    printSeparator2.setVisible(false);

    // remove uses the exact instances stored by addComponentsToMenuBar.
    getLauncher().getMnuFile().remove(mnuFilePrint);
    getLauncher().getMnuFile().remove(printSeparator1);
    getLauncher().getMnuFile().remove(printSeparator2);
  }

  protected void removeComponentsFromToolBar() {
    printButton.setEnabled(false);
    printButton.setVisible(false);
    getLauncher().getToolBar().remove(printButton);
  }

  /**
   * Returns the Location header of a 3xx reply to a POST of formXml, or null for any other status.
   * The target is initUrl with each "input" replaced by "inbox" and each "rosoff" replaced by
   * "roson".
   */
  private String getPrintViewUrlForMac(String initUrl, String formXml) {
    OutputStreamWriter outWriter = null;
    BufferedReader inReader = null;
    String printUrl = null;
    try {
      URL inboxModeUrl = new URL(initUrl.replaceAll("input", "inbox").replaceAll("rosoff", "roson"));
      HttpURLConnection connection = (HttpURLConnection) inboxModeUrl.openConnection();
      connection.setRequestMethod("POST");
      connection.setDoOutput(true);

      if (formXml != null) {
        outWriter = new OutputStreamWriter(connection.getOutputStream());
        outWriter.write(formXml);
        outWriter.flush();
      }
      // Redirects are not followed, so the 3xx status and its Location header stay readable here.
      connection.setInstanceFollowRedirects(false);
      int responseCode = connection.getResponseCode();
      log.info("HTTP response code for manual POST-REDIRECT-GET: " + responseCode);

      // For example, a 302 reply yields its Location value, while a 200 reply leaves printUrl
      // null.
      if (responseCode >= 300 && responseCode < 400) {
        String location = connection.getHeaderField("Location");
        log.info("Redirection URL: " + location);
        printUrl = location;
      }
    } catch (IOException ioe) {
      String msg = "Error while instigating manual POST-REDIRECT-GET";
      log.error(msg, ioe);
      // Any I/O failure is logged and rethrown unchecked, and the catch in doPrint then wraps it
      // again.
      throw new EmbeddedBrowserScreenRuntimeException(msg, ioe);
    } finally {
      if (inReader != null) {
        try {
          inReader.close();
        } catch (Throwable t) {
          // ignore
        }
      }
      if (outWriter != null) {
        try {
          outWriter.close();
        } catch (Throwable t) {
          // ignore
        }
      }
    }
    return printUrl;
  }

  protected void doPrint() {
    log.debug("Printing Form11 screen");
    if (OSUtils.isMac()) {
      try {
        // The form is sent as a single request parameter named xml.
        String form = "xml=" + getFormToSave();
        String initUrl = ((EmbeddedBrowserScreen) scrBrowser).getInitUrl();
        // With no initial URL, nothing is printed and no error is raised.
        if (initUrl != null) {
          String printViewUrl = getPrintViewUrlForMac(initUrl, form);
          // The Mac file manager class is looked up by reflection, so this class has no
          // compile-time link to it. openURL is static, hence the null receiver.
          Class fileMgr = Class.forName("com.apple.eio.FileManager");
          Method openURL = fileMgr.getDeclaredMethod("openURL", new Class[]{String.class});
          openURL.invoke(null, new Object[]{printViewUrl});
        }
      } catch (Exception e) {
        String msg = "Form could not be printed";
        log.error(msg, e);
        throw new EmbeddedBrowserScreenRuntimeException(msg, e);
      }
    } else {
      // On non-Mac systems the embedded browser's own print dialog is started by script.
      scrBrowser.executeJavaScript("window.print()");
    }
  }

}
