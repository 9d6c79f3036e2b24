/*
 * Downloads and starts the offline application's installer for the current operating system, then
 * ends the JVM. The single upgrade method checks the launcher version and os.name. It turns the
 * configured server address into an https host and port and passes the resulting URL to
 * getInputStream. The stream that call returns goes to transfer, which copies it to disk while
 * driving the same progress dialog. Windows downloads into a fixed temporary folder and runs the
 * installer, classic Mac OS saves into the working directory and opens it in two user-paced steps,
 * and Mac OS X gets written advice only.
 */
package ros.offline.upgrade;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.JOptionPane;

import ros.offline.Launcher;
import ros.offline.ROSProgress;
import ros.offline.Upgrader;
import ros.utils.Log;

public class Upgrade63 implements Upgrader {
  public static Log log = Log.getLog(Upgrade63.class);

  /**
   * Fixed Windows download folder; the installer is written inside it as install.exe and launched
   * from there.
   */
  public static final String sTempLocationWindows = "C:\\jre_ros_temp";
  public static final String sWwwDot = "www.";
  public static final String sInstdata = "/InstData/";
  public static final String sVistaInstall = "WindowsVista/VM/install.exe";
  public static final String sWindowsInstall = "Windows/VM/install.exe";
  public static final String sMacOSInstall = "MacOS/VM/install.bin";
  public static final String sHTTP = "http";
  public static final String sWindowsOS = "Win";
  public static final String sWinVista = "Vista";
  public static final String sMacOS = "Mac OS";
  public static final String sMacOSX = "Mac OS X";

  /**
   * Codes held in iUserOS by upgrade; it stays 0 for any OS matching none of the three checks,
   * which leads to the unsupported-OS exit.
   */
  public static final int iWindowsOS = 1;
  public static final int iMacOS = 2;
  public static final int iMacOSX = 3;

  public void upgrade(Launcher oLauncher) {
    String sOperatingSystem = System.getProperty("os.name"); // DETERMINE MACHINE OS
    String sUserDir = System.getProperty("user.dir"); // DETERMINE WHERE JAVA RUNNING FROM

    int iUserOS = 0;
    int filesInstalled = 0;
    boolean bStorage = false;
    boolean bException = false;

    // Each of the three early checks shows a dialog and exits the JVM directly, so none of them
    // reaches the dispose call at the end.
    if (Launcher.VERSION < 5.0) {
      JOptionPane.showMessageDialog(oLauncher, "The ROS Offline Application upgrade facility is not available with this version of the ROS Offline Application.\n"
              + "The latest version of the ROS Offline Application can be downloaded via the downloads section of http://www.offline-downloads.example.", "ROS Offline Application Upgrade",
              JOptionPane.ERROR_MESSAGE);
      System.exit(0);
    } else {
      // Only reached for version 5.0 or later; a null or blank os.name ends the program here, so
      // the startsWith call below never sees null.
      if (sOperatingSystem == null || sOperatingSystem.trim().equalsIgnoreCase("")) {
        JOptionPane.showMessageDialog(oLauncher, "The ROS Offline Application could not determine the operating system you are running.\n"
                + "The latest version of the ROS Offline Application can be downloaded via the downloads section of http://www.offline-downloads.example.",
                "ROS Offline Application Upgrade", JOptionPane.ERROR_MESSAGE);
        System.exit(0);
      }
    }

    // Windows is matched by a case-sensitive prefix, so any name beginning Win counts, while the
    // two Mac names must equal the trimmed property exactly, ignoring case; Mac OS X therefore
    // never falls into the Mac OS branch.
    if (sOperatingSystem.startsWith(sWindowsOS)) {
      iUserOS = iWindowsOS;
      // exists() short-circuits, so mkdir is tried only when the folder is absent; if both fail
      // bStorage stays false, no branch below runs, and the method closes without downloading.
      bStorage = new File(sTempLocationWindows).exists() || new File(sTempLocationWindows).mkdir();
    } else if (sOperatingSystem.trim().equalsIgnoreCase(sMacOS)) {
      iUserOS = iMacOS;
    } else if (sOperatingSystem.trim().equalsIgnoreCase(sMacOSX)) {
      iUserOS = iMacOSX;
    }

    if (iUserOS != iWindowsOS && iUserOS != iMacOS && iUserOS != iMacOSX) {
      JOptionPane.showMessageDialog(oLauncher, "The ROS Offline Application upgrade facility is not available with this operating system.\n Please click OK to close.",
          "ROS Offline Application Upgrade", JOptionPane.INFORMATION_MESSAGE);
      System.exit(0);
    }

    try {
      ROSProgress dlgProgress = new ROSProgress(oLauncher, "Upgrading the Offline Application");
      dlgProgress.setCaption("Downloading the update...");
      String sInstallLoc = oLauncher.getConfiguration().getServerAddress(); // EXAMPLE http://server.example/
                                                                            // OR http://server.example:8080/
      sInstallLoc = sInstallLoc.substring(7);
      int portNumber = 443; // the URLs below are https (the default port was 80)

      // Splits host from port. For server.example:8080/ the colon is at index 14 and the next
      // slash at 19, so port becomes 8080 and the host becomes server.example. For server.example/
      // the slash at 14 cuts the string to 14 characters, which ends the loop with port left at
      // 443.
      for (int i = 0; i < sInstallLoc.length(); i++) {
        if (String.valueOf(sInstallLoc.charAt(i)).equalsIgnoreCase(":")) {
          int iPortEnd = sInstallLoc.indexOf('/', i + 1);
          // With no slash after the port, the number runs to the end of the string; a non-numeric
          // port makes parseInt throw, and the catch below reports it.
          portNumber = Integer.parseInt(sInstallLoc.substring(i + 1, iPortEnd == -1 ? sInstallLoc.length() : iPortEnd));
          sInstallLoc = sInstallLoc.substring(0, i);
          break;
        } else if (String.valueOf(sInstallLoc.charAt(i)).equalsIgnoreCase("/")) {
          sInstallLoc = sInstallLoc.substring(0, i);
        }
      }
      if (iUserOS == iWindowsOS && bStorage && !bException) {
        String sFilename = sInstdata + sWindowsInstall;
        sInstallLoc = sInstallLoc.replace('/', File.separatorChar);

        URL url;
        if (sInstallLoc.startsWith("www")) {
          url = new URL("https", sInstallLoc, sFilename);
        } else {
          url = new URL("https", sInstallLoc, portNumber, sFilename);
        }

        // getInputStream sets the progress maximum and returns the response stream, which transfer
        // then copies into install.exe while updating the same dialog.
        this.transfer(getInputStream(url, dlgProgress), new FileOutputStream(sTempLocationWindows + "\\install.exe"), dlgProgress);
        JOptionPane.showMessageDialog(oLauncher, "The ROS Offline Application upgrade has downloaded successfully.\n" + "In order for these changes to take effect it is necessary to run \n"
            + "this upgrade. Click OK to continue.", "Upgrade Complete", JOptionPane.INFORMATION_MESSAGE);
        // exec starts the installer without waiting, so it keeps running while the launcher is
        // disposed and the JVM exits below; Windows resolves the extensionless name to
        // install.exe.
        Runtime.getRuntime().exec(sTempLocationWindows + "\\install");
      } else if (iUserOS == iMacOS && !bException) {
        String sFilename = sInstdata + sMacOSInstall;
        sInstallLoc = sInstallLoc.replace('/', File.separatorChar);

        URL url;
        if (sInstallLoc.startsWith("www")) {
          url = new URL("https", sInstallLoc, sFilename);
        } else {
          url = new URL("https", sInstallLoc, portNumber, sFilename);
        }

        // The relative name resolves against the working directory, which is the user.dir read at
        // the top, so the open commands below point at the file just written.
        this.transfer(getInputStream(url, dlgProgress), new FileOutputStream("install.bin"), dlgProgress);
        JOptionPane.showMessageDialog(oLauncher, "The ROS Offline Application upgrade has downloaded successfully.\n" + "It is now necessary to unzip the upgrade.\n"
                + "Click OK to unzip the upgrade.", "Unzip Upgrade",
            JOptionPane.INFORMATION_MESSAGE);
        Runtime.getRuntime().exec("open " + sUserDir + "/install.bin");
        // This modal dialog paces the second step: the user is asked to confirm only after the
        // first open has finished, and only then is the install path in the same directory opened.
        JOptionPane
            .showMessageDialog(
                oLauncher,
                "The unzip process will start shortly, click OK to continue \nonly when the current upzip process has complete and follow on screen instructions.",
                "Install Upgrade", JOptionPane.INFORMATION_MESSAGE);
        Runtime.getRuntime().exec("open " + sUserDir + "/install");

      } else if (iUserOS == iMacOSX && !bException) {
        // Mac OS X gets advice only; nothing is downloaded on this path.
        JOptionPane
            .showMessageDialog(
                oLauncher,
                "To upgrade we recommend that you uninstall the ROS Offline Application\n"
                    + "first and then download it again from www.offline-downloads.example/PublisherServlet/downloads.\n"
                    + "After downloading the Application you will need to download the forms\n"
                    + "you need again. No previously saved returns will be lost. Please contact\n"
                    + "the ROS Helpdesk at 0000 00 00 00 if you need assistance.", "MAC OSX",
                JOptionPane.INFORMATION_MESSAGE);
      } else if (bException) {
        JOptionPane.showMessageDialog(oLauncher, "The ROS Offline Application upgrade was not downloaded successfully.\n"
                + "No changes have been made to your current ROS Offline Application installation \n"
                + "Click OK to finish.", "Upgrade Incomplete", JOptionPane.ERROR_MESSAGE);
      }
      // Reached after any of the branches above; the bar is set to 1 and the dialog hidden before
      // the launcher is disposed.
      filesInstalled++;
      dlgProgress.setValue(filesInstalled);
      dlgProgress.setVisible(false);
    } catch (Exception e) {
      // Any exception from the address parsing, download or exec lands here; it is logged together
      // with the exception object and reported to the user in a generic dialog.
      log.error("Exception in Java 1.5 JRE Upgrade: " + e.getLocalizedMessage(), e);
      JOptionPane.showMessageDialog(oLauncher, "An unspecified error has occured. The ROS Offline Application upgrade was not successful.\n"
              + "No changes have been made to your existing ROS Offline Application installation.\n"
              + "Click OK to finish.", "Upgrade Incomplete", JOptionPane.ERROR_MESSAGE);
    }
    // Runs after both success and a caught failure, so the launcher window is released and the
    // process ends either way.
    oLauncher.dispose();
    System.exit(0);
  }

  /**
   * Convenience function to transfer data from one stream to another.
   * 
   * @param is
   *          input stream to transfer from.
   * @param os
   *          output stream to transfer to.
   * @throws IOException
   */
  private void transfer(InputStream is, OutputStream os, ROSProgress prgBar) throws IOException {
    int len = 0;
    int total = 0;

    byte[] buffer = new byte[1024];
    // Copies in 1024-byte chunks, writing only the len bytes actually read. total is the running
    // byte count shown on the bar, so a 3000-byte body reads 1024, 2048, then 3000 when each read
    // fills the buffer.
    while ((len = is.read(buffer, 0, 1024)) != -1) {
      os.write(buffer, 0, len);
      total += len;
      if (prgBar != null) {
        prgBar.setValue(total);
      }
    }
    // Both streams are closed once read returns -1, after which the file is complete on disk.
    is.close();
    os.close();
  }

  /**
   * Opens a connection and returns its body stream, or null after logging if anything fails.
   * getContentLength makes the connection and returns -1 when the server sends no length, and that
   * value becomes the bar's maximum.
   */
  InputStream getInputStream(URL url, ROSProgress prgBar) {
    try {
      URLConnection conn = url.openConnection();
      if (prgBar != null) {
        prgBar.setMinimum(0);
        prgBar.setMaximum(conn.getContentLength());
        prgBar.setValue(0);
      }

      return conn.getInputStream();
    } catch (Exception e) {
      log.error("Exception", e);
      return null;
    }
  }
}
