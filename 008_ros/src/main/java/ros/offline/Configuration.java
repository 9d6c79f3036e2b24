package ros.offline;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.net.ssl.HttpsURLConnection;

import ros.utils.Log;

public class Configuration {
	public static Log log = Log.getLog(Configuration.class);
	/**
	 * This is the local configuration file
	 *
	 * @see ros.offline.Launcher
	 */
	public static final String CONFIGURATION = "Configuration";
	/**
	 * This is the name of the ROS Server
	 * setting
	 */
	public static final String SERVER = "server";
	/**
	 * This is the name of the Data Directory
	 * setting
	 */
	public static final String DATA = "datadir";
	/**
	 * This is the name of the Language setting
	 */
	public static final String LANGUAGE = "language";
	/**
	 * This is the name of the Proxy settings
	 */
	public static final String PROXY = "Proxy";
	/**
	 * This is the name of the Is Enabled setting
	 */
	public static final String USE = "use";
	/**
	 * This is the name of the Proxy Host setting
	 */
	public static final String HOST = "host";
	/**
	 * This is the name of the Proxy Port setting
	 */
	public static final String PORT = "port";
	/**
	 * This is the name of the Proxy username setting
	 */
	public static final String USERNAME = "username";
	/**
	 * This is the name of the Proxy password setting
	 */
	public static final String PASSWORD = "password";

	/**
	 * This is the local folder to temporarily use
	 */
	public static final String TMP_DIR = "TemporaryStore";

	/**
	 * This is the value that sets the folder location
	 */
	public static final String FOLDER_LOC = "location";

	/**
	 * This is the name of the boolean flag that enables update notifications
	 */
	public static final String NOTIFICATIONS = "updateNotifications";

	/**
	 * This is the name of the property specifying the web address from which to download the extension dates
	 */
	public static final String DUE_DATE_ADDRESS = "dueDateAddress";

	/**
	 * the URL information for downloading the forms and other resources
	 *
	 * @see Configuration#setServerAddress(String sServerAddress)
	 * @see Configuration#getServerAddress()
	 */
	String sServerAddress;

	/**
	 * the URL information for downloading the extended deadline list from
	 *
	 * @see Configuration#setDueDateAddress(String dueDateAddress)
	 * @see Configuration#getDueDateAddress()
	 */
	String sDueDateAddress;

	/**
	 * the query string for the server address
	 *
	 * @see Launcher#VERSION
	 */
	String sQueryString = "?version=" + Launcher.VERSION;

	/**
	 * the flag indicating whether or not a proxy settings
	 * are enabled
	 *
	 * @see Configuration#setUseProxy(boolean bUseProxy)
	 * @see Configuration#useProxy()
	 */
	boolean  bUseProxy;

	/**
	 * the Proxy host to use if <code>bUseProxy</code> is true
	 *
	 * @see Configuration#setProxyHost(String sProxyHost)
	 * @see Configuration#getProxyHost()
	 */
	String  sProxyHost;

	/**
	 * the Proxy port to use if <code>bUseProxy</code> is true
	 *
	 * @see Configuration#setProxyPort(int nProxyPort)
	 * @see Configuration#getProxyPort()
	 */
	int  nProxyPort;

	/**
	 * the Proxy username to use if <code>bUseProxy</code> is true
	 *
	 * @see Configuration#setProxyUsername(String sProxyUsername)
	 * @see Configuration#getProxyUsername()
	 */
	String  sProxyUsername;

	/**
	 * the Proxy password to use if <code>bUseProxy</code> is true
	 *
	 * @see Configuration#setProxyPassword(String sProxyPassword)
	 * @see Configuration#getProxyPassword()
	 */
	String  sProxyPassword;

	/**
	 * the directory into which the outer JAR file was decompressed
	 *
	 * @see Configuration#setBaseDirectory(String sBaseDirectory)
	 * @see Configuration#getBaseDirectory()
	 */
	String  sBaseDirectory;

	/**
	 * the directory to use for data
	 *
	 * @see Configuration#setDataDirectory(String sDataDirectory)
	 * @see Configuration#getDataDirectory()
	 */
	String  sDataDirectory;

	/**
	 * the Locale, set from the language setting,
	 * or the default Locale if no language is set
	 *
	 * @see Configuration#setLocale(Locale oLocale)
	 * @see Configuration#getLocale()
	 */
	Locale  oLocale = Locale.getDefault();

	/**
	 * the local folder to temporarily work in for
	 * the updater
	 */
	String tmpFolderLoc;

	/**
	 * the flag indicating to use the tmp local folder
	 * on launcher start up
	 */
	boolean bUseTmpDIR;

	/**
	 * the flag that indicates if update notifications are enabled or not
	 */
	private boolean updateNotificationsEnabled;

	/**
	 * the flag that shows whether the last update has completed successfully or not
	 */
	private boolean updateCompleted;

	/**
	 * the labels for the download captions
	 */
	ResourceBundle dlLabels;

	/**
	 * The URL for the server
	 * @param sServerAddress
	 * @see Configuration#getServerAddress()
	 */
	void setServerAddress(String sServerAddress) {
		this.sServerAddress = sServerAddress;
	}

	/**
	 * The URL for the server, plus a {@link Launcher#VERSION}
	 * parameter in query format
	 *
	 * @return the server address
	 * @see Configuration#setServerAddress(String sServerAddress)
	 */
	public String getServerAddress() {
		return sServerAddress + sQueryString;
	}

	/**
	 * The URL for the list of deadline extensions
	 * @param dueDateAddress
	 * @see Configuration#getDueDateAddress()
	 */
	void setDueDateAddress(String dueDateAddress) {
		this.sDueDateAddress = dueDateAddress;
	}

	/**
	 * the URL information for downloading the extended deadline list from
	 *
	 * @return the due date address
	 * @see Configuration#setDueDateAddress(String dueDateAddress)
	 */
	public String getDueDateAddress() {
		return sDueDateAddress;
	}

	/**
	 * The flag indicating whether or not a proxy settings
	 * are enabled
	 * @param bUseProxy if true, the proxy settings are used
	 * @see Configuration#useProxy()
	 */
	void setUseProxy(boolean bUseProxy) {
		this.bUseProxy = bUseProxy;
	}

	/**
	 * The flag indicating whether or not a proxy settings
	 * are enabled
	 * @return true if proxy settings are enabled, otherwise false
	 * @see Configuration#setUseProxy(boolean bUseProxy)
	 */
	public boolean useProxy() {
		return bUseProxy;
	}
	/**
	 * The Proxy host to use if <code>bUseProxy</code> is true
	 * @param sProxyHost the name of the proxy host
	 * @see Configuration#getProxyHost()
	 */
	void setProxyHost(String sProxyHost) {
		this.sProxyHost = sProxyHost;
	}

	/**
	 * The Proxy host to use on internal network
	 *
	 * @return the name of the proxy host
	 * @see Configuration#setProxyHost(String sProxyHost)
	 */
	public String getProxyHost() {
		return sProxyHost;
	}

	/**
	 * The Proxy port to use if <code>bUseProxy</code> is true
	 * @param nProxyPort the port of the proxy host
	 * @see Configuration#getProxyPort()
	 */
	void setProxyPort(int nProxyPort) {
		this.nProxyPort = nProxyPort;
	}

	/**
	 * The Proxy port to use on internal network
	 *
	 * @return the port of the proxy host
	 * @see Configuration#setProxyPort(int nProxyPort)
	 */
	public int getProxyPort() {
		return nProxyPort;
	}

	/**
	 * The Proxy username to use if <code>bUseProxy</code> is true
	 * @param sProxyUsername the username for the proxy host
	 * @see Configuration#getProxyUsername()
	 */
	void setProxyUsername(String sProxyUsername) {
		this.sProxyUsername = sProxyUsername;
	}

	/**
	 * The Proxy username to use on internal network
	 *
	 * @return the username of the proxy host
	 * @see Configuration#setProxyUsername(String sProxyUsername)
	 */
	public String getProxyUsername() {
		return sProxyUsername;
	}

	/**
	 * The Proxy password to use if <code>bUseProxy</code> is true
	 * @param sProxyPassword the password for the proxy host
	 * @see Configuration#getProxyPassword()
	 */
	void setProxyPassword(String sProxyPassword) {
		this.sProxyPassword = sProxyPassword;
	}

	/**
	 * The Proxy password to use on internal network
	 *
	 * @return the password of the proxy host
	 * @see Configuration#setProxyPassword(String sProxyPassword)
	 */
	public String getProxyPassword() {
		return sProxyPassword;
	}

	/**
	 * the directory into which the outer JAR file was decompressed
	 *
	 * @param sBaseDirectory the base directory path
	 * @see Configuration#getBaseDirectory()
	 */
	void setBaseDirectory(String sBaseDirectory) {
		this.sBaseDirectory = sBaseDirectory;
	}

	/**
	 * the directory into which the outer JAR file was decompressed
	 *
	 * @return the base directory path
	 * @see Configuration#setBaseDirectory(String sBaseDirectory)
	 */
	public String getBaseDirectory() {
		return sBaseDirectory;
	}


	/**
	 * the directory into which the form JAR files are downloaded
	 *
	 * @return the path to the install directory
	 */
	public String getInstallDirectory() {
		return sBaseDirectory + File.separator + "forms";		
	}

	/**
	 * the directory containing the CN8 data files
	 *
	 * @return the path to the CN8 data directory
	 */
	public String getCN8DataDirectory() {
		return sBaseDirectory + File.separator + "data";
	}


	/**
	 * the ROS help directory
	 * @return the path to the help directory
	 */
	public String getHelpDirectory() {
		return sBaseDirectory + File.separator	+ "help";
	}



	/**
	 * the directory beneath <code>sDataDirectory</code> containing
	 * employer lists
	 *
	 * @return the path to the employers data directory
	 */
	public String getEmployersDirectory() {
		return sDataDirectory + File.separator + "employer";
	}

	/**
	 * the directory beneath <code>sBaseDirectory</code> containing
	 * image files
	 * @return The path to the images directory
	 */
	public String getImagesDirectory() {		
		return sBaseDirectory + System.getProperty("file.separator") + "images";
	}

	/**
	 * the directory to use for data
	 *
	 * @param sDataDirectory the data directory path
	 * @see Configuration#getDataDirectory()
	 */
	void setDataDirectory(String sDataDirectory) {
		this.sDataDirectory = sDataDirectory;
	}

	/**
	 * the directory to use for data
	 *
	 * @return the data directory path
	 * @see Configuration#setDataDirectory(String sDataDirectory)
	 */
	public String getDataDirectory() {
		return sDataDirectory;
	}

	/**
	 * the Locale, set from the language setting,
	 * or the default Locale if no language is set
	 *
	 * @param oLocale the Locale to use
	 * @see Configuration#getLocale()
	 */
	void setLocale(Locale oLocale) {
		this.oLocale = oLocale;
	}

	/**
	 * the Locale, set from the language setting,
	 * or the default Locale if no language is set
	 *
	 * @return the Locale
	 * @see Configuration#setLocale(Locale oLocale)
	 */
	public Locale getLocale() {
		return oLocale;
	}

	void setLanguage(String sLanguage) {
		oLocale = new Locale(sLanguage.equals("G") ? "ga" : "en", "IE");
	}

	public String getLanguage() {
		return oLocale.getLanguage().equals("ga") ? "G" : "E";
	}

	// constructs a URL from the current settings
	// then loads an InputStream using the URL
	public InputStream getListInputStream() {
		return getInputStream(getServerAddress());
	}

	/**
	 * Get the list of extended deadline dates from the ROS site
	 *
	 * @param cdTypeAcct
	 * @param cdTypeForm
	 * @param dtPdAcctBegin
	 * @return an input stream from the ROS HTML
	 */
	public InputStream getDeadlineExtensionListInputStream(int cdTypeAcct, int cdTypeForm, int dtPdAcctBegin) {
		log.info("Attempting to read extension dates from ROS");
		String dueDateAddress = getDueDateAddress() + "?cdTypeAcct=" + cdTypeAcct + "&cdTypeForm=" + cdTypeForm + "&dtPdAcctBegin=" + dtPdAcctBegin;
		if (dueDateAddress.startsWith("https")) {
			//HTTPS
			return getSecureInputStream(dueDateAddress, null);
		} else {
			//HTTP
			return getInputStream(dueDateAddress);
		}
	}

	// constructs a URL from the passed string
	// then loads an InputStream using the URL
	InputStream getInputStream(String sURL){
		return getInputStream(sURL, null);
	}
	// constructs a URL from the passed string
	// then loads an InputStream using the URL
	// a progress bar can be updated using the ROSProgress object (if set)
	InputStream getInputStream(String sURL, ROSProgress prgBar){
		try {
			URL url = new URL(sURL);    //java.net.URL
			URLConnection conn = url.openConnection(); //java.net.URLConnection

			if (bUseProxy) {
				System.getProperties().put("proxySet", "true");
				System.getProperties().put("proxyHost", sProxyHost);
				System.getProperties().put("proxyPort", "" + nProxyPort);
				String authString = sProxyUsername + ":" + sProxyPassword;
				String auth = "Basic " + java.util.Base64.getEncoder().encodeToString(authString.getBytes());
				conn.setRequestProperty("Proxy-Authorization", auth);
			} else {
				System.getProperties().remove("proxySet");
				System.getProperties().remove("proxyHost");
				System.getProperties().remove("proxyPort");
			}
			if (prgBar != null) {
				prgBar.setMinimum(0);
				prgBar.setMaximum(conn.getContentLength());
				prgBar.setValue(0);
			}
			return conn.getInputStream();
		} catch (Exception e) {
			log.error("Exception",e);
			return null;
		}
	}



	// constructs a URL from the passed string
	// then loads an InputStream using an HTTPS connection
	// a progress bar can be updated using the ROSProgress object (if set)
	InputStream getSecureInputStream(String sURL, ROSProgress prgBar) {
		try {

			URL url = new URL(sURL);    //java.net.URL
			HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
			if (bUseProxy) {
				System.getProperties().put("proxySet", "true");
				System.getProperties().put("proxyHost", sProxyHost);
				System.getProperties().put("proxyPort", "" + nProxyPort);
				String authString = sProxyUsername + ":" + sProxyPassword;
				String auth = "Basic " + java.util.Base64.getEncoder().encodeToString(authString.getBytes());
				conn.setRequestProperty("Proxy-Authorization", auth);

			} else {
				System.getProperties().remove("proxySet");
				System.getProperties().remove("proxyHost");
				System.getProperties().remove("proxyPort");
			}
			if (prgBar != null) {
				prgBar.setMinimum(0);
				prgBar.setMaximum(conn.getContentLength());
				prgBar.setValue(0);
			}
			return conn.getInputStream();

		} catch (Exception e) {
			log.error("Exception",e);
			return null;
		}
	}

	// installs JAR file and returns true if successful
	public boolean install(FormType form) {
		return install(form, null);
	}

	// installs JAR file and returns true if successful
	public boolean install(FormType form, ROSProgress dlgProgress) {
		boolean bSuccess = true;

		dlLabels = ResourceBundle.getBundle("DownloadScreen", getLocale());


		try {
			if (dlgProgress != null) {
				dlgProgress.setCaption(dlLabels.getString("inst_dl_form")+" "+form.getName()+" "+form.getActiveFormVersion());

			}
			FormVersion version = form.getActiveFormVersion();
			// the download is checked before the jar is opened (a failed download used to leave a
			// zero-length form jar)
			InputStream is = getInputStream(version.getDownloadPath(), dlgProgress);
			if (is == null) {
				throw new IOException("Could not download " + version.getDownloadPath());
			}
			transfer(is,
					new FileOutputStream(getInstallDirectory() + File.separator + version.getJarFilename()),
					dlgProgress);
			//check for additional download info if shared services version
			if(version.isSharedServices()) {
				//download war file
				transfer(getInputStream(version.getWarDownloadPath(),dlgProgress), new FileOutputStream(getInstallDirectory()+File.separator+version.getWarFilename()),dlgProgress);
				log.info("SS:Transferred " + version.getWarFilename() + " to " + getInstallDirectory());
			}
			//check if this is a CN8 FY file
			if (version.getJarFilename().startsWith("is20")) {
				//this is a CN8 FY File (is20xxf.jar)
				//delete the "old" data folder for this year
				String year = version.getJarFilename().substring(2,6);
				File cn8dir = new File(getCN8DataDirectory() + File.separator + year);
				if (cn8dir.exists()) {
					// try and delete the dir
					deleteDir(cn8dir);
				}
			}
			// Get auxiliary download from server.  Any downloaded file
			// will be a Jar file so transfer it locally, then open it,
			// and unjar its entries		
			if (version.getAuxiliaryDownload() != null) {
				String zipFilename = sBaseDirectory + File.separator + "temp.jar";

				if (dlgProgress != null) {
					dlgProgress.setCaption(dlLabels.getString("inst_help_img"));
				}


				transfer(getInputStream(version.getAuxiliaryDownload(), dlgProgress), new FileOutputStream(zipFilename), dlgProgress);				
				ZipFile zf = new ZipFile(zipFilename);

				if (dlgProgress != null) {
					dlgProgress.setCaption(dlLabels.getString("inst_installing"));
					dlgProgress.setMinimum(0);
					dlgProgress.setMaximum(200);
				}
				int filesInstalled = 0;

				Enumeration oEnum = zf.entries();
				while (oEnum.hasMoreElements()) {
					ZipEntry entry = (ZipEntry)oEnum.nextElement();
					if (entry.isDirectory()) {
						continue;
					}
					String filename = entry.getName();
					filename = filename.replace('/',File.separatorChar);               
					if (!isInsideDirectory(new File("."), new File(filename))) {
						log.info("Skipped entry outside the install location: " + entry.getName());
						continue;
					}
					File parentDir = new File((new File(filename)).getParent());
					if (!parentDir.exists()) {
						parentDir.mkdirs();
					}

					// an EOFException while extracting an entry is ignored
					try{
					transfer(zf.getInputStream(entry), new FileOutputStream(filename));
					}catch(java.io.EOFException eofE){
					}
					filesInstalled++;
					if (dlgProgress != null) {
						dlgProgress.setValue(filesInstalled);
					}
				}
				zf.close();
				File zff = new File(zipFilename);			
				zff.delete();

			}
			String dataDir = form.getDataDirectory();
			if(dataDir != null) {
				//there is a 'private' data directory for this form
				//create the required data directory
				dataDir = getDataDirectory()+File.separator+ dataDir.replace('/',File.separatorChar);
				File dir = new File(dataDir);
				dir.mkdirs();
			}
		} catch (Exception e) {
			log.error("Exception ", e);	
			bSuccess = false;
		}
		return bSuccess;
	}

	public boolean uninstall(FormType form) {
		FormVersion version = form.getActiveFormVersion();

		String filename = getInstallDirectory() + File.separator  + version.getJarFilename();
		// delete file		
		File jarfile = new File(filename);
		if (!jarfile.exists()) {
			return false;
		}

		if (!jarfile.delete()) {			           
			try {
				PrintWriter out = new PrintWriter(new FileWriter(jarfile));
				out.close();								
				jarfile.deleteOnExit();
			} catch (IOException io) {
				log.debug("Problems overwriting "+version.getJarFilename());
			}

		}
		if ((jarfile.length() != 0) && jarfile.exists()) {
			return false;
		}
		log.info("JAR:Deleted "+version.getJarFilename()+";" + jarfile.exists() + " from "+getInstallDirectory());
		return true;
	}

	public boolean uninstallWarFile(FormType form) {
		FormVersion version = form.getActiveFormVersion();
		String warfilename = getInstallDirectory() + File.separator  + version.getWarFilename();
		// delete file
		File warfile = new File(warfilename);
		if (!warfile.exists()) {
			return false;
		}
		if (!warfile.delete()) {
			try {
				PrintWriter out = new PrintWriter(new FileWriter(warfile));
				out.close();								
			} catch (IOException io) {
				log.debug("Problems overwriting "+version.getWarFilename());
			}
		}

		if ((warfile.length() != 0) && warfile.exists()) {
			return false;
		}
		log.info("WAR:Deleted "+version.getWarFilename()+";" + warfile.exists() + " from "+getInstallDirectory());

		return true;
	}

	// downloads the upgrade Jar file, runs its upgrader and returns true if successful
	public boolean upgradeLauncher(LauncherVersion version, Launcher current, ROSProgress dlgProgress) {
		boolean bSuccess = true;

		dlLabels = ResourceBundle.getBundle("DownloadScreen", getLocale());

		try {		
			if (dlgProgress != null) {
				dlgProgress.setCaption(dlLabels.getString("inst_downloading"));
			}

			String filename = getBaseDirectory()+File.separator+"upgrade.jar";

			// the download is checked before upgrade.jar is opened (a failed download used to leave
			// a zero-length upgrade jar)
			InputStream is = getInputStream(version.getDownload(), dlgProgress);
			if (is == null) {
				throw new IOException("Could not download " + version.getDownload());
			}
			transfer(is,
					new FileOutputStream(filename),
					dlgProgress);

			// Get the Classname for the upgrade object from 'version',
			// load it from the downloaded Jar and run the upgrade
			dlgProgress.setVisible(false);
			String upgradeClass = version.getClassName();
			log.debug("upgradeClass="+upgradeClass);

			URL fileURL = new URL("jar", "", "file:"+filename+"!/");

			URLClassLoader loader = new URLClassLoader(new URL[] {
					fileURL });

			Class c = loader.loadClass(upgradeClass);

			Upgrader ug = (Upgrader)c.newInstance();
			ug.upgrade(current);

		} catch (Exception e) {
			log.error("Exception ", e);	
			bSuccess = false;
		}

		return bSuccess;
	}

	// returns true if the file resolves to a location beneath the base directory
	private static boolean isInsideDirectory(File base, File file) throws IOException {
		String basePath = base.getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		return file.getCanonicalPath().startsWith(basePath);
	}

	// used to push data from an InputStream to an OutputStream
	// by the "install" & "upgradeLauncher" methods
	void transfer(InputStream is, OutputStream os) throws IOException {
		transfer(is,os,null);
	}

	// used to push data from an InputStream to an OutputStream
	// by the "install" & "upgradeLauncher" methods
	// progress bar set via prgBar parameter
	void transfer(InputStream is, OutputStream os, ROSProgress prgBar) throws IOException {

		int len = 0;
		int total = 0;
		byte buffer[] = new byte[1024];

		while ((len = is.read(buffer, 0, 1024)) != -1) {
			os.write(buffer, 0, len);
			total += len;
			if (prgBar != null) {
				prgBar.setValue(total);
			}
		}
		is.close();
		os.close();

	}


	/**
	 * Deletes a file.
	 * If a directory, it recursively deletes the files and sub-directories in that directory
	 * before deleting the directory itself.
	 *
	 * @return true if everything was deleted, false on the first failure
	 */

	public static boolean deleteDir(File dir) {
		if (dir.isDirectory()) {
			String[] children = dir.list();
			for (int i=0; i<children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}

		// The directory is now empty so delete it
		return dir.delete();
	}

	/**
	 * Gets the installation path of the Temp Folder Dir location
	 *
	 * @return the tmpFolderLoc
	 * @see Configuration#setTmpFolderLoc(String tmpFolderLoc)
	 */
	public String getTmpFolderLoc() {
		return tmpFolderLoc;
	}

	/**
	 * Sets the installation path of the Temp Folder Dir location
	 * @param tmpFolderLoc the tmpFolderLoc to set
	 * @see Configuration#getTmpFolderLoc()
	 */
	public void setTmpFolderLoc(String tmpFolderLoc) {
		this.tmpFolderLoc = tmpFolderLoc;
	}

	/**
	 * Gets the flag for whether to use Tmp Local Dir
	 * @return the bUseTmpDIR
	 * @see Configuration#setBUseTmpDIR(boolean useTmpDIR)
	 */
	public boolean isBUseTmpDIR() {
		return bUseTmpDIR;
	}

	/**
	 * Sets the flag for whether to use Tmp Local Dir
	 * @param useTmpDIR the bUseTmpDIR to set
	 * @see Configuration#isBUseTmpDIR()
	 */
	public void setBUseTmpDIR(boolean useTmpDIR) {
		bUseTmpDIR = useTmpDIR;
	}
	/**
	 * Returns true if update notifications are enabled
	 *
	 * @return true if notifications of available updates to forms or the launcher are enabled
	 * @see Configuration#setUpdateNotificationsEnabled(boolean updateNotificationsEnabled)
	 */
	public boolean isUpdateNotificationsEnabled() {
		return updateNotificationsEnabled;
	}

	/**
	 * Enables or disables notifications for available updates.
	 *
	 * @param enableUpdateNotifications true if update notifications are to be enabled
	 * @see Configuration#isUpdateNotificationsEnabled()
	 */
	public void setUpdateNotificationsEnabled(boolean enableUpdateNotifications) {
		this.updateNotificationsEnabled = enableUpdateNotifications;
	}

	/**
	 * Returns true if the forms were successfully downloaded and installed
	 *
	 * @return true if the last ROS Offline update was successfully downloaded and installed
	 * @see Configuration#setUpdateCompleted(boolean updateCompleted)
	 */
	public boolean isUpdateCompleted() {
		return updateCompleted;
	}

	/**
	 * Sets the updateCompleted flag on success/failure of the last ROS Offline update download/install
	 *
	 * @param updateCompleted true if last update completed successfully
	 * @see Configuration#isUpdateCompleted()
	 */
	public void setUpdateCompleted(boolean updateCompleted) {
		this.updateCompleted = updateCompleted;
	}

}
