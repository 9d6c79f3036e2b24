/*
 * Builds the launcher's home page on a null layout: background images, four action buttons with
 * captions, and below them either an invitation to turn on update notifications or a table of
 * offered form and launcher upgrades. All texts come from the HomeScreen resource bundle for the
 * configured language. redrawGUI reloads that bundle and rebuilds whichever update panel applies;
 * it runs at construction, before each display, after enabling updates and after upgrades. Button
 * clicks reach actionPerformed, which hands work to the Launcher or, for upgrades, installs each
 * ticked table row through doDownload and then reloads the stored PRSI class lists.
 */
package ros.offline;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import ros.utils.Log;
import ros.xml.XMLReader;
import ros.xml.offline.PRSIClassListReader;

public class HomeScreen extends LauncherScreen implements ActionListener {
	private static Log log = Log.getLog(HomeScreen.class);
	
	Launcher oLauncher;
	ROSButton btnNew;
	ROSButton btnOpen;
	ROSButton btnDownload;
	ROSButton btnExit;
	ROSButton btnUpdates;
	ROSButton btnUpgrade;
	JLabel lblGray;
	JLabel lblGraphic;
	JLabel lblLogo;
	ROSLabel lblUpdate1;
	ROSLabel lblUpdate2;
	ROSLabel lblUpdate3;
	/**
	 * Both update panels start as empty panels so that the first redrawGUI has objects to remove
	 * and hide.
	 */
	JPanel pnlUpdatesDisabled = new JPanel();
	JPanel pnlUpdateNotifications = new JPanel();
	JPanel panel;
	ROSJTable table;
	UpdateNotifyTableModel tableModel;
	/**
	 * Forms with offered updates; doDownload finds a form by its index here, taken from the
	 * table's hidden code column, so this list must match the table that was shown.
	 */
	FormsList notifications;
	final int PANEL_WIDTH = 500;
	final int PANEL_HEIGHT = 300;
	final int X_LOC = 275;
	final int Y_LOC = 250;
	
	ResourceBundle rbLabels;
	ROSLabel lblWelcome;
	ROSLabel lblNew;
	ROSLabel lblOpen;
	ROSLabel lblDownload;
	ROSLabel lblAsst;
	ROSLabel lblExit;
	ROSLabel lblUpdates1;
	ROSLabel lblUpdates2;
	ROSLabel lblUpdates3;
	ROSLabel lblUpgrade1;
	ROSLabel lblUpgrade2;
	ROSLabel lblUpgrade3;
	ROSLabel lblUpgrade4;
	ROSLabel lblUpgrade5;

	ROSProgress dlgProgress;

	public HomeScreen(Launcher oLauncher) {
		this.oLauncher = oLauncher;
		this.setID("Launcher.Home");

		initGUI();
	}

	void initGUI() {
		// Language code G selects the GA locale, and any other code selects EN.
		rbLabels = ResourceBundle.getBundle("HomeScreen",new Locale(oLauncher.getConfiguration().getLanguage().equals("G") ? "GA" : "EN"));

		// Create Components
		setLayout(null);
		setBackground(Color.white);
		setPreferredSize(new Dimension(800, 600));

		lblGray =
			new JLabel(
				new ImageIcon(oLauncher.getConfiguration().getImagesDirectory() + "/rosOffBackTile.png"));
		lblGray.setOpaque(true);
		lblGray.setBackground(new Color(204, 204, 204));
		// The grey tile keeps zero size, and so stays unseen, until resized scales it to the
		// viewport.
		lblGray.setLocation(0, 0);
		// Add Components
		add(
			lblGraphic =
				new JLabel(
					new ImageIcon(oLauncher.getConfiguration().getImagesDirectory()
						+ "/rosOffBack.png")),
			new Integer(-1));
		add(lblGray, new Integer(-1));

		add(lblAsst = new ROSLabel(4, 10, 200, rbLabels.getString("asst")));
		add(
			lblLogo =
				new JLabel(
					new ImageIcon(oLauncher.getConfiguration().getImagesDirectory()
						+ "/revLogo.png")));

		lblGraphic.setSize(lblGraphic.getPreferredSize());
		lblLogo.setSize(lblLogo.getPreferredSize());

		add(lblWelcome = new ROSLabel(rbLabels.getString("welcome")));
		add(btnNew = new ROSButton(rbLabels.getString("new"), 10, 45, 100, 30, this));
		add(lblNew = new ROSLabel(4, 140, 50, rbLabels.getString("newlbl")));

		add(btnOpen = new ROSButton(rbLabels.getString("open"), 10, 80, 100, 30, this));
		add(lblOpen = new ROSLabel(4, 140, 85, rbLabels.getString("openlbl")));

		add(btnDownload = new ROSButton(rbLabels.getString("download"), 10, 115, 100, 30, this));
		add(lblDownload = new ROSLabel(4, 140, 120, rbLabels.getString("downloadlbl")));

		add(btnExit = new ROSButton(rbLabels.getString("exit"), 10, 150, 100, 30, this));
		add(lblExit = new ROSLabel(4, 140, 155, rbLabels.getString("exitlbl")));

		// Adds the update panel and sets every text, so the first draw and later redraws follow
		// the same path.
		redrawGUI();
	}

	void redrawGUI() {
		// The bundle is reloaded because the language may have changed since the last draw, and
		// every text below is set again from it.
		rbLabels = ResourceBundle.getBundle("HomeScreen",
				new Locale(oLauncher.getConfiguration().getLanguage().equals("G") ?"GA" : "EN"));
		if (!oLauncher.getConfiguration().isUpdateNotificationsEnabled()) {
			log.info("Update Notifications disabled. Displaying Updates Disabled panel");
			// The old panel is removed before a fresh one is added, so repeated redraws don't
			// stack panels; the other kind of panel is only hidden and stays a child.
			this.remove(pnlUpdatesDisabled);
			pnlUpdatesDisabled = createUpdatesDisabled();
			pnlUpdatesDisabled.setVisible(true);
			pnlUpdateNotifications.setVisible(false);
			this.add(pnlUpdatesDisabled);
			if (lblUpdates1 != null) {
				lblUpdates1.setText(rbLabels.getString("updates1"));
			}
			if (lblUpdates2 != null) {
				lblUpdates2.setText(rbLabels.getString("updates2") + " ");
			}
			if (lblUpdates3 != null) {
				lblUpdates3.setText(rbLabels.getString("updates3"));
			}
			if (btnUpdates != null) {
				btnUpdates.setText(rbLabels.getString("updates4"));
			}
		} else {
			log.info("Update Notifications enabled. Displaying Updates panel");
			// createUpdateNotifications may return a hidden empty panel when nothing is offered.
			this.remove(pnlUpdateNotifications);
			pnlUpdateNotifications = this.createUpdateNotifications();
			pnlUpdatesDisabled.setVisible(false);
			pnlUpdateNotifications.setVisible(true);
			this.add(pnlUpdateNotifications);
			// The upgrade labels and button exist only once a notifications table has been built,
			// so each is checked for null.
			if (lblUpgrade1 != null) {
				lblUpgrade1.setText(rbLabels.getString("upgrade1"));
			}
			if (lblUpgrade2 != null) {
				lblUpgrade2.setText(rbLabels.getString("upgrade2"));
			}
			if (lblUpgrade3 != null) {
				lblUpgrade3.setText(rbLabels.getString("upgrade3"));
			}
			if (lblUpgrade4 != null) {
				lblUpgrade4.setText(rbLabels.getString("upgrade4"));
			}
			if (btnUpgrade != null) {
				btnUpgrade.setText(rbLabels.getString("upgrade5"));
			}
			// The progress dialog exists only after doDownload has run once.
			if (dlgProgress != null) {
				dlgProgress.setTitle(rbLabels.getString("upgrade6"));
			}
		}
		
		lblWelcome.setText(rbLabels.getString("welcome"));
		lblAsst.setText(rbLabels.getString("asst"));
		lblWelcome.setText(rbLabels.getString("welcome"));
		btnNew.setText(rbLabels.getString("new"));
		lblNew.setText(rbLabels.getString("newlbl"));
		btnOpen.setText(rbLabels.getString("open"));
		lblOpen.setText(rbLabels.getString("openlbl"));
		btnDownload.setText(rbLabels.getString("download"));
		lblDownload.setText(rbLabels.getString("downloadlbl"));
		btnExit.setText(rbLabels.getString("exit"));
		lblExit.setText(rbLabels.getString("exitlbl"));
		repaint();
	}

	@Override
	public void resized() {
		Container cnt = getParent();
		if (cnt instanceof JViewport) {
			Dimension d = ((JViewport) cnt).getExtentSize();
			Dimension dmGray =
				new Dimension(d.width > 800 ? d.width : 800,195);
			lblGray.setIcon(
				create_Thumbnail(
					new ImageIcon(
						oLauncher.getConfiguration().getImagesDirectory()
							+ "/rosOffBackTile.png"),
					dmGray.width,
					dmGray.height));
			lblGray.setSize(dmGray);
			lblGray.setPreferredSize(dmGray);

			int x = d.width > 800 ? d.width - 220 : 580;
			int y = d.height > 600 ? d.height - 100 : 500;
			lblGraphic.setLocation(0, 0);
			lblLogo.setLocation(x - 60, y - 45);
		
			// Centres the 500-wide panel: a width of 1000 gives 250, and any width of 500 or less
			// gives 10. The disabled panel keeps its fixed place.
			int xUpdatePosition = d.width > PANEL_WIDTH ? d.width / 2 - (PANEL_WIDTH / 2) : 10;
			pnlUpdateNotifications.setLocation(xUpdatePosition, Y_LOC);
		}
	}

	/**
	 * Scales to exactly w by h without keeping the aspect ratio and returns a new icon.
	 */
	public ImageIcon create_Thumbnail(ImageIcon img, int w, int h) {
		img = new ImageIcon(img.getImage().getScaledInstance(w, h, 4)); // Image.SCALE_SMOOTH
		return img;
	}

	/**
	 * Matches the source by identity with the current button fields; enabling updates redraws at
	 * once, so the table replaces the invitation.
	 */
	public void actionPerformed(ActionEvent event) {
		Object oSource = event.getSource();
		if (oSource == btnNew) {
			oLauncher.doFileNew();
		} else if (oSource == btnOpen) {
			oLauncher.doFileOpen();
		} else if (oSource == btnDownload) {
			oLauncher.doOptionsDownload();
		} else if (oSource == btnExit) {
			oLauncher.doFileExit();
		} else if (oSource == btnUpdates) {
			oLauncher.enableUpdates();
			this.redrawGUI();
		} else if (oSource == btnUpgrade) {
			this.doUpgrades(tableModel);
		}
		else {
			log.warn("Action could not be determined " + oSource.toString());
		}

	}
	
	
	
	/**
	 * Stacks a heading, two text lines and a 150x30 button vertically at fixed bounds, and
	 * reassigns btnUpdates, so actionPerformed matches the newest button.
	 */
	public JPanel createUpdatesDisabled(){
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel,BoxLayout.Y_AXIS)); // vertical alignment
		panel.setBackground(Color.WHITE);
		panel.setBounds(10, 240,425,300);
	
		lblUpdate1 = new ROSLabel(6, 0, 200, rbLabels.getString("updates1"));
	
		lblUpdate2 = new ROSLabel(1, 0, 210, rbLabels.getString("updates2") + " ");
		
		lblUpdate3 = new ROSLabel(1, 0, 220, rbLabels.getString("updates3"));
	
		btnUpdates = new ROSButton(rbLabels.getString("updates4"),0,45,200,50,this);
		
	
		lblUpdate1.setHorizontalTextPosition(SwingConstants.LEFT);
		lblUpdate2.setHorizontalTextPosition(SwingConstants.LEFT);
		lblUpdate3.setHorizontalTextPosition(SwingConstants.LEFT);
		btnUpdates.setPreferredSize(new Dimension(150, 30));
		btnUpdates.setMaximumSize(new Dimension(150, 30));
		
		panel.add(lblUpdate1);
	
		panel.add(Box.createRigidArea(new Dimension(0,5)));
		panel.add(lblUpdate2);
		panel.add(lblUpdate3);
		panel.add(Box.createRigidArea(new Dimension(0,5)));
		panel.add(btnUpdates);
		
		return panel;
		
	}
	
	/**
	 * Returns a hidden empty panel when no notification list is known, or a bordered panel holding
	 * headings, the update table and the upgrade button when something is offered.
	 */
	public JPanel createUpdateNotifications() {
	
		this.panel = new JPanel();
		FormsList list = oLauncher.getFormsList();
		if (list != null) {
			// The stored completion flag is passed first and then set to true, so later calls pass
			// true unless other code clears it.
			this.notifications =
				list.getUpdateNotifications(
					oLauncher.getConfiguration().isUpdateCompleted());
			oLauncher.getConfiguration().setUpdateCompleted(true);
		}
		// When the launcher has no forms list, the list from an earlier call is reused.
		if (this.notifications != null) {
			LauncherVersion lversion = notifications.getLauncherVersion();
			// The table is built if any form has an update or the offered launcher version is
			// higher than the running one.
			if (notifications.size() > 0
				|| (lversion != null
					&& lversion.getVersion() > Launcher.VERSION)) {
				log.info(
					"Updates available for " + notifications.size() + " Form types");
				this.panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
				this.panel.setBackground(Color.WHITE);
				int xUpdatePosition = X_LOC;
				// Positioned like resized, falling back to X_LOC when the parent is not a
				// viewport.
				Container cnt = getParent();
				if (cnt instanceof JViewport) {
					Dimension d = ((JViewport) cnt).getExtentSize();
					xUpdatePosition = d.width > PANEL_WIDTH ? d.width / 2 - (PANEL_WIDTH / 2) : 10;
				}
				this.panel.setBounds(xUpdatePosition,Y_LOC, PANEL_WIDTH, PANEL_HEIGHT);
				this.panel.setBorder(BorderFactory.createLineBorder(Color.white));
				this.panel.add(
					lblUpgrade1 =
						new ROSLabel(
							6,
							0,
							0,
							rbLabels.getString("upgrade1")));
				this.panel.add(
					lblUpgrade2 =
						new ROSLabel(
							1,
							0,
							10,
							rbLabels.getString("upgrade2")));
				this.panel.add(
					lblUpgrade3 =
						new ROSLabel(
							1,
							0,
							15,
							rbLabels.getString("upgrade3")));
				// The extra launcher line is added only when a newer launcher is offered and the
				// list marks that upgrade as required.
				if (lversion != null
				&& lversion.getVersion() > Launcher.VERSION && notifications.isBLauncherUpgradeReq()) {
				this.panel.add(
					lblUpgrade4 =
						new ROSLabel(
							1,
							0,
							20,
							rbLabels.getString("upgrade4")));
				}
				// create table after all the heading stuff
				this.panel.add(Box.createRigidArea(new Dimension(200,5)));
				// Model column 3 holds the Boolean tick and column 5 the upgrade code that
				// doUpgrades reads.
				tableModel = new UpdateNotifyTableModel(notifications);
				table = new ROSJTable(tableModel);
				table.setBounds(0, 0, 485,270);
				table.setPreferredScrollableViewportSize(new Dimension(470,200));
				table.setTableHeader(null);
				table.setBorder(BorderFactory.createLineBorder(Color.white));
				table.setShowGrid(false);
				table.setShowVerticalLines(false);
				table.setBackground(Color.WHITE);
				
				TableColumn col = table.getColumnModel().getColumn(0);
				col.setPreferredWidth(1);
				col = table.getColumnModel().getColumn(1);
				col.setPreferredWidth(200);
				col = table.getColumnModel().getColumn(2);
				col.setPreferredWidth(200);
				col = table.getColumnModel().getColumn(3);
				col.setPreferredWidth(50);
				// Removing view column 4 twice hides model columns 4 and 5, because the second
				// moves to index 4 after the first removal; both stay in the model.
				col = table.getColumnModel().getColumn(4);
				// remove hidden columns
				table.removeColumn(col);
				col = table.getColumnModel().getColumn(4);
				table.removeColumn(col);
				JScrollPane jsUpdates = new JScrollPane(table);
				jsUpdates.setBounds(0, 0, 485,150);
				jsUpdates.setPreferredSize(new Dimension(485,150));
				jsUpdates.setBorder(BorderFactory.createLineBorder(Color.black));
				this.panel.add(jsUpdates);
				JPanel pnlButtonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
				pnlButtonPanel.setBorder(BorderFactory.createLineBorder(Color.white));
				pnlButtonPanel.setPreferredSize(new Dimension(490,100));
				pnlButtonPanel.setBackground(Color.WHITE);
				btnUpgrade = new ROSButton(rbLabels.getString("upgrade5"),100,310,200,50,this);
				btnUpgrade.setPreferredSize(new Dimension(150, 30));
				pnlButtonPanel.add(btnUpgrade);
				this.panel.add(pnlButtonPanel);
			}
	
			} else {
				log.info("No updates available or updates could not be retrieved");
				this.panel.setVisible(false);
			}
		return this.panel;

	}

	/**
	 * For each period the PRSI reader yields until read returns null, the launcher's class vector
	 * for that period is replaced, then the forms list is saved. Any exception is logged, and
	 * periods already put remain.
	 */
	public void refreshFormsCFG() {
		try {
			XMLReader reader = oLauncher.getFormsList().readAvailableForms();
			PRSIClassListReader pclr = new PRSIClassListReader(reader);
			Vector classes = null;
			while ((classes = pclr.read()) != null) {
				Period period = pclr.getPeriod();
				if(oLauncher.htPRSIClasses.containsKey(period)) {
					oLauncher.htPRSIClasses.remove(period);
				}
				oLauncher.htPRSIClasses.put(period, classes);
			}
			oLauncher.saveFormsList();
		} catch (Exception e) {
			log.error("Exception",e);
		}
		
	}

	/**
	 * Each row whose column 3 is true and whose column 5 is set is acted on. Form installs run in
	 * row order; a launcher upgrade is only flagged and runs once after all of them, however many
	 * UL rows are ticked. The stored class lists are then refreshed and the screen is redrawn with
	 * a fresh table.
	 */
	void doUpgrades(TableModel model) {
		boolean doLauncherUpgrade = false;
		for (int i = 0; i < model.getRowCount(); i++) {
			if (model.getValueAt(i,3) != null) {
				boolean upgrade = ((Boolean)model.getValueAt(i,3)).booleanValue();
				if ( model.getValueAt(i,5) != null && upgrade) {
					String upgradeDetails = (String)model.getValueAt(i,5);
					// Column 5 holds "UL" for the launcher, otherwise a
					// two-character prefix followed by typeIndex.version
					if (upgradeDetails.startsWith("UL")) {
						doLauncherUpgrade = true;
					} else {
						log.info("Upgrading: " + upgradeDetails);
						doDownload(upgradeDetails);
					}
				}
			}

		}
		if (doLauncherUpgrade) {
			log.info("Doing Launcher upgrade");
			oLauncher.scrDownload.doUpgradeLauncher();
		}
		this.refreshFormsCFG();
		this.redrawGUI();
		repaint();
	}

	/**
	 * A code whose text after the first two characters is 3.2 gives typeIndex 3 and versionNumber
	 * 2, and selects version 2 of the fourth form in notifications.
	 */
	void doDownload(String downloadDetails) {
		log.debug("Entering:doDownload string: " + downloadDetails);
		boolean bSuccess = false;
		FormType form = null;
		FormVersion version = null;
		String details = downloadDetails;
		int typeIndex = 0;
		int versionNumber = 0;
		try {
			details = details.substring(2);
			int dot = details.indexOf(".");
			typeIndex = Integer.parseInt(details.substring(0,dot));
			versionNumber = Integer.parseInt(details.substring(dot + 1));
		
			form = (FormType) notifications.elementAt(typeIndex);
			version = form.getFormVersion(versionNumber);
		
			// Help for an installed version is removed here and added back after a successful
			// install.
			if (version.isInstalled()) {
				oLauncher.removeHelp(version);
			}
			this.dlgProgress =
				new ROSProgress(oLauncher, rbLabels.getString("upgrade6") + " " + form.getName());
			log.debug("Launcher.VERSION=" + Launcher.VERSION);
			log.debug("version.getLauncherVersion()="+version.getLauncherVersion());

			// the form requires a newer launcher than the running one
			if (Launcher.VERSION < version.getLauncherVersion()) {
				JOptionPane.showMessageDialog(
						oLauncher,
						rbLabels.getString("upgrade7"),
						rbLabels.getString("upgrade8"),
						JOptionPane.ERROR_MESSAGE);
				bSuccess = false;
			} else {
				bSuccess = oLauncher.getConfiguration().install(form, this.dlgProgress);
			}
			dlgProgress.setVisible(false);
		}
		catch (NullPointerException npe){
			log.error("Error while installing form", npe);
		}
		catch (ArrayIndexOutOfBoundsException obe){
			log.error("Error while installing form", obe);
		}
		if (bSuccess) {
			// Update form list
			oLauncher.refreshInstalledFormsList();
			form = (FormType) notifications.elementAt(typeIndex);
			version = form.getFormVersion(versionNumber);
			oLauncher.addHelp(version);
		} else {
			JOptionPane.showMessageDialog(
				oLauncher,rbLabels.getString("upgrade9"),"Error",JOptionPane.ERROR_MESSAGE);
		}

		log.debug("Exiting:doDownload");
	}
	
	@Override
	public void aboutToDisplay() {
		this.redrawGUI();
	}
}
