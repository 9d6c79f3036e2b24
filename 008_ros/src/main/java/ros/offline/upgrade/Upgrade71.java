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

public class Upgrade71 implements Upgrader, UpgradeConstants {

	private static Log log = Log.getLog(Upgrade71.class);

	// Variables declaration
	public String sInstallLoc;
	public ROSProgress dlgProgress;

	// End of variables declaration

	/* (non-Javadoc)
	 * @see ros.offline.Upgrader#upgrade(ros.offline.Launcher)
	 */
	public void upgrade (Launcher oLauncher) {
		try {
			/*
		     * Accessing System Properties to get OS information and current working directory
		     */
			String  sOperatingSystem = System.getProperty("os.name");
			String  sUserDir         = System.getProperty("user.dir");

			int      iUserOS    = 0;
			boolean bStorage   = false;
			boolean bException = false;
			/*
		     * If the launcher version is older than 5.0 the upgrade is not supported, so we exit the vm
		     */
			if (Launcher.VERSION < 5.0) { 

				JOptionPane.showMessageDialog(oLauncher, "The ROS Offline Application upgrade facility is not available " 
						+ "with this version of the ROS Offline Application.\nThe latest version of the ROS Offline Application " 
						+ "can be downloaded via the downloads section of http://www.taxreturns.example." 
						, "ROS Offline Application Upgrade", JOptionPane.ERROR_MESSAGE);

				System.exit(0);
			}
			/*
		     * If the OS name is null or empty we exit the vm
		     */  
			else if (sOperatingSystem == null || sOperatingSystem.trim().equalsIgnoreCase("")) { 
				JOptionPane.showMessageDialog(oLauncher, "The ROS Offline Application could not determine the operating system " 
						+ "you are running.\nThe latest version of the ROS Offline Application can be downloaded via the " 
						+ "downloads section of http://www.taxreturns.example." 
						, "ROS Offline Application Upgrade", JOptionPane.ERROR_MESSAGE);
				System.exit(0);
			}
			/*
		     * Determine and assign what OS is being accessed
		     */
			if(sOperatingSystem.startsWith("Win")){ //is Windows
				iUserOS = 1;

				bStorage = ((new java.io.File("C:\\jre_ros_temp")).exists() || (new java.io.File("C:\\jre_ros_temp")).mkdir());  
			} 
			else { 
				if (sOperatingSystem.trim().equalsIgnoreCase("Mac OS")) { //is MAC
					iUserOS = 2;
				}
				else if (sOperatingSystem.trim().equalsIgnoreCase("Mac OS X")) { //is MAC OSX
					iUserOS = 3;  
				}
			}
			/*
		     * if OS is anything bar MAC or windows we exit the vm
		     */
			if (iUserOS != 1 && iUserOS != 2 && iUserOS != 3) {
				JOptionPane.showMessageDialog(oLauncher, "The ROS Offline Application upgrade facility is not available " 
						+ "with this operating system.\n Please click OK to close." 
						, "ROS Offline Application Upgrade", JOptionPane.INFORMATION_MESSAGE);
				System.exit(0);
			}

			dlgProgress = new ROSProgress (oLauncher, "Upgrading the Offline Application");
			dlgProgress.setCaption("Downloading the update...");

			//get server address and strip the 7-character protocol prefix
			sInstallLoc = oLauncher.getConfiguration().getServerAddress();
			sInstallLoc = sInstallLoc.substring(7);

			// If portnumber is found - remove port number and store in var
			int portNumber = 443; // the URLs below are https (the default port was 80)
			
			for (int i = 0; i < sInstallLoc.length(); i++) {
				if (String.valueOf(sInstallLoc.charAt(i)).equalsIgnoreCase(":")) {
					portNumber = Integer.parseInt(sInstallLoc.substring(i + 1, i + 5));
					sInstallLoc = sInstallLoc.substring(0, i);
					break;
				}
				else if (String.valueOf(sInstallLoc.charAt(i)).equalsIgnoreCase("/")) {
					sInstallLoc = sInstallLoc.substring(0, i);
				}
			}
	

			if (iUserOS == 1 && bStorage && !bException) { 

				/**
				 * Download and run the Windows installer exe.
				 * */
				String sFilename = "/InstData/Windows/VM/install.exe";

				URL url;    
				sInstallLoc = sInstallLoc.replace('/', File.separatorChar);  

				if(sInstallLoc.startsWith("www.")){
					url = new URL("https",sInstallLoc,sFilename);
				}
				else {
					url = new URL("https",sInstallLoc,portNumber,sFilename);
				}

				transfer(getInputStream(url,dlgProgress), new FileOutputStream("C:\\jre_ros_temp\\install.exe"), dlgProgress);
				

				JOptionPane.showMessageDialog(oLauncher, "The ROS Offline Application upgrade has " 
						+ "downloaded successfully.\nIn order for these changes to take effect " 
						+ "it is necessary to run \nthis upgrade. Click OK to continue.", "Upgrade Complete", JOptionPane.INFORMATION_MESSAGE);
				Runtime.getRuntime().exec("C:\\jre_ros_temp\\install");
				/**
				 * end of Windows installer.
				 * */
			}
			else if (iUserOS == 2  && !bException) { 

				/**
				 * Download and open the MAC OS installer bin.
				 * **/

				String sFilename = "/InstData/MacOS/VM/install.bin";
				URL url;
				sInstallLoc = sInstallLoc.replace('/', File.separatorChar);    

				if(sInstallLoc.startsWith("www.")){
					url = new URL("https",sInstallLoc,sFilename);
				}
				else {
					url = new URL("https",sInstallLoc,portNumber ,sFilename);
				}

				transfer(getInputStream(url,dlgProgress), new FileOutputStream("install.bin"), dlgProgress);
				
				JOptionPane.showMessageDialog(oLauncher, "The ROS Offline Application upgrade has downloaded successfully." 
						+ "\nIt is now necessary to unzip the upgrade." 
						+ "\nClick OK to unzip the upgrade." 
						, "Unzip Upgrade", JOptionPane.INFORMATION_MESSAGE);

				Runtime.getRuntime().exec("open " + sUserDir + "/install.bin");

				JOptionPane.showMessageDialog(oLauncher, "The unzip process will start shortly, click OK to continue " 
						+ "\nonly when the current upzip process has complete and follow on screen instructions." 
						, "Install Upgrade", JOptionPane.INFORMATION_MESSAGE);

				Runtime.getRuntime().exec("open " + sUserDir + "/install");
				/**
				 * End MAC OS installer bin.
				 * **/
			}
			else if (iUserOS == 3 && !bException) { // MAC OS X upgrade
				/**
				 * Logic to notify OSX users
				 * **/
				JOptionPane.showMessageDialog(oLauncher, "To upgrade we recommend that you uninstall the ROS Offline Application" 
						+ "\nfirst and then download it again from www.taxreturns.example/PublisherServlet/downloads." 
						+ "\nAfter downloading the Application you will need to download the forms" 
						+ "\nyou need again. No previously saved returns will be lost. Please contact" 
						+ "\nthe ROS Helpdesk at 01 555 0199 if you need assistance." 
						, "MAC OSX", JOptionPane.INFORMATION_MESSAGE);
			}
			else if (bException) {
				JOptionPane.showMessageDialog(oLauncher, "The ROS Offline Application upgrade was not downloaded successfully." 
						+ "\nNo changes have been made to your current ROS Offline Application installation " 
						+ "\nClick OK to finish." 
						, "Upgrade Incomplete", JOptionPane.ERROR_MESSAGE);
			}
		} catch (IOException ie) {
			log.error("Exception", ie); 
		}

		oLauncher.dispose();
		System.exit(0);
	}

	/**
	 * Opens the connection and sets up the progress bar; returns null on failure.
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
		}

		return null;
	}

	private void transfer(InputStream is, OutputStream os, ROSProgress prgBar) throws IOException {    
		int len = 0;
		int total = 0;
		byte[] buffer = new byte[1024];

		while((len = is.read(buffer, 0, 1024)) != -1){
			os.write(buffer, 0, len);

			total += len;
			if (prgBar != null) {
				prgBar.setValue(total);
			}
		}
		is.close();
		os.close();
	}
}
