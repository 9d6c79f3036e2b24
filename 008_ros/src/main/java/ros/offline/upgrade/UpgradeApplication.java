/*
 * Performs the same operating-system-specific installer download and launch as the other upgrader,
 * but draws its early error messages from a "Dialogs" resource bundle in the launcher's language.
 * upgrade validates version and platform, parses host and port from the server address, and hands
 * the URL to getInputStream and transfer, which share the progress dialog. Every path through
 * upgrade ends by disposing the launcher and exiting the JVM.
 */
package ros.offline.upgrade;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

import ros.offline.Launcher;
import ros.offline.ROSProgress;
import ros.offline.Upgrader;
import ros.utils.Log;

public class UpgradeApplication implements Upgrader, UpgradeConstants
{
	private static Log log = Log.getLog(UpgradeApplication.class);

	public String	sInstallLoc	= null;
	public ROSProgress dlgProgress = null;

	public void upgrade(Launcher oLauncher)
	{
		try
		{
			// Language "G" selects the "GA" locale and anything else "EN"; only the version,
			// OS-detection and unsupported-OS dialogs use this bundle, the later ones stay in
			// English.
			ResourceBundle resourceBundle = ResourceBundle.getBundle( "Dialogs", new Locale( oLauncher.getConfiguration().getLanguage().equals( "G" )? "GA" : "EN" ) );
			String sOperatingSystem = System.getProperty("os.name");
			String sUserDir = System.getProperty("user.dir");
			String sFilename;
			int iUserOS = 0;
			boolean bStorage = false;
			boolean bException = false;
			int portNumber = 443; // the URLs below are https (the default port was 80)


			if( Launcher.VERSION < 5.0 )
			{
				JOptionPane.showMessageDialog( oLauncher, resourceBundle.getString( "ros.offline.upgrade.unavailable" ),
					resourceBundle.getString( "ros.offline.upgrade" ), JOptionPane.ERROR_MESSAGE );
				System.exit(0);
			}
			else if ( sOperatingSystem == null || sOperatingSystem.trim().isEmpty() )
			{
				JOptionPane.showMessageDialog( oLauncher, resourceBundle.getString( "ros.offline.upgrade.determine.os.failure" ),
					resourceBundle.getString( "ros.offline.upgrade" ), JOptionPane.ERROR_MESSAGE );
				System.exit(0);
			}
			if (sOperatingSystem.startsWith(sWindowsOS))
			{
				iUserOS = iWindowsOS;
				// Either an existing folder or a successful mkdir lets the Windows download go
				// ahead; a failure leaves bStorage false and skips every download branch.
				if ((new File(sTempLocationWindows).exists() || (new File(sTempLocationWindows).mkdir())) == true)
					bStorage = true;
			}
			else if (sOperatingSystem.trim().equalsIgnoreCase(sMacOS))
				iUserOS = iMacOS;
			else if (sOperatingSystem.trim().equalsIgnoreCase(sMacOSX))
				iUserOS = iMacOSX;
			// A system matching none of the three names leaves iUserOS at 0 and ends here.
			if ((iUserOS != iWindowsOS) && (iUserOS !=  iMacOS) && (iUserOS !=  iMacOSX))
			{
				JOptionPane.showMessageDialog( oLauncher, resourceBundle.getString( "ros.offline.upgrade.os.unavailable" ),
					resourceBundle.getString( "ros.offline.upgrade" ), JOptionPane.INFORMATION_MESSAGE );
				System.exit( 0 );
			}

			dlgProgress = new ROSProgress(oLauncher, "Upgrading the Offline Application");
			dlgProgress.setCaption("Downloading the update...");

			sInstallLoc = oLauncher.getConfiguration().getServerAddress();
			sInstallLoc = sInstallLoc.substring(8); // strips "https://" (7 left a leading '/')

			// reduce the address to the host name, taking an explicit port if one is given
			for (int i=0;i<sInstallLoc.length();i++)
			{
				if (String.valueOf(sInstallLoc.charAt(i)).equalsIgnoreCase(":"))
				{
					// The port must be four digits right after the colon; "host.example:8443/app"
					// yields 8443 and host "host.example".
					portNumber = Integer.parseInt(sInstallLoc.substring(i+1,i+5));
					sInstallLoc = sInstallLoc.substring(0,i);
					break;
				}
				else if (String.valueOf(sInstallLoc.charAt(i)).equalsIgnoreCase("/"))
				{
					// With no colon the host ends at the first slash, e.g. "host.example/app"
					// becomes "host.example" and the port stays at 443.
					sInstallLoc = sInstallLoc.substring(0,i);
				}
			}

			if ((iUserOS == iWindowsOS) && (bStorage==true) && (bException==false))
			{
				sFilename = sInstdata + sWindowsInstall;
				sInstallLoc = sInstallLoc.replace('/',File.separatorChar);
				URL url;
				if (sInstallLoc.startsWith(sWwwDot))
				{
					url = new URL(sHTTP, sInstallLoc, sFilename);
				}
				else
				{
					url = new URL(sHTTP, sInstallLoc, portNumber,sFilename);
				}

				transfer(getInputStream(url, dlgProgress), new FileOutputStream(sTempLocationWindows + "\\install.exe"),dlgProgress);
				JOptionPane.showMessageDialog(oLauncher,"The TaxDesk Offline Application upgrade has downloaded successfully."+
					"\nIn order for these changes to take effect it is necessary to run "+
					"\nthis upgrade. Click OK to continue.","Upgrade Complete", JOptionPane.INFORMATION_MESSAGE );
				// Launches the saved installer without its ".exe" suffix, relying on Windows to
				// resolve it; the JVM exits afterwards while it runs.
				Runtime.getRuntime().exec (sTempLocationWindows + "\\install");
			}
			else if ((iUserOS == iMacOS) && (bException==false))
			{
				sFilename = sInstdata + sMacOSInstall;
				sInstallLoc = sInstallLoc.replace('/',File.separatorChar);
				URL url;
				if (sInstallLoc.startsWith(sWwwDot))
				{
					url = new URL(sHTTP, sInstallLoc, sFilename);
				}
				else
				{
					url = new URL(sHTTP, sInstallLoc, portNumber,sFilename);
				}

				// Written relative to the working directory so that sUserDir + "/install.bin"
				// below points at the same file.
				transfer(getInputStream(url, dlgProgress), new FileOutputStream("install.bin"),dlgProgress);
				JOptionPane.showMessageDialog(oLauncher,"The TaxDesk Offline Application upgrade has downloaded successfully."+
					"\nIt is now necessary to unzip the upgrade."+
					"\nClick OK to unzip the upgrade.","Unzip Upgrade", JOptionPane.INFORMATION_MESSAGE );
				Runtime.getRuntime().exec (new String[] { "open", sUserDir + "/install.bin" });
				JOptionPane.showMessageDialog(oLauncher,"The unzip process will start shortly, click OK to continue " +
					"\nonly when the current upzip process has complete and follow on screen instructions.",
					"Install Upgrade", JOptionPane.INFORMATION_MESSAGE );
				Runtime.getRuntime().exec (new String[] { "open", sUserDir + "/install" });
			}
			else if ((iUserOS == iMacOSX) && (bException==false) )
			{
				JOptionPane.showMessageDialog(oLauncher,"To upgrade we recommend that you uninstall the TaxDesk Offline Application" +
					"\nfirst and then download it again from www.taxdesk.example/PublisherServlet/downloads." +
					"\nAfter downloading the Application you will need to download the forms" +
					"\nyou need again. No previously saved returns will be lost. Please contact" +
					"\nthe TaxDesk Helpdesk at 01 555 01 00 if you need assistance.","MAC OSX",JOptionPane.INFORMATION_MESSAGE);
			}
			else if (bException == true)
			{
				JOptionPane.showMessageDialog(oLauncher,"The TaxDesk Offline Application upgrade was not downloaded successfully."+
					"\nNo changes have been made to your current TaxDesk Offline Application installation " +
					"\nClick OK to finish.","Upgrade Incomplete", JOptionPane.ERROR_MESSAGE );
			}
		}
		catch (IOException ie)
		{
			// An IOException from the download or launch is logged only, and the code still goes
			// on to dispose and exit.
			log.error("Exception", ie);
		}
		oLauncher.dispose();

		System.exit(0);
	}
	/**
	 * Sets the progress range to the content length before returning the stream; on any exception
	 * it logs and returns null.
	 */
	InputStream getInputStream(URL url, ROSProgress prgBar)
	{
		try
		{
			URLConnection conn = url.openConnection();
			if(prgBar != null)
			{
				prgBar.setMinimum(0);
				prgBar.setMaximum(conn.getContentLength());
				prgBar.setValue(0);
			}
	        return conn.getInputStream();
		} catch (Exception e)
		{
			log.error("Exception", e);
			return null;
		}
	 }

	/**
	 * Reads at most 1024 bytes per pass and shows the running total, e.g. 3000 bytes show 1024,
	 * 2048, 3000, closing both streams at end of input.
	 */
	private void transfer(InputStream is, OutputStream os, ROSProgress prgBar) throws IOException
	{
        int len = 0;
		int total = 0;
        byte[] buffer = new byte[1024];
        while ((len = is.read(buffer, 0, 1024)) != -1)
		{
            os.write(buffer, 0, len);
			total += len;
			if(prgBar != null)
			{
				prgBar.setValue(total);
			}
        }
        is.close();
        os.close();
    }
}
