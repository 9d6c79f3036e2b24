/*
 * Shows the offline launcher's download screen, with one block for each form type and version and
 * a button to download, upgrade or uninstall each one. The constructor builds everything through
 * redrawGUI, which clears the panel and lays out every label and button by absolute position,
 * moving a running Y offset down the page. Each button's action command carries the form's index
 * in the sorted list and its version number. actionPerformed reads that command back and calls
 * doDownload or doUninstall, which change the installed state and then redraw. refresh reloads the
 * available forms and the PRSI class table before redrawing.
 */
package ros.offline;

import ie.ixtetec.util.StringUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ros.form.Form;
import ros.utils.Log;
import ros.xml.XMLReader;
import ros.xml.offline.PRSIClassListReader;

public class DownloadScreen extends LauncherScreen implements ActionListener {

	public static Log log = Log.getLog(DownloadScreen.class);

	/**
	 * Owner of the shared state this screen reads and changes: the forms list, the PRSI class
	 * table, the configuration and the help entries.
	 */
	Launcher oLauncher;

	/**
	 * Taken from the launcher once in the constructor. Button action commands index into it, so
	 * its order must not change between a redraw and a click.
	 */
	FormsList vFormsList;

	ROSButton btnFinished;
	ROSButton btnRefresh;

	ResourceBundle rbLabels;

	ROSLabel lblAvailForms;
	ROSLabel lblList;

	public DownloadScreen(Launcher oLauncher) {
		this.oLauncher = oLauncher;
		this.setID("launcher.download");
		this.setHelpID("launcher.download");
		vFormsList = oLauncher.getFormsList();
		initGUI();
	}

	void initGUI() {
		setLayout(null);
		setBackground(Color.white);
		setPreferredSize(new Dimension(700, 100));
		redrawGUI();
	}

	/**
	 * Reads the available forms, then each PRSI class vector read for a period replaces any entry
	 * the launcher already holds for that period, and the forms list is saved. rbLabels is already
	 * set by the constructor's redraw, so the error dialog can use it. The screen is redrawn
	 * whether or not reading failed.
	 */
	public void refresh() {

		try {

			XMLReader reader = vFormsList.readAvailableForms();
			PRSIClassListReader pclr = new PRSIClassListReader(reader);
			Vector classes = null;
			while ((classes = pclr.read()) != null) {
				Period period = pclr.getPeriod();
				if (oLauncher.htPRSIClasses.containsKey(period)) {
					oLauncher.htPRSIClasses.remove(period);
				}
				oLauncher.htPRSIClasses.put(period, classes);
			}
			oLauncher.saveFormsList();
		} catch (Exception e) {
			log.error("Exception", e);
			JOptionPane.showMessageDialog(oLauncher,
					rbLabels.getString("error1"), "Error",
					javax.swing.JOptionPane.ERROR_MESSAGE);
		}

		redrawGUI();
		revalidate();
	}

	/**
	 * The bundle is reloaded on every redraw, so a language change takes effect on the next
	 * redraw. Language "G" picks the GA locale and any other value picks EN.
	 */
	void redrawGUI() {
		rbLabels = ResourceBundle.getBundle("DownloadScreen",
				new Locale(this.oLauncher.getConfiguration().getLanguage().equals("G")?"GA":"EN"));

		// Every component is rebuilt from scratch, so the button fields always point at the
		// current buttons.
		removeAll();
		add(lblAvailForms = new ROSLabel(rbLabels.getString("availForms")));
		add(lblList = new ROSLabel(4, 10, 55, rbLabels.getString("list")));
		add(btnRefresh = new ROSButton(rbLabels.getString("refresh"), 390, 50,
				80, 30, this));

		int nYPos = 90;

		JComponent comp;
		LauncherVersion lversion = vFormsList.getLauncherVersion();
		boolean isIrish = this.oLauncher.getConfiguration().getLanguage().equals("G");
		if (lversion != null) {
			double version = lversion.getVersion();

			// The upgrade offer appears only when the published launcher version is strictly newer
			// than the running one.
			if (version > Launcher.VERSION) {

				add(comp = new ROSLabel(6, 10, nYPos, rbLabels
						.getString("offlineVersion")
						+ " "
						+ lversion.getVersion()));
				add(comp = new ROSLabel(6, 500, nYPos, rbLabels
						.getString("upgradeAvail")));
				nYPos += comp.getPreferredSize().height + 10;
				String launcherDes="";
				if(isIrish && !StringUtils.isNullOrEmpty(lversion.getDescriptionGA())){
					log.debug("Config in Irish and Irish text available");
					launcherDes = lversion.getDescriptionGA();
				}else{
					launcherDes = lversion.getDescription();
				}
				this.addTextComponent(launcherDes, nYPos);
				// The next row starts 40 pixels below the button, or at minNewYPos if that is
				// lower.
				int minNewYPos = nYPos + comp.getPreferredSize().height + 10;

				add(comp = new ROSButton(rbLabels.getString("upgrade"), 500,
						nYPos, 120, 30, this));
				((JButton) comp).setActionCommand("UL");

				nYPos += 40;
				if (nYPos < minNewYPos)
					nYPos = minNewYPos;

			}
		}

		// Sorting happens before the buttons are built, so the index i written into each action
		// command matches what elementAt returns in doDownload and doUninstall.
		Collections.sort(vFormsList);
		for (int i = 0; i < vFormsList.size(); i++) {
			FormType form = (FormType) vFormsList.elementAt(i);

			add(comp = new ROSLabel(4, 10, nYPos, form.getName()));
			nYPos += comp.getPreferredSize().height + 10;

			String formDes="";
			if(isIrish && !StringUtils.isNullOrEmpty(form.getDescriptionGA())){
				log.debug("Config in Irish and Irish text available");
				formDes = form.getDescriptionGA();
			}else{
				formDes = form.getDescription();
			}
			nYPos = this.addTextComponent(formDes, nYPos);
			
			@SuppressWarnings("unchecked")
			Vector forms = (Vector) form.getForms().clone();
			Collections.reverse(forms);
			Enumeration oEnum = forms.elements();
			while (oEnum.hasMoreElements()) {
				FormVersion version = (FormVersion) oEnum.nextElement();

				// The status is chosen in order. For example, installed release 2.0 with 3.0
				// available gives "upgrade", and installed with nothing newer gives "installed".
				// Not installed with no positive release available gives "not".
				String sStatus;
				if (!version.isInstalled()
						&& version.getReleaseAvailable() > 0.0) {
					sStatus = rbLabels.getString("statusAvailable");
				} else if (version.isInstalled()
						&& version.getReleaseAvailable() > version.getRelease()) {
					sStatus = rbLabels.getString("statusUpgrade");
				} else if (version.isInstalled()) {
					sStatus = rbLabels.getString("statusInstalled");
				} else {
					sStatus = rbLabels.getString("statusNot");
				}

				add(
						comp = new ROSLabel(4, 30, nYPos, rbLabels
								.getString("version")
								+ " " + version.getVersion()));
				// The left column holds the version label with the status label 3 pixels below it.
				// nMinYPos tracks the bottom of this column, and the period list on the right can
				// push it further down.
				int nMinYPos = nYPos + comp.getPreferredSize().height + 3;

				add(comp = new ROSLabel(6, 30, nMinYPos, sStatus));
				nMinYPos += comp.getPreferredSize().height + 10;

				int nPdYPos = nYPos;
				@SuppressWarnings("unchecked")
				Vector<Period> vPeriods = (Vector<Period>) version.getPeriods()
						.clone();
				Collections.reverse(vPeriods);
				Enumeration<Period> ePeriods = vPeriods.elements();
				while (ePeriods.hasMoreElements()) {
					Period period = ePeriods.nextElement();
					add(comp = new ROSLabel(5, 150, nPdYPos, Form
							.formatDate(period.getStartDate())
							+ " "
							+ rbLabels.getString("to") + " "
							+ Form.formatDate(period.getEndDate())));
					nPdYPos += comp.getPreferredSize().height + 3;
				}
				nPdYPos += 4;
				if (nMinYPos < nPdYPos)
					nMinYPos = nPdYPos;

				boolean bDownloadInstall = false;
				// A Download or Upgrade button appears when the version is not installed or a
				// newer release exists. Uninstall moves to x=500 when that button takes x=350.
				if (!version.isInstalled()
						|| version.getReleaseAvailable() > version.getRelease()) {
					String sCaption = version.isInstalled() ? rbLabels
							.getString("upgrade") : rbLabels
							.getString("download");
					add(comp = new ROSButton(sCaption, 350, nYPos, 120, 30,
							this));
					((JButton) comp).setActionCommand("DL" + i + "."
							+ version.getVersion());
					bDownloadInstall = true;
				}
				if (version.isInstalled()) {
					add(comp = new ROSButton(rbLabels.getString("uninstall"),
							(bDownloadInstall ? 500 : 350), nYPos, 120, 30,
							this));
					((JButton) comp).setActionCommand("UI" + i + "."
							+ version.getVersion());
				}

				nYPos += 40;
				if (nYPos < nMinYPos)
					nYPos = nMinYPos;

			}
		}
		add(btnFinished = new ROSButton(rbLabels.getString("finished"), 300,
				nYPos, 120, 30, this));
		
		// The preferred height follows the content, so an enclosing container sizes itself to the
		// full list.
		setPreferredSize(new Dimension(700, nYPos+50));
	}

	/**
	 * Adds text to this screen as a series of labels, breaking it into rows
	 * at spaces once a row grows past the row limit
	 * @param text
	 * @param nYPos
	 * @return nYPos
	 */
	int addTextComponent(String text, int nYPos) {
		JComponent comp;
		String[] wordArray;
		String currRow;
		int rowLimit = 60;
		
		wordArray = text.split(" ");
		if(wordArray.length <= 0) return 0;
		currRow = wordArray[0];
		for(int i=1; i<wordArray.length; i++) {
			if(currRow.length() > rowLimit) {
				//write out current row and start again
				add(comp = new ROSLabel(1, 10, nYPos, currRow));
				nYPos += comp.getPreferredSize().height;
				if (i > wordArray.length - 1) {
					currRow = "";
					break;
				}
				else {
					currRow = wordArray[i];
				}
			} else {
				currRow += " " + wordArray[i];
			}
		} // end of for
		
		if(!currRow.equals("")) {
			//write out pending row
			add(comp = new ROSLabel(1, 10, nYPos, currRow));
			nYPos += comp.getPreferredSize().height;
		}
		
		return (nYPos + 10);
	}
	
	/**
	 * Parses the form index and version number from the command and installs the form unless it
	 * needs a newer launcher. On success it refreshes and redraws; on any failure it shows the
	 * not-installed error.
	 */
	void doDownload(String ac) {
		boolean bSuccess = false;
		FormType form = null;
		FormVersion version = null;
		int typeIndex = 0;
		int versionNumber = 0;
		try {
			// Strips the "DL" prefix. A command such as DL3.2 gives index 3 and version number 2.
			// Parsing or lookup exceptions land in the catch and leave bSuccess false.
			ac = ac.substring(2);
			int dot = ac.indexOf(".");
			typeIndex = Integer.parseInt(ac.substring(0, dot));
			versionNumber = Integer.parseInt(ac.substring(dot + 1));
			form = (FormType) vFormsList.elementAt(typeIndex);
			version = form.getFormVersion(versionNumber);
			// Help for an installed version is removed before it is reinstalled. The success
			// branch adds help again.
			if (version.isInstalled())
				oLauncher.removeHelp(version);

			ROSProgress dlgProgress = new ROSProgress(oLauncher, rbLabels
					.getString("install")
					+ " " + form.getName());

			log.debug("Launcher.VERSION=" + Launcher.VERSION);
			log.debug("version.getLauncherVersion()="
					+ version.getLauncherVersion());

			if (Launcher.VERSION < version.getLauncherVersion()) {
				JOptionPane.showMessageDialog(oLauncher, rbLabels
						.getString("upgradeMessage"), rbLabels
						.getString("downloadMessage"), 0);
				bSuccess = false;
			} else
				bSuccess = oLauncher.getConfiguration().install(form,
						dlgProgress);

			dlgProgress.setVisible(false);

		} catch (Exception e) {
			log.error("exception while installing form", e);
		}

		if (bSuccess) {
			oLauncher.refreshInstalledFormsList();
			// The form and version are looked up again by index after refreshInstalledFormsList,
			// instead of reusing the earlier references.
			form = (FormType) vFormsList.elementAt(typeIndex);
			version = form.getFormVersion(versionNumber);
			oLauncher.addHelp(version);
			redrawGUI();
			repaint();
		} else {
			JOptionPane.showMessageDialog(oLauncher, rbLabels
					.getString("notInstalled"), "Error",
					javax.swing.JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Removes help, uninstalls the form and, for shared-services versions, its war file.
	 * Exceptions are swallowed. If both flags stay false nothing changes and no message is shown,
	 * so the null form is never dereferenced.
	 */
	void doUninstall(String ac) {
		boolean bSuccess = false;
		boolean bWarSuccess = false;
		FormType form = null;
		FormVersion version = null;
		try {
			ac = ac.substring(2);
			int dot = ac.indexOf(".");
			int typeIndex = Integer.parseInt(ac.substring(0, dot));
			int versionNumber = Integer.parseInt(ac.substring(dot + 1));

			form = (FormType) vFormsList.elementAt(typeIndex);
			version = form.getFormVersion(versionNumber);
			oLauncher.removeHelp(version);
			bSuccess = oLauncher.getConfiguration().uninstall(form);
			if (version.isSharedServices()) {
				bWarSuccess = oLauncher.getConfiguration()
						.uninstallWarFile(form);
			}
		} catch (Exception e) {
		}

		if (bSuccess || bWarSuccess) {
			// Clears the installed flag on the form's active version, not necessarily the version
			// that was clicked, and then calls checkInstalled.
			form.getActiveFormVersion().setInstalled(false);
			form.checkInstalled();
			redrawGUI();
			repaint();
		}
	}

	void doUpgradeLauncher() {
		ROSProgress dlgProgress = new ROSProgress(oLauncher,
				"Downloading Upgrader...");// TODO localise
		oLauncher.getConfiguration().upgradeLauncher(
				vFormsList.getLauncherVersion(), oLauncher, dlgProgress);
	}

	void doFinished() {
		oLauncher.closeDownloadScreen();
	}

	/**
	 * Finished and Refresh are matched by source identity, and every other button by its action
	 * command prefix.
	 */
	public void actionPerformed(ActionEvent event) {
		Object oSource = event.getSource();
		String ac = event.getActionCommand();

		if (oSource == btnFinished)
			doFinished();
		else if (oSource == btnRefresh) {
			refresh();
		} else if (ac.startsWith("DL"))
			doDownload(ac);
		else if (ac.startsWith("UI"))
			doUninstall(ac);
		else if (ac.startsWith("UL"))
			doUpgradeLauncher();		
	}

}
