/*
 * Gathers FormType entries from two sources into this list: jars found in the install directory
 * and the form list read from the server. Where a form type is already present, the new data is
 * merged into the existing entry. getUpdateNotifications refreshes both sources and then builds a
 * separate list. That list holds, for each form type, its installed versions with a newer release
 * and a next version that is not yet installed. While building it, the list records whether any
 * offered version needs a newer launcher.
 */
package ros.offline;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import ros.utils.Log;
import ros.xml.sax.XMLException;
import ros.xml.XMLReader;
import ros.xml.offline.FormTypeReader;
import ros.xml.offline.LauncherVersionReader;

public class FormsList extends Vector
{
	public static Log log = Log.getLog(FormsList.class);
	
	Configuration oConfig;
	LauncherVersion oVersion;
	/**
	 * Only ever set true by getUpgrades; it stays true until setBLauncherUpgradeReq resets it.
	 */
	boolean bLauncherUpgradeReq = false;
	
	public FormsList(Configuration oConfig)
	{
		this.oConfig = oConfig;
	}
	
	public LauncherVersion getLauncherVersion()
	{
		return oVersion;
	}

	public void readInstalledForms()
	{
		String[] files;
		
		try
		{
			// A missing install directory is created, so a first run finds no jars instead of
			// failing.
			File directory = new File(oConfig.getInstallDirectory());
			if (!directory.exists())
			{
				directory.mkdir();
			}
			
			files = directory.list();
			// list() gives null when the directory cannot be listed: leave the list unchanged.
			if (files == null)
				return;
		}
		catch (Exception e)
		{
			// Any failure reading the directory leaves the list unchanged.
			return;
		}
		
		for (int i=0; i<files.length; i++)
		{
			if (files[i].endsWith(".jar"))
			{
				try
				{
					int pos = -1;
					File jar = new File(oConfig.getInstallDirectory() + File.separator + files[i]);
					
					// Zero-length jars are deleted rather than opened.
					if (jar.length() != 0)
					{	
						ZipFile jarFile = new ZipFile(jar);
						ZipEntry jarEntry = jarFile.getEntry("info.txt");
						
						// Each jar's info.txt describes its form type. The version read from it is
						// marked installed and given the jar's file name before the merge.
						FormTypeReader reader = new FormTypeReader(new XMLReader(jarFile.getInputStream(jarEntry)));
						
						FormType form = reader.read();
						jarFile.close();
						
						form.getActiveFormVersion().setJarFilename(files[i]);
						form.getActiveFormVersion().setInstalled(true);
						form.setInstalled(true);
						
						// A form type already in the list takes in this jar's data through
						// mergeInstalled; otherwise the new type is appended.
						if ((pos = indexOf(form)) != -1)
						{
							FormType existing = (FormType)elementAt(pos);
							existing.mergeInstalled(form);
						}
						
						if (pos == -1)
							addElement(form);
					}
					else 
					{
						jar.delete();
					}
				}
				catch (Exception e)
				{
					// A jar that fails to read is logged and skipped; the remaining jars are still
					// processed.
					log.error("An error has occured", e);
				}
			}
		}
	}


	public XMLReader readAvailableForms() throws IOException, XMLException
	{
		 log.debug("checking Server Address=" +oConfig.getServerAddress());
		XMLReader reader = new XMLReader(oConfig.getListInputStream());
		FormTypeReader fir = new FormTypeReader(reader);
		LauncherVersionReader lvr = new LauncherVersionReader(reader);
		// The launcher version is read first from the shared reader, then form types are read
		// until read() returns null.
		oVersion = lvr.read();
			
		FormType form = null;
		while ((form = fir.read()) != null)
		{
			int pos = -1;
			System.out.println("form. name="+form.getName());
			if ((pos = indexOf(form)) != -1)
			{		
				FormType local = (FormType)elementAt(pos);
				local.mergeAvailable(form);
			}
			else
			{
				// A type not yet in the list has each version's available release set to its own
				// release, so none counts as an upgrade. Its latest available version is raised to
				// the highest version number it lists.
				for (Enumeration oEnum = form.getForms().elements(); oEnum.hasMoreElements();)
				{
					FormVersion version = (FormVersion)oEnum.nextElement();
					version.setReleaseAvailable(version.getRelease());
					if (version.getVersion() > form.getLatestVersionAvailable())
						form.setLatestVersionAvailable(version.getVersion());
				}
				
				addElement(form);
			}
		}
		
		return reader;
	}
	
	public FormsList getUpdateNotifications(boolean updateCompleted){
		
		log.info("Entered:getUpdateNotifications");
		// Installed jars are re-read on every call and merged into this list before the server
		// list, if requested, is read.
		readInstalledForms();
		
		if(!updateCompleted){
			log.info("Checking updates online");
			try
			{
				// Server errors are logged only, so notifications are still built from local data.
				readAvailableForms();
			}
			catch(XMLException xe)
			{
				log.error("XMLException occured while getting available updates",xe);
			}
			catch (IOException ie)
			{
				log.error("IOException occured while getting available updates",ie);
			}
		}
		
		// The shallow clone, emptied, gives a new list with the same configuration and launcher
		// version; removing its elements leaves this list intact.
		FormsList updates = (FormsList)clone();
		updates.removeAllElements();
		
		for (Enumeration<FormType> e = elements(); e.hasMoreElements();)
		{
			FormType temp = e.nextElement();
			log.debug("Checking FormType for updates: "+temp.getName());
			FormType upgrades = getUpgrades(temp);
			if (upgrades != null)
			{
				updates.add(upgrades);
			}
		}
		
		return updates;
	}
	
	/**
	 * Builds a FormType holding the upgradable and next new versions of the
	 * given form type, or returns null if there are none.
	 */
	public FormType getUpgrades(FormType formType)
	{
		FormType upgrades = new FormType();
		upgrades.setName(formType.getName());
		upgrades.setDescription(formType.getDescription());
		upgrades.setDescriptionGA(formType.getDescriptionGA());
		upgrades.setIcon(formType.getIcon());
		upgrades.setInstalled(formType.isInstalled());
		upgrades.setDataDirectory(formType.getDataDirectory());
		upgrades.setFileExtension(formType.getFileExtension());
		upgrades.setPeriodText(formType.getPeriodText());
		upgrades.setFormPropertiesFileName(formType.getFormPropertiesFileName());
		upgrades.setCompleteRelativeToPeriod(formType.getCompleteRelativeToPeriod());
		// The copy shares the original's active FormVersion object.
		upgrades.setActiveFormVersion(formType.getActiveFormVersion());
		boolean upgradeFound = false;
		int maxInstalled = 0;
		int maxNotInstalled = 0;
		FormVersion newVersion = null;
		for (java.util.Enumeration<FormVersion> e = formType.getForms().elements(); e.hasMoreElements();)
		{
			FormVersion version = e.nextElement();
			// An installed version whose available release exceeds its installed release is
			// offered as an upgrade.
			if (version.isInstalled() && (version.getReleaseAvailable() > version.getRelease()))
			{
				log.info(formType.getName()+" version"+version.getVersion()+" upgrade available: "+version.getJarFilename());
				upgrades.addFormVersion(version);
				upgradeFound = true;
				if (version.getLauncherVersion() > Launcher.VERSION)
					bLauncherUpgradeReq = true;
			}
			// Version numbers of zero or less never raise either maximum, since both start at 0.
			if (version.isInstalled() && (version.getVersion() > maxInstalled))
			{
				maxInstalled = version.getVersion();
			}
			else if (!version.isInstalled() && (version.getVersion() > maxNotInstalled))
			{
				maxNotInstalled = version.getVersion();
			}
		}
		log.debug(formType.getName()+" Max installed version is "+ maxInstalled);
		log.debug(formType.getName()+" Max non-installed version is "+ maxNotInstalled);
			
		// A new version is offered only when it is exactly one above the highest installed
		// version, and only if some version is installed. With versions 3 and 4 installed, an
		// uninstalled 5 gives 5 - 4 = 1 and is added. If 5 and 6 are both uninstalled, 6 - 4 = 2
		// and nothing is added.
		if (maxNotInstalled - maxInstalled == 1)
		{
			if (maxInstalled > 0)
			{
				newVersion = formType.getFormVersion(maxNotInstalled);
				log.info(formType.getName()+" new version available: "+newVersion.getJarFilename());
				upgrades.addFormVersion(newVersion);
				upgradeFound = true;
				if (newVersion.getLauncherVersion() > Launcher.VERSION)
					bLauncherUpgradeReq = true;
			}
		}
		if (!upgradeFound)
			upgrades = null;
		return(upgrades);
	}

	/**
	 * @return Returns the bLauncherUpgradeReq.
	 */
	public boolean isBLauncherUpgradeReq() {
		return bLauncherUpgradeReq;
	}
	/**
	 * @param launcherUpgradeReq The bLauncherUpgradeReq to set.
	 */
	public void setBLauncherUpgradeReq(boolean launcherUpgradeReq) {
		this.bLauncherUpgradeReq = launcherUpgradeReq;
	}
}
