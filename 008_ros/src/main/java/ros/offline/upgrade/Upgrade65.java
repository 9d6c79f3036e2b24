/*
 * Downloads an installer matched to the running operating system over https, starts it, and then
 * exits the application. upgrade validates the launcher version and os.name and derives host and
 * port from the configured server address. It keeps the host and progress dialog in the public
 * fields, then feeds the URL through getInputStream into transfer. getInputStream sizes the
 * progress bar from the response length, and transfer advances the bar as bytes reach the file.
 * Windows runs the downloaded installer, classic Mac OS opens the download in two steps the user
 * confirms, and Mac OS X only receives instructions.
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

public class Upgrade65 implements Upgrader, UpgradeConstants {
  private static Log log = Log.getLog(Upgrade65.class);
  /**
   * Host part of the server address, with no scheme, port or path, filled in by upgrade.
   */
  public String sInstallLoc;
  /**
   * Progress dialog built by upgrade and shared with getInputStream and transfer.
   */
  public ROSProgress dlgProgress;

  public void upgrade(Launcher oLauncher) {

    try {
      // Assigned once, to false, a few lines down; the branch tests below read it.
      final boolean bException;

      // 1 = Windows, 2 = Mac OS, 3 = Mac OS X
      int iUserOS = 0;
      boolean bStorage = false;

      final String sOperatingSystem = System.getProperty("os.name"); // DETERMINE MACHINE OS
      final String sUserDir = System.getProperty("user.dir"); // DETERMINE DIRECTORY JAVA RUNNING FROM

      bException = false;

      // Too old a launcher, a missing OS name or an unsupported OS each end the JVM right after
      // their dialog, without reaching dispose.
      if (Launcher.VERSION < 5.0) {
        JOptionPane.showMessageDialog(oLauncher, "The ROS Offline Application upgrade facility is not available with this version of the ROS Offline Application.\n"
                + "The latest version of the ROS Offline Application can be downloaded via the downloads section of http://www.offline-downloads.example.", "ROS Offline Application Upgrade",
                JOptionPane.ERROR_MESSAGE);
        System.exit(0);
      } else {
        // Checked before any string method is called on os.name, so a null value never reaches
        // startsWith or trim below.
        if (sOperatingSystem == null || sOperatingSystem.trim().equalsIgnoreCase("")) {
          JOptionPane.showMessageDialog(oLauncher, "The ROS Offline Application could not determine the operating system you are running.\n"
                  + "The latest version of the ROS Offline Application can be downloaded via the downloads section of http://www.offline-downloads.example.",
                  "ROS Offline Application Upgrade", JOptionPane.ERROR_MESSAGE);
          System.exit(0);
        }
      }

      // Case-sensitive prefix for Windows; the Mac names are compared whole after trimming,
      // ignoring case, so Mac OS and Mac OS X stay distinct.
      if (sOperatingSystem.startsWith("Win")) {

        iUserOS = 1;
        // CHECK IF TEMPORARY DIRECTORY (C:\\jre_ros_temp) EXISTS
        // IF NOT MAKE THE DIRECTORY IN WHICH TO EXPORT FILES TO
        bStorage = new File("C:\\jre_ros_temp").exists() || new File("C:\\jre_ros_temp").mkdir();
      } else if (sOperatingSystem.trim().equalsIgnoreCase("Mac OS")) {
        iUserOS = 2;
      } else if (sOperatingSystem.trim().equalsIgnoreCase("Mac OS X")) {
        iUserOS = 3;
      }

      if (iUserOS != 1 && iUserOS != 2 && iUserOS != 3) {
        JOptionPane.showMessageDialog(oLauncher, "The ROS Offline Application upgrade facility is not available with this operating system.\n Please click OK to close.",
            "ROS Offline Application Upgrade", JOptionPane.INFORMATION_MESSAGE);
        System.exit(0);
      }

      dlgProgress = new ROSProgress(oLauncher, "Upgrading the Offline Application"); // set up new downoading file dialog
      dlgProgress.setCaption("Downloading the update..."); // write a caption on our download box
      sInstallLoc = oLauncher.getConfiguration().getServerAddress(); // EXAMPLE http://server.example/ OR http://server.example:8080/
      sInstallLoc = sInstallLoc.substring(7);
      int portNumber = 443; // the URLs below are https (the default port was 80)
      // For server.example:8080/ the colon at index 14 and slash at 19 give port 8080 and host
      // server.example; for server.example/ the slash truncates to server.example and port remains
      // 443.
      for (int i = 0; i < sInstallLoc.length(); i++) {
        if (String.valueOf(sInstallLoc.charAt(i)).equalsIgnoreCase(":")) {
          int iPortEnd = sInstallLoc.indexOf('/', i + 1);
          // parseInt throws on a non-numeric port; that exception is not an IOException and leaves
          // upgrade uncaught.
          portNumber = Integer.parseInt(sInstallLoc.substring(i + 1, iPortEnd == -1 ? sInstallLoc.length() : iPortEnd));
          sInstallLoc = sInstallLoc.substring(0, i);
          break;
        } else if (String.valueOf(sInstallLoc.charAt(i)).equalsIgnoreCase("/")) {
          sInstallLoc = sInstallLoc.substring(0, i);
        }
      }
      if (iUserOS == 1 && bStorage && !bException) {

        String sFilename = "/InstData/Windows/VM/install.exe";
        sInstallLoc = sInstallLoc.replace('/', File.separatorChar);

        URL url;
        if (sInstallLoc.startsWith("www.")) {
          url = new URL("https", sInstallLoc, sFilename);
        } else {
          url = new URL("https", sInstallLoc, portNumber, sFilename);
        }

        // Saves to install.exe in the temp folder, while transfer moves the progress bar.
        this.transfer(getInputStream(url, dlgProgress), new FileOutputStream("C:\\jre_ros_temp\\install.exe"), dlgProgress);
        JOptionPane.showMessageDialog(oLauncher, "The ROS Offline Application upgrade has downloaded successfully.\n" + "In order for these changes to take effect it is necessary to run \n"
            + "this upgrade. Click OK to continue.", "Upgrade Complete", JOptionPane.INFORMATION_MESSAGE);
        // Launched without waiting, so the installer outlives the JVM exit that follows.
        Runtime.getRuntime().exec("C:\\jre_ros_temp\\install");
      } else if (iUserOS == 2 && !bException) {
        String sFilename = "/InstData/MacOS/VM/install.bin";
        sInstallLoc = sInstallLoc.replace('/', File.separatorChar);

        URL url;
        if (sInstallLoc.startsWith("www.")) {
          url = new URL("https", sInstallLoc, sFilename);
        } else {
          url = new URL("https", sInstallLoc, portNumber, sFilename);
        }

        // The relative path lands in the working directory, sUserDir, where the open commands
        // below look for it.
        this.transfer(getInputStream(url, dlgProgress), new FileOutputStream("install.bin"), dlgProgress);
        JOptionPane.showMessageDialog(oLauncher, "The ROS Offline Application upgrade has downloaded successfully.\n" + "It is now necessary to unzip the upgrade.\n"
                + "Click OK to unzip the upgrade.", "Unzip Upgrade",
            JOptionPane.INFORMATION_MESSAGE);
        Runtime.getRuntime().exec("open " + sUserDir + "/install.bin");
        // Blocks until the user confirms that the first open has completed, then opens the install
        // path beside it.
        JOptionPane
            .showMessageDialog(
                oLauncher,
                "The unzip process will start shortly, click OK to continue \nonly when the current upzip process has complete and follow on screen instructions.",
                "Install Upgrade", JOptionPane.INFORMATION_MESSAGE);
        Runtime.getRuntime().exec("open " + sUserDir + "/install");

      } else if (iUserOS == 3 && !bException) {
        // Mac OS X: nothing is downloaded; the dialog lists the manual steps.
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
    } catch (IOException ie) {
      // IOException, which covers MalformedURLException from the URL constructors, is logged only,
      // with no message to the user.
      log.error("Exception", ie);
    }
    // Runs after success or a logged IOException, releasing the launcher window before the process
    // exits.
    oLauncher.dispose();
    System.exit(0);
  }

  /**
   * Opens the connection, sets the bar's range to zero through the Content-Length (-1 if the
   * server sends none), and returns the body stream; any failure is logged and null is returned.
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
    // Each pass writes exactly the len bytes read, at most 1024. The running total goes to the
    // bar: a 1500-byte body shows 1024 then 1500 when the first read fills the buffer.
    while ((len = is.read(buffer, 0, 1024)) != -1) {
      os.write(buffer, 0, len);
      total += len;
      if (prgBar != null) {
        prgBar.setValue(total);
      }
    }
    // Both streams are closed after read reports -1, leaving the downloaded file complete.
    is.close();
    os.close();
  }
}
