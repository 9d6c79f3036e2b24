/*
 * Performs a one-shot upgrade of the offline application. It checks the launcher version and the
 * host operating system, derives the update server's host and port from the launcher
 * configuration, then downloads a platform installer and starts it, or shows instructions instead.
 * upgrade drives the whole flow and ends the JVM on every path it reaches. getInputStream opens
 * the connection and sizes the progress dialog, and transfer copies the response to disk while
 * advancing that same dialog. The OS code chosen early selects the installer path, the output file
 * and how the installer is launched.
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

public class Upgrade61 implements Upgrader
{
	// Offline logging class
	public static Log log = Log.getLog(Upgrade61.class);
	
	/**
	 * Windows scratch folder; upgrade creates it when it is missing and writes install.exe into
	 * it.
	 */
	public final static String sTempLocationWindows = "C:\\jre_ros_temp";
	public final static String sWwwDot = "www.";
	/**
	 * Server path prefix that each installer path below is appended to, e.g. "/InstData/" +
	 * "Windows/VM/install.exe".
	 */
	public final static String sInstdata = "/InstData/";
	public final static String sVistaInstall = "WindowsVista/VM/install.exe";
	public final static String sWindowsInstall = "Windows/VM/install.exe";
	public final static String sMacOSInstall = "MacOS/VM/install.bin";
	public final static String sHTTP = "http";
	
	public final static String sWindowsOS = "Win";
	public final static String sWinVista = "Vista";
	public final static String sMacOS = "Mac OS";
	public final static String sMacOSX = "Mac OS X";
	/**
	 * OS codes assigned to iUserOS; 0 means no supported operating system was recognised.
	 */
	public final static int iWinVista = 4;
	public final static int iWindowsOS = 1;
	public final static int iMacOS = 2;
	public final static int iMacOSX = 3;
	
	/**
	 * Each failed check shows a dialog and calls System.exit(0), so later steps may assume a
	 * version of at least 5, a non-empty os.name and a recognised OS code.
	 */
	public void upgrade(Launcher oLauncher)
    {
		String sFilename = "";
		ROSProgress dlgProgress = null;
        String sOperatingSystem = System.getProperty("os.name");
        String sUserDir = System.getProperty("user.dir");
		int iUserOS = 0;
		// Progress value set once the download has finished
		int filesInstalled = 0;
		// Boolean value to decide if this upgrade can install on Windows platform
		boolean bStorage = false;
		// Boolean to decide if an exception occurred during upgrade
		boolean bException = false;
		
		/* Check version. */
        if (Launcher.VERSION < 5)
		{
			JOptionPane.showMessageDialog(oLauncher,"The ROS Offline Application upgrade facility is not available with this version of the ROS Offline Application.\nThe latest version of the ROS Offline Application can be downloaded via the downloads section of http://www.taxservice.example.","ROS Offline Application Upgrade",JOptionPane.ERROR_MESSAGE);
			System.exit(0);
		}
		
		/* Check OS details */
		if (sOperatingSystem == null || sOperatingSystem.trim().equalsIgnoreCase(""))
		{
			JOptionPane.showMessageDialog(oLauncher,"The ROS Offline Application could not determine the operating system you are running.\nThe latest version of the ROS Offline Application can be downloaded via the downloads section of http://www.taxservice.example.","ROS Offline Application Upgrade",JOptionPane.ERROR_MESSAGE);
			System.exit(0);
		}
		if (sOperatingSystem.startsWith(sWindowsOS))
		{
			// "Windows Vista" ends with "Vista" and gets the Vista installer; any other name
			// starting with "Win" gets the generic Windows one.
			if (sOperatingSystem.endsWith(sWinVista))
			{
				// Vista OS
				iUserOS = iWinVista;
			}
			else
			{
				iUserOS = iWindowsOS;
			}
			// The Windows branches below run only when this folder exists or was just created;
			// otherwise nothing is downloaded and the method goes on to close the dialog and exit.
			bStorage = new File(sTempLocationWindows).exists() || new File(sTempLocationWindows).mkdir();
		}
		else if (sOperatingSystem.trim().equalsIgnoreCase(sMacOS))
		{
			iUserOS = iMacOS;
		}
		else if (sOperatingSystem.trim().equalsIgnoreCase(sMacOSX))
		{
			iUserOS = iMacOSX;
		}
		
		// Couldn't detect OS or OS is not supported. Stop upgrade
		if (iUserOS != iWindowsOS && iUserOS != iMacOS && iUserOS != iMacOSX && iUserOS != iWinVista)
		{
			JOptionPane.showMessageDialog(oLauncher,"The ROS Offline Application upgrade facility is not available with this operating system.\n Please click OK to close.","ROS Offline Application Upgrade",JOptionPane.INFORMATION_MESSAGE);
			System.exit(0);	
		}
		
		try
		{
			// The dialog is created only after all checks pass; getInputStream and transfer update
			// it during the download.
			dlgProgress = new ROSProgress(oLauncher,"Upgrading the Offline Application");
			dlgProgress.setCaption("Downloading the update...");
			
			/* What is the server address */
			String sInstallLoc = oLauncher.getConfiguration().getServerAddress();
			sInstallLoc = sInstallLoc.substring(7);	// Strip away the "http://"
			int portNumber = 80;
			
			/* Workout the port Number */
			for(int i = 0;i < sInstallLoc.length();i++)
			{
				if((String.valueOf(sInstallLoc.charAt(i))).equalsIgnoreCase(":"))
				{
					portNumber = Integer.parseInt(sInstallLoc.substring(i+1,i+5));
					sInstallLoc = sInstallLoc.substring(0,i);
					break;
				}
				else if((String.valueOf(sInstallLoc.charAt(i))).equalsIgnoreCase("/"))
				{
					sInstallLoc = sInstallLoc.substring(0,i);
				}
			}

			//Do appropriate installation for ROS Offline Application
			if (iUserOS == iWindowsOS && bStorage && !bException)
			{
				sFilename = sInstdata + sWindowsInstall;
				sInstallLoc = sInstallLoc.replace('/',File.separatorChar);
				URL url;
				if (sInstallLoc.startsWith("www"))
					url = new URL(sHTTP,sInstallLoc,sFilename);
				else
					url = new URL(sHTTP,sInstallLoc,portNumber,sFilename);
				// transfer closes both streams, so the file is complete on disk before the dialog
				// lets the user continue and the installer is launched.
				transfer(getInputStream(url,dlgProgress),new FileOutputStream(sTempLocationWindows + "\\install.exe"),dlgProgress);
				JOptionPane.showMessageDialog(oLauncher,"The ROS Offline Application upgrade has downloaded successfully.\nIn order for these changes to take effect it is necessary to run \nthis upgrade. Click OK to continue.","Upgrade Complete",JOptionPane.INFORMATION_MESSAGE);
				// Starts the install.exe just written, since Windows resolves the command without
				// an extension. The process is not waited for, because the JVM exits right after.
				Runtime.getRuntime().exec(sTempLocationWindows + "\\install");			
			}
			else if (iUserOS == iWinVista && bStorage && !bException)
			{
				sFilename = sInstdata + sVistaInstall;
				sInstallLoc = sInstallLoc.replace('/',File.separatorChar);
				URL url;
				if (sInstallLoc.startsWith("www"))
					url = new URL(sHTTP,sInstallLoc,sFilename);
				else
					url = new URL(sHTTP,sInstallLoc,portNumber,sFilename);
				transfer(getInputStream(url,dlgProgress),new FileOutputStream(sTempLocationWindows + "\\install.exe"),dlgProgress);
				JOptionPane.showMessageDialog(oLauncher,"The ROS Offline Application upgrade has downloaded successfully.\nIn order for these changes to take effect it is necessary to run \nthis upgrade. Click OK to continue.","Upgrade Complete",JOptionPane.INFORMATION_MESSAGE);
				Runtime.getRuntime().exec(sTempLocationWindows + "\\install");			
			}
			else if (iUserOS == iMacOS && !bException)
			{
				sFilename = sInstdata + sMacOSInstall;
				sInstallLoc = sInstallLoc.replace('/',File.separatorChar);
				URL url;
				if (sInstallLoc.startsWith("www"))
					url = new URL(sHTTP, sInstallLoc, sFilename);
				else
					url = new URL(sHTTP, sInstallLoc, portNumber, sFilename);
				// A relative name, so the file lands in the working directory, which is the same
				// user.dir the open command below points at.
				transfer(getInputStream(url,dlgProgress), new FileOutputStream("install.bin"),dlgProgress);
				JOptionPane.showMessageDialog(oLauncher,"The ROS Offline Application upgrade has downloaded successfully.\nIt is now necessary to unzip the upgrade.\nClick OK to unzip the upgrade.","Unzip Upgrade",JOptionPane.INFORMATION_MESSAGE);
				Runtime.getRuntime().exec("open " + sUserDir + "/install.bin");			
				// The second open must follow the user's confirmation that unzipping install.bin
				// has finished, because it opens what that unzip produces.
				JOptionPane.showMessageDialog(oLauncher,"The unzip process will start shortly, click OK to continue \nonly when the current upzip process has complete and follow on screen instructions.","Install Upgrade",JOptionPane.INFORMATION_MESSAGE);
				Runtime.getRuntime().exec("open " + sUserDir + "/install");						
			}
			else if (iUserOS == iMacOSX && !bException)
			{
				// No download happens for Mac OS X; the user is only told how to reinstall.
				JOptionPane.showMessageDialog(oLauncher,"To upgrade we recommend that you uninstall the ROS Offline Application\nfirst and then download it again from www.taxservice.example/PublisherServlet/downloads.\nAfter downloading the Application you will need to download the forms\nyou need again. No previously saved returns will be lost. Please contact\nthe ROS Helpdesk at 0123 45 67 89 if you need assistance.","MAC OSX",JOptionPane.INFORMATION_MESSAGE);
			}
			else if(bException)
			{
				JOptionPane.showMessageDialog(oLauncher,"The ROS Offline Application upgrade was not downloaded successfully.\nNo changes have been made to your current ROS Offline Application installation \nClick OK to finish.","Upgrade Incomplete",JOptionPane.ERROR_MESSAGE);
			}				
			// Moves the dialog value to 1 before hiding it; during the download the value was the
			// byte count.
			filesInstalled++;
			dlgProgress.setValue(filesInstalled);
			dlgProgress.setVisible(false);
		}
		catch(Exception e)
		{
			log.error("Exception in Java 1.5 JRE Upgrade: " + e.getLocalizedMessage(), e);
			JOptionPane.showMessageDialog(oLauncher,"An unspecified error has occured. The ROS Offline Application upgrade was not successful.\nNo changes have been made to your existing ROS Offline Application installation.\nClick OK to finish.","Upgrade Incomplete",JOptionPane.ERROR_MESSAGE);
		}
		// Reached after every branch and after the catch, so the application shuts down once an
		// upgrade has been attempted.
		oLauncher.dispose();
		System.exit(0);
    }
	
	/**
	 * Copies in chunks of up to 1024 bytes until read returns -1, setting the progress value to
	 * the running byte total, e.g. 1024, 2048, then 2548 for a 2548-byte file. Both streams are
	 * closed only after the copy succeeds.
	 */
	private void transfer(InputStream is, OutputStream os, ROSProgress prgBar)
	throws IOException
	{
		int len = 0;
		int total = 0;
		byte[] buffer = new byte[1024];
		while ((len=is.read(buffer,0,1024)) != -1)
		{
			os.write(buffer,0,len);
			total += len;
			if (prgBar != null)
			{
				prgBar.setValue(total);
			}
		}
		is.close();
		os.close();
	}
	
	/**
	 * Opens the connection and sets the progress range from 0 to the content length, which is -1
	 * when the server sends no length. Any failure is logged and null is returned instead of
	 * throwing.
	 */
	InputStream getInputStream(URL url, ROSProgress prgBar)
	{
		try
		{
			URLConnection conn = url.openConnection();
			if (prgBar != null)
			{
				prgBar.setMinimum(0);
				prgBar.setMaximum(conn.getContentLength());
				prgBar.setValue(0);
			}
			return conn.getInputStream();
		}
		catch(Exception e)
		{
			log.error("Exception", e);
			return null;				
		}
	}	   
}
