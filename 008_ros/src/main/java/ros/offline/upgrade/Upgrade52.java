/*
 * Installs an upgrade by opening upgrade.jar and copying each file entry whose name contains .jar
 * to the same relative path under the working directory. Parent folders are created as needed, and
 * a progress dialog is updated as each entry is handled. The archive path comes from the
 * launcher's configured base directory. If reading the configuration throws IllegalAccessError,
 * the JVM working directory is used instead. After the loop the user is told to restart and the
 * JVM exits; an IOException is logged instead and the application stays open.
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

public class Upgrade52 implements Upgrader
{
  public static Log log = Log.getLog(Upgrade52.class);
  /**
   * Unpacks the jar files contained in upgrade.jar into the working directory
   * and then closes the application so the changes take effect.
   */
  public void upgrade(Launcher oLauncher)
  {
    try
    {
      log.debug("this is the upgrade class 5.2");
      // Versions below 5.0 get an error dialog and the method returns without touching any file or
      // exiting.
      if(Launcher.VERSION < 5.0)
      {
        JOptionPane.showMessageDialog(oLauncher,"The ROS Offline Application upgrade facility is not available with this version of the ROS Offline Application.\nThe latest version of the ROS Offline Application can be downloaded via the downloads section of http://www.ros.ie.","ROS Offline Application Upgrade",JOptionPane.ERROR_MESSAGE);     return;
      }
      ROSProgress dlgProgress = new ROSProgress(oLauncher,"Unpacking and Installing ROS Offline Application 5.2");
      ZipFile zipFile;String zipFilename = "";String logFilename = "";
      try
      {
        log.debug("+" + oLauncher.getConfiguration().getBaseDirectory());
        zipFilename = oLauncher.getConfiguration().getBaseDirectory() + File.separator + "upgrade.jar";
        logFilename = oLauncher.getConfiguration().getBaseDirectory() + File.separator + "upgrade.log";
      }
      catch(IllegalAccessError iae)
      {
        log.debug("+" + System.getProperty("user.dir"));
        zipFilename = System.getProperty("user.dir") + File.separator + "upgrade.jar";
        logFilename = System.getProperty("user.dir") + File.separator + "upgrade.log";
      }
      // Opening the archive throws IOException if upgrade.jar is absent, which skips straight to
      // the outer catch.
      zipFile = new ZipFile(zipFilename);
      if(dlgProgress != null)
      {
        dlgProgress.setCaption("Installing");
        dlgProgress.setMinimum(0);
        dlgProgress.setMaximum(200); //todo make this work with the file count
      }
      String filename;
      File parentDir = null;
      int filesInstalled = 0;
      log.debug("enum.size()=" + zipFile.size());
      ZipEntry entry;
      for(Enumeration oEnum = zipFile.entries(); oEnum.hasMoreElements();)
      {
        entry = (ZipEntry)oEnum.nextElement();
        // Directory entries need no copying because mkdirs below creates any missing parent folder
        // of a file entry.
        if(entry.isDirectory())continue;
        filename = entry.getName();
        dlgProgress.setCaption("Installing " + entry.getName());
        log.debug("entry.getName()=" + entry.getName());
        // Zip entry names use '/', so converting them gives a path relative to the working
        // directory; for example lib/a.jar becomes lib\a.jar on Windows.
        filename = filename.replace('/',File.separatorChar);
        parentDir = null;
        if(new File(filename).getParent() == null) parentDir = new File(filename);
        else
        {
          parentDir = new File(new File(filename).getParent());
          if(!parentDir.exists()) parentDir.mkdirs();
        }
        try
        {
          // Only names containing .jar anywhere are written, over any existing file. An
          // EOFException is logged and the loop moves on to the next entry; any other IOException
          // leaves the loop for the outer catch.
          if(filename.indexOf(".jar") != -1)
            transfer(zipFile.getInputStream(entry),new FileOutputStream(filename),dlgProgress);
        }
        catch (EOFException e) { log.error("Exception", e); }

        dlgProgress.setCaption("Installation complete.");
        // The counter grows for every file entry, copied or not. transfer also writes byte totals
        // into the same bar.
        filesInstalled++;
        dlgProgress.setValue(filesInstalled);
      }
      dlgProgress.setVisible(true);
      JOptionPane.showMessageDialog(oLauncher,"The ROS Offline Application has been successfully upgraded to version 5.2.\nIn order for these changes to take effect\nit is necessary to close the ROS Offline Application.\nClick OK to continue.","Upgrade Complete",JOptionPane.INFORMATION_MESSAGE);
      // Disposing the launcher and exiting makes the next start load the newly written jars.
      oLauncher.dispose();
      System.exit(0);
    }
    catch(IOException ie)
    {
      log.error("Exception", ie);
    }
  }

 /**
  * transfers input stream to the output stream
  *
  * @param is
  * @param os
  * @param prgBar
  * @throws java.io.IOException
  */
  void transfer(InputStream is, OutputStream os, ROSProgress prgBar) throws IOException
  {
    // Copies in 1024-byte chunks and reports the running total. A 2500-byte entry reads 1024, 1024
    // and 452 bytes, setting the bar to 1024, 2048 and 2500. Both streams are closed on normal
    // completion.
    int len = 0, total = 0;
    byte[] buffer = new byte[1024];
    while((len = is.read(buffer, 0, 1024)) != -1)
    {
      os.write(buffer, 0, len);
      total += len;
      if(prgBar != null) prgBar.setValue(total);
    }
    is.close();
    os.close();
  }

}
