/*
 * Downloads the installer that matches the user's platform from the configured server and starts
 * it, then closes the application. os.name is mapped to a platform code, which now includes a
 * separate Vista code with its own installer path. Unsupported platforms get a message and exit.
 * The server address is reduced to a host and port, and an http URL under /InstData/ is built.
 * Windows and Vista installers are saved to a fixed folder on C: and executed, while Mac OS
 * installers are saved to the working directory and opened in two steps. Mac OS X users only get
 * reinstall instructions. getInputStream sizes the progress bar and transfer copies the bytes.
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

public class Upgrade60 implements Upgrader
{
  public static Log log = Log.getLog(Upgrade60.class);
  /**
   * checks user OS and launches the right install file from the server to the user
   * then OS specific instructions are followed
   *
   */
  public static final String sTempLocationWindows = "C:\\jre_ros_temp";
  public static final String sWwwDot = "www.";
  public static final String sInstdata = "/InstData/";
  public static final String sVistaInstall = "WindowsVista/VM/install.exe";
  public static final String sWindowsInstall = "Windows/VM/install.exe";
  public static final String sMacOSInstall = "MacOS/VM/install.bin";
  public static final String sHTTP = "http";
  /**
   * sWindowsOS must be a prefix of os.name and sWinVista a suffix. sMacOS and sMacOSX must equal
   * the whole trimmed name, ignoring case.
   */
  public static final String sWindowsOS = "Win";
  public static final String sWinVista = "Vista";
  public static final String sMacOS = "Mac OS";
  public static final String sMacOSX = "Mac OS X";
  /**
   * These codes are stored in iUserOS, where 0 means the platform was not recognised.
   */
  public static final int iWinVista = 4;
  public static final int iWindowsOS = 1;
  public static final int iMacOS = 2;
  public static final int iMacOSX = 3;

  /**
  * downloads the installer for the user's operating system and starts it
  *
  */

  public void upgrade(Launcher oLauncher)
  {
  String sOperatingSystem = System.getProperty("os.name");
  String sUserDir = System.getProperty("user.dir");
  int iUserOS = 0;
  int filesInstalled = 0;
  boolean bStorage = false;
  boolean bException = false;

  // Versions below 5.0 are told to download afresh, and the JVM exits.
  if(Launcher.VERSION < 5.0)
  {
    JOptionPane.showMessageDialog(oLauncher,"The ROS Offline Application upgrade facility is not available with this version of the ROS Offline Application.\nThe latest version of the ROS Offline Application can be downloaded via the downloads section of http://www.ros.ie.","ROS Offline Application Upgrade",JOptionPane.ERROR_MESSAGE);
    System.exit(0);
  }
  else if(sOperatingSystem == null || sOperatingSystem.trim().equalsIgnoreCase(""))
  {
  JOptionPane.showMessageDialog(oLauncher,"The ROS Offline Application could not determine the operating system you are running.\nThe latest version of the ROS Offline Application can be downloaded via the downloads section of http://www.ros.ie.","ROS Offline Application Upgrade",JOptionPane.ERROR_MESSAGE);
    System.exit(0);
  }
  // A name starting with Win and ending in Vista gets code 4, and any other Win name gets code 1.
  // Both need the temp folder, so bStorage records whether it exists or was created.
  if(sOperatingSystem.startsWith(sWindowsOS))
  {
    if(sOperatingSystem.endsWith(sWinVista))
      iUserOS = iWinVista;
    else
      iUserOS = iWindowsOS;
    // check does directory name 'jre_ros_temp' exist, create it otherwise
    bStorage = new File(sTempLocationWindows).exists() || new File(sTempLocationWindows).mkdir();
  }
  else if(sOperatingSystem.trim().equalsIgnoreCase(sMacOS))
  {
    iUserOS = iMacOS;
  }
  else if(sOperatingSystem.trim().equalsIgnoreCase(sMacOSX))
    iUserOS = iMacOSX;
  // All four codes pass; only an unrecognised platform, still 0, reaches the exit here.
  if(iUserOS != iWindowsOS && iUserOS != iMacOS && iUserOS != iMacOSX && iUserOS != iWinVista)
  {
  JOptionPane.showMessageDialog(oLauncher,"The ROS Offline Application upgrade facility is not available with this operating system.\n Please click OK to close.","ROS Offline Application Upgrade",JOptionPane.INFORMATION_MESSAGE);  
  System.exit(0);
  }
  try
  {
      ROSProgress dlgProgress = new ROSProgress(oLauncher,"Upgrading the Offline Application");
      dlgProgress.setCaption("Downloading the update...");
      
      // Drops the first seven characters of the configured address before the loop splits off the
      // host.
      String sInstallLoc = oLauncher.getConfiguration().getServerAddress();
      sInstallLoc = sInstallLoc.substring(7);
      int portNumber = 0;
      for(int i=0;i<sInstallLoc.length();i++)
      {
        if(String.valueOf(sInstallLoc.charAt(i)).equalsIgnoreCase(":"))
        {
          // Takes exactly four characters after the colon as the port. For example, abc:1234/x
          // yields port 1234 and host abc.
          portNumber = Integer.parseInt(sInstallLoc.substring(i+1,i+5));
          sInstallLoc = sInstallLoc.substring(0,i);
          break;
        }
        else if(String.valueOf(sInstallLoc.charAt(i)).equalsIgnoreCase("/"))
        {
          // After this cut the string has length i, so the loop ends on its next check.
          sInstallLoc = sInstallLoc.substring(0,i);
        }
      }
      // logic for Windows users, install.exe copied to the temporary location and executed
      // for other operating systems manual installation
      if(iUserOS == iWindowsOS && bStorage && !bException)
      {
        String sFilename = sInstdata + sWindowsInstall; 
        sInstallLoc = sInstallLoc.replace('/',File.separatorChar);
        URL url;
        // Hosts starting with www use the http default port, and other hosts use the parsed port.
        if(sInstallLoc.startsWith("www"))
        {
          url = new URL(sHTTP,sInstallLoc,sFilename);
        }
        else
        {
          url = new URL(sHTTP,sInstallLoc,portNumber,sFilename);
        }
        // The stream is fetched first and sets the bar maximum to the content length. If it is
        // null, transfer throws into the outer catch.
        transfer(getInputStream(url,dlgProgress),new FileOutputStream(sTempLocationWindows + "\\install.exe"),dlgProgress);
        JOptionPane.showMessageDialog(oLauncher, "The ROS Offline Application upgrade has downloaded successfully.\nIn order for these changes to take effect it is necessary to run \nthis upgrade. Click OK to continue.","Upgrade Complete",JOptionPane.INFORMATION_MESSAGE);
        // The installer runs only after the user clicks OK, launched from the temp folder by name
        // without the .exe extension.
        Runtime.getRuntime().exec(sTempLocationWindows + "\\install");
      }
      else if(iUserOS == iWinVista && bStorage && !bException)
      {
          String sFilename = sInstdata + sVistaInstall;
          sInstallLoc = sInstallLoc.replace('/',File.separatorChar);
          URL url;
          if(sInstallLoc.startsWith("www"))
          {
            url = new URL(sHTTP,sInstallLoc,sFilename);
          }
          else
          {
            url = new URL(sHTTP,sInstallLoc,portNumber,sFilename);
          }
          // Saves the Vista installer under the same temp file name as the Windows one, replacing
          // any earlier copy.
          transfer(getInputStream(url,dlgProgress),new FileOutputStream(sTempLocationWindows + "\\install.exe"),dlgProgress);
          JOptionPane.showMessageDialog(oLauncher, "The ROS Offline Application upgrade has downloaded successfully.\nIn order for these changes to take effect it is necessary to run \nthis upgrade. Click OK to continue.","Upgrade Complete",JOptionPane.INFORMATION_MESSAGE);
          Runtime.getRuntime().exec(sTempLocationWindows + "\\install");
      }
      else if(iUserOS == iMacOS && !bException) // get install MacOS file from server
      {
        String sFilename = sInstdata + sMacOSInstall; 
        sInstallLoc = sInstallLoc.replace('/',File.separatorChar);
        URL url;
        if(sInstallLoc.startsWith("www"))
        {
          url = new URL(sHTTP,sInstallLoc,sFilename);
        }
        else
        {
          url = new URL(sHTTP,sInstallLoc,portNumber,sFilename);
        }
        // The relative file name lands in the working directory, the same place sUserDir points to
        // for open.
        transfer(getInputStream(url,dlgProgress),new FileOutputStream("install.bin"),dlgProgress);
        JOptionPane.showMessageDialog(oLauncher, "The ROS Offline Application upgrade has downloaded successfully.\nIt is now necessary to unzip the upgrade.\nClick OK to unzip the upgrade.","Unzip Upgrade",JOptionPane.INFORMATION_MESSAGE);
        Runtime.getRuntime().exec(new String[] {"open", sUserDir + "/" + "install.bin"});
        JOptionPane.showMessageDialog(oLauncher, "The unzip process will start shortly, click OK to continue \nonly when the current upzip process has complete and follow on screen instructions.","Install Upgrade",JOptionPane.INFORMATION_MESSAGE);
        // The second open expects install to exist beside install.bin once the first step has run.
        // The dialog before it waits for the user.
        Runtime.getRuntime().exec(new String[] {"open", sUserDir + "/" + "install"});
      }
      else if(iUserOS == iMacOSX && !bException) // Mac OS X users are told to reinstall manually
      {
        JOptionPane.showMessageDialog(oLauncher,
                "To upgrade we recommend that you uninstall the ROS Offline Application\n" +
                "first and then download it again from www.ros.ie/PublisherServlet/downloads.\n" + 
                "After downloading the Application you will need to download the forms\n" +
                "you need again. No previously saved returns will be lost. Please contact\n" +
                "the ROS Helpdesk at 1890 20 11 06 if you need assistance.","MAC OSX",JOptionPane.INFORMATION_MESSAGE);
      }
      else if(bException)
      {
        JOptionPane.showMessageDialog(oLauncher,
        "The ROS Offline Application upgrade was not downloaded successfully.\nNo changes have been made to your current ROS Offline Application installation \nClick OK to finish.","Upgrade Incomplete",JOptionPane.ERROR_MESSAGE);
      }
      // The bar is set to 1 and hidden before shutdown.
      filesInstalled++;
      dlgProgress.setValue(filesInstalled);
      dlgProgress.setVisible(false);
    }
  catch (Exception e) {
  	log.error("Exception in Java 1.5 JRE Upgrade: " + e.getLocalizedMessage(), e);
    JOptionPane.showMessageDialog(oLauncher, "An unspecified error has occured. The ROS Offline Application upgrade was not successful.\nNo changes have been made to your existing ROS Offline Application installation.\nClick OK to finish.","Upgrade Incomplete",JOptionPane.ERROR_MESSAGE);
  }
    // Success and error paths both reach here, and the JVM exits.
    oLauncher.dispose();
    System.exit(0);
  }
 /**
  * transfers input stream to the output stream
  *
  * @param is
  * @param os
  * @param prgBar
  * @throws java.io.IOException
  */
  private void transfer(InputStream is, OutputStream os, ROSProgress prgBar) throws IOException
  {
    // Copies 1024 bytes at a time and sets the bar to the running total. For example, a 3000-byte
    // file gives 1024, 2048 and 3000. Both streams are closed on normal completion.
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

  /**
   * returns input stream from URL
   *
   * @param url
   * @param prgBar
   * @return input stream
   */
  InputStream getInputStream(URL url, ROSProgress prgBar)
  {
    try
    {
      // Connecting happens on getContentLength or getInputStream. Any failure is logged and null
      // is returned.
      URLConnection conn = url.openConnection();
      if(prgBar != null)
      {
        prgBar.setMinimum(0);
        prgBar.setMaximum(conn.getContentLength());
        prgBar.setValue(0);
      }
      return conn.getInputStream();
    }
    catch (Exception e) {
    	log.error("Exception", e);
      return null;
    }
  }
}
