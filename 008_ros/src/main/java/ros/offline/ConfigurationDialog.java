/*
 * A modal Swing dialog for editing a shared Configuration, with three tabs: general (language,
 * default save directory, update notifications), proxy, and temporary folder. The constructor
 * copies the current settings into the widgets, builds the layout and calls setVisible, which
 * blocks until the dialog is disposed. OK and Apply call save, which writes every widget back into
 * the same Configuration object and sets bApplied. OK then closes the dialog, while Apply relabels
 * the dialog in the chosen language through redrawGUI and updateText. The two check boxes enable
 * or disable their fields, and the browse button picks a folder and saves at once.
 */
package ros.offline;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpringLayout;

import ros.offline.utils.OSUtils;
import ros.utils.SpringUtilities;

public class ConfigurationDialog extends JDialog implements ActionListener {
	
	JButton btnOK, btnCancel, btnApply, btnTmpFolder;
	/**
	 * Becomes true on the first successful save and is never reset, so a later Cancel still leaves
	 * getApplied returning true.
	 */
	boolean bApplied = false;
	/**
	 * Holds the outcome of the last save triggered by a button: true when save threw.
	 */
	boolean errTmpFolder = false;	
	JCheckBox chkUseProxy, chkUseTmpDIR;
	JTextField txtHost, txtPort, txtUser, txtDirectory, txtTmpFolder;
	JPasswordField txtPassword;
	JComboBox cboLanguage;
	JCheckBox chkUpdates;
	
	/**
	 * The caller's object, which save changes in place; the dialog keeps no separate copy of the
	 * settings.
	 */
	Configuration oConfig;
	
	ResourceBundle rbLabels, menuLabels;
	/**
	 * Its locale is set by redrawGUI and read by updateText, so the parent frame carries the
	 * language choice made here.
	 */
	Frame parent;

	JPanel pnlProxy, pnlGeneral, buttons, pnlTmpFolder;
	JTabbedPane tabs;
	
	JLabel lblHost, lblPort, lblUser, lblPassword, lblLanguage, lblTempFolder, lblInstructions, lblInstructions_2, defaultSaveDir;
	
	public ConfigurationDialog(Frame parent, Configuration oConfig) {
		
		super(parent, "Configuration", true);
		this.oConfig = oConfig;
		this.parent = parent;
		
		//set the language from the config
		rbLabels = ResourceBundle.getBundle("ConfigurationDialog", new Locale(oConfig.getLanguage().equals("G") ? "GA" : "EN"));  
		// Language code "G" selects locale GA and any other code selects EN; the same rule picks
		// the dialog labels and the menu labels that supply the title.
		menuLabels = ResourceBundle.getBundle("Menu", new Locale(oConfig.getLanguage().equals("G") ? "GA" : "EN"));
		
		setTitle(menuLabels.getString("m_config"));
		setSize(350, 330);
		setResizable(false);
		setLocationRelativeTo(parent);
		
		getContentPane().setLayout(new BorderLayout());
		
		chkUseProxy = new JCheckBox(rbLabels.getString("useProxyCheck"), oConfig.useProxy());
	    chkUseProxy.addActionListener(this);
		
	    txtHost = new JTextField(oConfig.getProxyHost(), 15);
		lblHost = new JLabel(rbLabels.getString("host") + " "); lblHost.setLabelFor(txtHost);
	    
		// The int port is shown as text and is parsed back in save.
		txtPort = new JTextField("" + oConfig.getProxyPort(), 15);
		lblPort = new JLabel(rbLabels.getString("port") + " "); lblPort.setLabelFor(txtPort);
		
		txtUser = new JTextField(oConfig.getProxyUsername(), 15);
		lblUser = new JLabel(rbLabels.getString("username") + " "); lblUser.setLabelFor(txtUser);
	    
		txtPassword = new JPasswordField(oConfig.getProxyPassword(), 15);		
		lblPassword = new JLabel(rbLabels.getString("password") + " "); lblPassword.setLabelFor(txtPassword);
	  
		cboLanguage = new JComboBox(new String[]{rbLabels.getString("english"), rbLabels.getString("irish")});
		// Index 1 is the second array entry, the Irish label, which matches the mapping save uses
		// when it turns the selection back into a code.
		cboLanguage.setSelectedIndex(oConfig.getLanguage().equals("G") ? 1 : 0);
		lblLanguage = new JLabel(rbLabels.getString("language")); lblLanguage.setLabelFor(cboLanguage);
		
		txtDirectory = new JTextField(oConfig.getDataDirectory(), 20);
		
		chkUpdates = new JCheckBox(" " + rbLabels.getString("updateNotifications"), oConfig.isUpdateNotificationsEnabled());  
		
		txtTmpFolder = new JTextField(oConfig.getTmpFolderLoc(), 15);
		lblTempFolder = new JLabel(rbLabels.getString("tempFolder") + " ");

		lblInstructions = new JLabel(" " + rbLabels.getString("instr") + " ");
		lblInstructions_2 = new JLabel(" " + rbLabels.getString("instr2") + " ");
		btnTmpFolder = new JButton(rbLabels.getString("browse"));
		btnTmpFolder.addActionListener(this);
		
		lblTempFolder.setLabelFor(txtTmpFolder);
		chkUseTmpDIR = new JCheckBox(rbLabels.getString("useTempDir"), oConfig.isBUseTmpDIR());
		chkUseTmpDIR.addActionListener(this);
		
		
		//create label/field panel
		JPanel useProxyPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		useProxyPanel.add(chkUseProxy);
		
		//Lay out the panel; align label/field pairs
	    JPanel proxyFormContent = new JPanel(new SpringLayout());
	    // The grid must have rows × columns equal to the number of children, here 4 × 2 = 8
	    // label/field pairs added below.
	    int numPairs = 4;
	    proxyFormContent.add(lblHost);
	    proxyFormContent.add(txtHost);
	    proxyFormContent.add(lblPort);
	    proxyFormContent.add(txtPort);
	    proxyFormContent.add(lblUser);
	    proxyFormContent.add(txtUser);
	    proxyFormContent.add(lblPassword);
	    proxyFormContent.add(txtPassword);
	    
	    SpringUtilities.makeCompactGrid(proxyFormContent,
                numPairs, 2,            //rows, cols
                6, 6,                   //initX, initY
                6, 6);                  //xPad, yPad
	    
	    //place the proxy form in a new panel so it does not scale up
	    JPanel proxyFormCompact = new JPanel(new BorderLayout());
	    proxyFormCompact.add(proxyFormContent, BorderLayout.NORTH);
	    proxyFormCompact.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 20));
	    
	    //this is the panel that holds the Proxy components
	    pnlProxy= new JPanel();
	    pnlProxy.setLayout(new BoxLayout(pnlProxy, BoxLayout.PAGE_AXIS));
	    pnlProxy.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
	    pnlProxy.add(useProxyPanel);
	    pnlProxy.add(proxyFormCompact);
	    
	    //create general panel
	    JPanel languagePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		languagePanel.add(lblLanguage);
		languagePanel.add(cboLanguage);
		languagePanel.setBorder(BorderFactory.createEmptyBorder(0,0,12,0));
	    
	    JPanel defaultSavePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		defaultSavePanel.add(defaultSaveDir = new JLabel(rbLabels.getString("defaultSaveDir")));
		defaultSavePanel.setBorder(BorderFactory.createEmptyBorder(0,0,5,0));
		defaultSaveDir.setLabelFor(txtDirectory);
		
		JPanel directoryPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		directoryPanel.add(txtDirectory);
		directoryPanel.setBorder(BorderFactory.createEmptyBorder(0,0,12,0));
	    
	    JPanel chkUpdatesPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	    chkUpdatesPanel.add(chkUpdates);
	    
	    //this is the panel that holds the General components
	    JPanel pnlGeneralContent = new JPanel();
	    pnlGeneralContent.setLayout(new BoxLayout(pnlGeneralContent, BoxLayout.PAGE_AXIS)); 
	    pnlGeneralContent.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
	    pnlGeneralContent.add(languagePanel);
	    pnlGeneralContent.add(defaultSavePanel);
	    pnlGeneralContent.add(directoryPanel);
	    pnlGeneralContent.add(chkUpdatesPanel);
	    
	    pnlGeneral = new JPanel(new BorderLayout());
	    pnlGeneral.add(pnlGeneralContent, BorderLayout.NORTH);
	    
	    JPanel chkUseTmpDirPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	    chkUseTmpDirPanel.add(chkUseTmpDIR);
	    chkUseTmpDirPanel.setBorder(BorderFactory.createEmptyBorder(0,0,12,0));
	    
	    JPanel lblTempFolderPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	    lblTempFolderPanel.add(lblTempFolder);
	    lblTempFolderPanel.setBorder(BorderFactory.createEmptyBorder(0,0,5,0));
	    
	    
	    JPanel tmpFolderPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	    tmpFolderPanel.add(txtTmpFolder);
	    tmpFolderPanel.add(btnTmpFolder);
	    tmpFolderPanel.setBorder(BorderFactory.createEmptyBorder(0,0,12,0));
	    
	    JPanel lblInstructionsPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
	    lblInstructionsPanel1.add(lblInstructions);
	    
	    JPanel lblInstructionsPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
	    lblInstructionsPanel2.add(lblInstructions_2);
	    
	    //this is the panel that holds the Temporary Folder components
	    JPanel pnlTmpFolderContent = new JPanel();
	    pnlTmpFolderContent.setLayout(new BoxLayout(pnlTmpFolderContent, BoxLayout.PAGE_AXIS));  
	    pnlTmpFolderContent.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
	    pnlTmpFolderContent.add(chkUseTmpDirPanel);
	    pnlTmpFolderContent.add(lblTempFolderPanel);
	    pnlTmpFolderContent.add(tmpFolderPanel);
	    pnlTmpFolderContent.add(lblInstructionsPanel1);
	    pnlTmpFolderContent.add(lblInstructionsPanel2);
	    
	    pnlTmpFolder = new JPanel(new BorderLayout());
	    pnlTmpFolder.add(pnlTmpFolderContent, BorderLayout.NORTH);
	    
	    // The tab order set here fixes the indices 0, 1 and 2 that updateText uses to rename the
	    // tabs.
	    tabs = new JTabbedPane();
	    tabs.addTab(rbLabels.getString("general"), pnlGeneral);
	    tabs.addTab(rbLabels.getString("proxy"), pnlProxy);
	    tabs.addTab(rbLabels.getString("temp"), pnlTmpFolder);
	    
	    btnOK = new JButton(rbLabels.getString("ok")); btnOK.addActionListener(this);
	    btnCancel = new JButton(rbLabels.getString("cancel")); btnCancel.addActionListener(this);
	    btnApply = new JButton(rbLabels.getString("apply")); btnApply.addActionListener(this);
	    buttons = new JPanel();
	    buttons.add(btnOK);
	    buttons.add(btnCancel);
	    buttons.add(btnApply);
	    
	    getContentPane().add(tabs, BorderLayout.CENTER);
	    getContentPane().add(buttons, BorderLayout.SOUTH);

	    //activate any fields which need to be activated
	    enableFields(oConfig.useProxy());
	    enableTmpfolderFields(oConfig.isBUseTmpDIR());
	    
	    // Because the dialog is modal, this call returns only after dispose, so a caller can read
	    // getApplied as soon as the constructor returns.
	    setVisible(true);
	}
	
	/**
	 * Disabling the fields also empties the location, so a save made while the box is unchecked
	 * stores an empty temp-folder location.
	 */
	private void enableTmpfolderFields(boolean enabled) {
		txtTmpFolder.setEnabled(enabled);
		btnTmpFolder.setEnabled(enabled);
		
		if (!enabled) txtTmpFolder.setText(null);
	}

	/**
	 * Reports whether any save succeeded while the dialog was open, through OK, Apply or the
	 * browse button.
	 */
	public boolean getApplied() {
		return bApplied;
	}
		
	void enableFields(boolean bEnable) {
		txtHost.setEnabled(bEnable);
		txtPort.setEnabled(bEnable);
		txtUser.setEnabled(bEnable);
		txtPassword.setEnabled(bEnable);
	}
	
	/**
	 * Copies every widget into oConfig in a fixed order. When the temp-folder check throws, the
	 * proxy, language and data directory settings are already stored, but the temp-folder
	 * location, its flag, update notifications and bApplied are left as they were.
	 */
	void save() throws Exception {		
		oConfig.setUseProxy(chkUseProxy.isSelected());
		oConfig.setProxyHost(txtHost.getText().trim());
		try {
			// A port that does not parse as an int is ignored, so oConfig keeps its previous port;
			// for example, "abc" leaves 8080 as 8080.
			oConfig.setProxyPort(Integer.parseInt(txtPort.getText().trim()));
		}
		catch(Exception e) {}
		oConfig.setProxyUsername(txtUser.getText().trim());
		// The password is read as a char array and turned into a String before trimming.
		oConfig.setProxyPassword(new String(txtPassword.getPassword()).trim());
		// Index 1 is saved as "G" and anything else as "E"; the constructor and updateText read
		// "G" back as index 1.
		oConfig.setLanguage(cboLanguage.getSelectedIndex() == 1  ? "G" : "E");
		oConfig.setDataDirectory(txtDirectory.getText().trim());
	
		//outside Mac, a non-empty temp folder must look like a drive path (a: or a\)
		String tmpStr = txtTmpFolder.getText().trim();
		
		// Rejects a non-empty value on non-Mac systems when it is shorter than 4 characters, or
		// when the 2nd character is not ':' and the 3rd is not '\'. For example, "C:\tmp" passes
		// on the ':', "/tmp" fails because 't' and 'm' match neither, and "C:\" fails on its
		// length of 3.
		if (tmpStr != null && !"".equalsIgnoreCase(tmpStr)  && 
				!OSUtils.isMac() 
				&& (
						(tmpStr.length() >= 4
						&& !tmpStr.substring(1, 2).equalsIgnoreCase(":") 
						&& !tmpStr.substring(2, 3).equalsIgnoreCase("\\")) 
				|| tmpStr.length() < 4)
				) {
			
			throw new Exception("Invalid Format");
		}
		else {
			// An empty value reaches this branch as well, so clearing the field stores an empty
			// location.
			oConfig.setTmpFolderLoc(txtTmpFolder.getText().trim());
			
		}
		
		oConfig.setBUseTmpDIR(chkUseTmpDIR.isSelected());
		
		oConfig.setUpdateNotificationsEnabled(chkUpdates.isSelected());
		bApplied = true;
	}
	
	public void actionPerformed(ActionEvent event) {
		Object oSource = event.getSource();
		// The dialog is disposed only after save succeeds; on failure it stays open with the
		// warning shown.
		if (oSource == btnOK) {
			try {
				save();
				dispose();
				errTmpFolder = false;
			}
			catch(Exception e) {
				errTmpFolder = true;
				JOptionPane.showMessageDialog(this, rbLabels.getString("error1") + " " + rbLabels.getString("error2"),
						rbLabels.getString("error3"), JOptionPane.WARNING_MESSAGE);
			}
		}
		else if (oSource == btnApply) {
			// After a successful save the labels are reloaded in the saved language while the
			// dialog stays open.
			try {
				save();
				errTmpFolder = false;
				redrawGUI();
			}
			catch(Exception e) {
				errTmpFolder = true;
				JOptionPane.showMessageDialog(this, rbLabels.getString("error1") + " " + rbLabels.getString("error4"),
						rbLabels.getString("error3"), JOptionPane.WARNING_MESSAGE);
			}
		}
		else if (oSource == btnCancel) {
			// Discards only edits that have not been saved yet; anything stored earlier through
			// Apply or browse stays in oConfig.
			dispose();
		}
		else if (oSource == chkUseProxy) {
			enableFields(chkUseProxy.isSelected());
		}	
		else if (oSource == chkUseTmpDIR) {
			enableTmpfolderFields(chkUseTmpDIR.isSelected());
		}
		else if (oSource == btnTmpFolder) {
			// Puts the chosen path into the field, then saves the whole form, not only the folder,
			// so every other edit on every tab is stored as well.
			openFileChooser();
			
			//store the chosen folder straight away
			try {
				save();
			}
			catch(Exception e) {
				errTmpFolder = true;
				JOptionPane.showMessageDialog(this, rbLabels.getString("error1") + " " + rbLabels.getString("error4"),
						rbLabels.getString("error3"), JOptionPane.WARNING_MESSAGE);
			}
		}			
	}
	
	  private void openFileChooser()
	  {
	    JFileChooser chooser = new JFileChooser();
	    chooser.setFileSelectionMode(  JFileChooser.DIRECTORIES_ONLY ); 
	    
	    // If the user cancels, the field keeps its previous text, and the save that follows still
	    // runs.
	    int returnVal = chooser.showOpenDialog(chooser);
	    if(returnVal == JFileChooser.APPROVE_OPTION)
	    {
	      System.out.println("You chose to open this file: " + chooser.getSelectedFile().getAbsolutePath());
	      txtTmpFolder.setText (chooser.getSelectedFile().getAbsolutePath());
	    }
	  }
	
	//dynamically redraw GUI on ApplyChanges
	void redrawGUI() {
    	
		// Stores the language as the parent's locale, with "g" or "G" giving GA and anything else
		// EN, so that updateText loads the matching bundle.
		parent.setLocale(new Locale( "g".equalsIgnoreCase(oConfig.getLanguage()) ? "GA" : "EN" )); 
    	
    	updateText();
    	
    	pnlProxy.repaint();
    	pnlGeneral.repaint();
    	pnlTmpFolder.repaint();
	}
	
	public void updateText () {
		
		 // Reloads from the parent's locale rather than from oConfig, so redrawGUI must set that
		 // locale first.
		 rbLabels = ResourceBundle.getBundle("ConfigurationDialog", parent.getLocale()  );
		 
		 chkUseProxy.setText(rbLabels.getString("useProxyCheck"));
		 lblHost.setText(rbLabels.getString("host") + " ");
		 lblPort.setText(rbLabels.getString("port") + " ");
		 lblUser.setText(rbLabels.getString("username") + " ");
		 lblPassword.setText(rbLabels.getString("password") + " ");
		 // Installing a new model drops the current selection, so the next line selects the saved
		 // language again.
		 cboLanguage.setModel(new DefaultComboBoxModel(new String[]{rbLabels.getString("english"), rbLabels.getString("irish")}));
		 cboLanguage.setSelectedIndex(oConfig.getLanguage().equals("G") ? 1 : 0);
		 lblLanguage.setText(rbLabels.getString("language"));
		 chkUpdates.setText(" " + rbLabels.getString("updateNotifications"));
		 lblTempFolder.setText( rbLabels.getString("tempFolder") + " "  );
		 lblInstructions.setText(" " + rbLabels.getString("instr") + " ");
		 lblInstructions_2.setText(" " + rbLabels.getString("instr2") + " ");
		 chkUseTmpDIR.setText(rbLabels.getString("useTempDir"));
		 btnTmpFolder.setText(rbLabels.getString("browse"));
		 defaultSaveDir.setText(rbLabels.getString("defaultSaveDir"));
		 			
		 // The indices rely on the tab order set when the tabs were added.
		 tabs.setTitleAt(0, rbLabels.getString("general"));
		 tabs.setTitleAt(1, rbLabels.getString("proxy"));
		 tabs.setTitleAt(2, rbLabels.getString("temp"));

		 btnOK.setText(rbLabels.getString("ok"));
		 btnCancel.setText(rbLabels.getString("cancel"));
		 btnApply.setText(rbLabels.getString("apply"));

	}
}
