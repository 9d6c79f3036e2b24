/*
 * Unpacks upgrade.jar into the working directory when Launcher.VERSION is at least 5.0, following
 * the same steps as Upgrade5. It writes each packed entry whose name contains ".jar" to its
 * relative path, skips directories and anything that resolves outside the working directory, and
 * then asks the user to accept a shutdown. A single ROSProgress dialog gets both file counts from
 * the loop and byte totals from transfer. Lower versions only show a notice.
 */
package ros.offline.upgrade;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.JOptionPane;

import ros.offline.Launcher;
import ros.offline.ROSProgress;
import ros.offline.Upgrader;
import ros.utils.Log;

public class Upgrade51 implements Upgrader {
  public static Log log = Log.getLog(Upgrade51.class);

  public void upgrade(Launcher oLauncher) {
    try {
      log.debug("this is the upgrade class");
      if (Launcher.VERSION >= 5.0) {
        ROSProgress dlgProgress = new ROSProgress(oLauncher, "Unpacking and Installing ROS Offline Application");
        String zipFilename = "";
        String logFilename;
        try {
          log.debug("+" + oLauncher.getConfiguration().getBaseDirectory());
          // The base directory comes from the launcher's configuration. The user.dir property is
          // the fallback when that access raises IllegalAccessError.
          zipFilename = oLauncher.getConfiguration().getBaseDirectory() + File.separator + "upgrade.jar";
          logFilename = oLauncher.getConfiguration().getBaseDirectory() + File.separator + "upgrade.log";
        } catch (IllegalAccessError iae) {
          log.debug("+" + System.getProperty("user.dir"));
          zipFilename = System.getProperty("user.dir") + File.separator + "upgrade.jar";
          logFilename = System.getProperty("user.dir") + File.separator + "upgrade.log";
        }
        // Opening fails with IOException if the archive is absent. The outer catch logs it, and no
        // dialog follows.
        ZipFile zf = new ZipFile(zipFilename);

        if (dlgProgress != null) {
          dlgProgress.setCaption("Installing");
          dlgProgress.setMinimum(0);
          dlgProgress.setMaximum(200);
        }
        int filesInstalled = 0;
        log.debug("enum.size()=" + zf.size());
        for (Enumeration oEnum = zf.entries(); oEnum.hasMoreElements();) {

          ZipEntry entry = (ZipEntry) oEnum.nextElement();
          dlgProgress.setCaption("Installing " + entry.getName());
          log.debug("entry.getName()=" + entry.getName());
          if (entry.isDirectory()) {
            continue;
          }

          String filename = entry.getName();
          // Converts the archive's '/' names to local paths, relative to the working directory.
          filename = filename.replace('/', File.separatorChar);

          if (!isInsideWorkingDir(new File(filename))) {
            log.error("Skipping entry outside the installation folder: " + entry.getName());
            continue;
          }

          File parentDir = null;

          // For entries without a parent folder, no directory is made.
          if ((new File(filename).getParent()) == null) {
            parentDir = new File(filename);
          } else {
            parentDir = new File((new File(filename).getParent()));
            if (!parentDir.exists()) {
              parentDir.mkdirs();
            }
          }
          try {
            // Only jar entries are extracted
            if (filename.indexOf(".jar") != -1) {
              transfer(zf.getInputStream(entry), (new FileOutputStream(filename)), dlgProgress);
            }
          } catch (EOFException e) {
            log.error("Exception", e);
          }
          // this label may not be visible
          dlgProgress.setCaption("Installation complete.");

          // Counted for each non-directory entry that passed the path check, written or not.
          filesInstalled++;

          dlgProgress.setValue(filesInstalled);
        }
        dlgProgress.setVisible(true);
        JOptionPane.showMessageDialog(oLauncher, "The ROS Offline Application has been successfully upgraded.\nIn order for these changes to take effect\nit is necessary to close the ROS Offline Application.\nClick OK to continue.", "Upgrade Complete", JOptionPane.INFORMATION_MESSAGE);
        oLauncher.dispose();
        // Ends the JVM after the completion dialog closes.
        System.exit(0);
      } else {
        JOptionPane.showMessageDialog(oLauncher, "The ROS Offline Application upgrade facility is not available with this version of the ROS Offline Application.\nThe latest version of the ROS Offline Application can be downloaded via the downloads section of http://www.ros.ie.", "ROS Offline Application Upgrade", JOptionPane.OK_OPTION);
      }
    } catch (IOException ie) {
      log.error("Exception", ie);
    }
  }

  /**
   * Checks that the canonical path starts with the canonical working directory plus a separator.
   * This rejects "../" entries, link targets outside it, and same-prefix siblings such as
   * /opt/app2 when the base is /opt/app.
   */
  private static boolean isInsideWorkingDir(File file) throws IOException {
    String base = new File("").getCanonicalPath();
    if (!base.endsWith(File.separator)) {
      base = base + File.separator;
    }
    return file.getCanonicalPath().startsWith(base);
  }

  void transfer(InputStream is, OutputStream os, ROSProgress prgBar) throws IOException {

    int len = 0;
    int total = 0;

    byte[] buffer = new byte[1024];

    // Reads up to 1024 bytes per pass until -1 and reports the running total. For example, 2500
    // bytes give 1024, 2048, then 2500.
    while ((len = is.read(buffer, 0, 1024)) != -1) {

      os.write(buffer, 0, len);
      total += len;
      if (prgBar != null) {
        prgBar.setValue(total);
      }
    }

    // The streams are closed by this method, so callers must not reuse them.
    is.close();
    os.close();
  }
}
