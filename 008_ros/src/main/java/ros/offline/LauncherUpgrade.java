/*
 * Installs an upgrade by unpacking jar entries from upgrade.jar, found in the configured base
 * directory, into the process's working directory, and then closes the application. upgrade checks
 * the launcher version, opens the archive, filters each entry through isInsideWorkingDirectory and
 * copies it with transfer while updating a progress dialog. After the last entry it reports
 * success, disposes the launcher and exits the JVM, so nothing after upgrade runs on success.
 */
package ros.offline;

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

import ros.utils.Log;

public class LauncherUpgrade implements Upgrader {
    public static Log log = Log.getLog(LauncherUpgrade.class);


    public void upgrade(Launcher oLauncher) {
        try {
            log.debug("this is the upgrade class");

            //replace jars
            if (Launcher.VERSION < 5) {
                // Launchers with VERSION below 5 get an error dialog and no files are touched.
                JOptionPane.showMessageDialog(oLauncher,
                    "The ROS Offline Application Upgrade facility is not available with this version of the ROS Offline Application.\nThe latest version of the ROS Offline Application can be downloaded via the downloads section of http://www.ros.ie.",
                    "ROS Offline Application Upgrade",
                    JOptionPane.ERROR_MESSAGE);
              return;
          }

          ROSProgress dlgProgress = new ROSProgress(oLauncher, "Unpacking and Installing ROS Offline Application");

          log.debug("+"+oLauncher.getConfiguration().getBaseDirectory());
          String zipFilename = oLauncher.getConfiguration().getBaseDirectory() + File.separator + "upgrade.jar";
          String upgradeLogname = oLauncher.getConfiguration().getBaseDirectory() + File.separator + "upgrade.log";
          ZipFile zf = new ZipFile(zipFilename);

          if (dlgProgress!=null) {
              dlgProgress.setCaption("Installing");
              dlgProgress.setMinimum(0);
              dlgProgress.setMaximum(200);
          }
          int filesInstalled=0;

          for (Enumeration oEnum=zf.entries() ; oEnum.hasMoreElements() ;) {
             ZipEntry entry = (ZipEntry)oEnum.nextElement();
             dlgProgress.setCaption("Installing "+entry.getName());
             if (entry.isDirectory())
                continue;
             String filename = entry.getName();

             // Zip entry names always use '/', so they are converted to the platform separator
             // before File paths are built from them.
             filename = filename.replace('/', File.separatorChar);

             // Entry names are relative, so they resolve against the working directory, not the
             // base directory; an entry such as "../x.jar" resolves outside it and is skipped.
             if (!isInsideWorkingDirectory(filename)) {
                 log.error("Skipping upgrade entry outside the installation directory: "+entry.getName());
                 continue;
             }

             File parentDir = null;

             // A bare name like "app.jar" has no parent, so no directory needs creating.
             if (new File(filename).getParent()==null) {
                 parentDir = new File(filename);
             }
             else {
                 parentDir = new File(new File(filename).getParent());
                 if (!parentDir.exists())
                     parentDir.mkdirs();
             }

             try {
                // Only names containing ".jar" are written; other entries are still counted toward
                // filesInstalled.
                if (filename.indexOf(".jar")!=-1) {
                    transfer( zf.getInputStream(entry), new FileOutputStream(filename), dlgProgress);
                }
              } catch (EOFException e) {
                // An EOFException is logged for that entry alone, so the loop goes on with the
                // remaining entries.
                log.error("Exception",e);
              }
              dlgProgress.setCaption("Installation complete.");
              filesInstalled++;
              dlgProgress.setValue(filesInstalled);
          }

          // the progress dialog is hidden before the message (it was shown again)
          dlgProgress.setVisible(false);
          JOptionPane.showMessageDialog(oLauncher,
              "The ROS Offline Application has been successfully upgraded.\nIn order for these changes to take effect it is\nnecessary to close the ROS Offline Application.\nClick OK to continue.",
              "Upgrade Complete",
              JOptionPane.INFORMATION_MESSAGE);
      oLauncher.dispose();
      System.exit(0);


        }
        catch (IOException ie) {
         // An IOException, such as a missing upgrade.jar, is only logged; no message is shown and
         // the application stays open.
         log.error("Exception",ie);
         }
    }

    /**
     * Canonicalises the path and walks up its parents, returning true only if one equals the
     * canonical working directory, so "lib/a.jar" passes and "../a.jar" fails.
     */
    private boolean isInsideWorkingDirectory(String filename) throws IOException {
      File base = new File("").getCanonicalFile();
      for (File f = new File(filename).getCanonicalFile(); f != null; f = f.getParentFile()) {
        if (f.equals(base)) return true;
      }
      return false;
    }

    void transfer(InputStream is, OutputStream os, ROSProgress prgBar) throws IOException {
      int len = 0;
      int total = 0;
      byte[] buffer = new byte[1024];

      // Copies in chunks of up to 1024 bytes until read returns -1; the progress value is the
      // running byte total, e.g. 3000 after reads of 1024, 1024 and 952 bytes.
      while ((len = is.read(buffer, 0, 1024)) != -1) {
        os.write(buffer, 0, len);
        total+=len;

        if (prgBar!=null) prgBar.setValue(total);
      }
      is.close();
      os.close();
    }
}
