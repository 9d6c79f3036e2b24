package ros.offline;

import ie.ixtetec.calc.CalculationDefinition;
import ie.ixtetec.calc.CalculationDefinitionProvider;
import ie.ixtetec.calc.Engine;
import ie.ixtetec.calc.PropertiesSource;
import ie.ixtetec.calc.impl.URLCalculationDefinitionProvider;
import ie.ixtetec.config.Config;
import ie.ixtetec.config.ConfigInputStreamProvider;
import ie.ixtetec.config.ConfigProvider;
import ie.ixtetec.config.PropertiesProvider;
import ie.ixtetec.logging.Log4JLogFactory;
import ie.ixtetec.logging.LogFactory;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.PrintJob;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.PropertyConfigurator;

import ros.form.employer.Employer;
import ros.offline.sharedservices.BrowserForm;
import ros.offline.sharedservices.EmbeddedBrowserForm;
import ros.offline.sharedservices.EmbeddedServer;
import ros.offline.sharedservices.TextDialog;
import ros.offline.sharedservices.jetty.JettyEmbeddedServer;
import ros.offline.utils.OSUtils;
import ros.sharedservices.CtSharedServices;
import ros.utils.Log;
import ros.utils.cce.URLPropertiesSource;
import ros.xml.XMLReader;
import ros.xml.XMLWriter;
import ros.xml.employer.EmployerReader;
import ros.xml.employer.EmployerWriter;
import ros.xml.offline.FormTypeReader;
import ros.xml.offline.LauncherInfoWriter;
import ros.xml.offline.PRSIClassListReader;

/**
 * Launcher class - entry for the ROS Offline system<br>
 * Top level JFrame of the ROS Offline system. Provides menu bars, toolbars and
 * an interface onto the User/Employer Defined forms.
 */
public class Launcher extends JFrame implements ActionListener
{
    /** log4j logger */
    private static Log log = Log.getLog(Launcher.class);
    /**
     * Server hosting the web application of a shared services form; created by the first such form
     * opened and stopped and replaced only when a later form needs a different war file, so it
     * outlives individual forms until doFileExit stops it.
     */
    private EmbeddedServer embeddedServer;
    /**
     * Browser form most recently loaded by startEmbeddedBrowser; StopPageLoadingDialogThread polls
     * this field, not a local copy, to decide when the loading dialog may close.
     */
    private BrowserForm browserForm;

    /**
     * Compared against each form version's required launcher version before New, Open or install
     * proceed; with 8.1 here a version needing 8.2 is refused with the wrongVersion message, while
     * one needing 8.0 or 8.1 passes.
     */
    public static double VERSION = 8.1;

    /** The systems configuration object */
    Configuration oConfig;

    /** Installed default forms */
    FormsList vFormsList;

    /** Hashtable of PRSI class lists */
    Hashtable htPRSIClasses;

    /** Current employer object */
    public Employer oEmployer;

    /** Flag - TRUE if current employer was created for new form */
    boolean bEmployerForNewForm;

    /** The employer file */
    File fEmployerFile;

    /** Saved menu enabled states */
    boolean[] bSavedMenuStates;

    /** Saved toolbar button enabled states */
    boolean[] bSavedButtonStates;

    /** Flag - TRUE if employer screen is current screen */
    boolean bEmployerShowing;

    /** Helpset */
    HelpSet hsHelpSet;

    /** Help broker */
    HelpBroker hbHelpBroker;

    /** A hashtable of file locking threads. Key is the path of the file to which the lock applies */
    Hashtable htFileLockThreads;

    /** Main Card Layout pane */
    JPanel pnlMain;

    /** Cardlayout manager */
    CardLayout layoutMain;

    /** Current active form */
    LauncherForm frmActiveForm;

    /** The previous form instance */
    LauncherForm frmPreviousForm;

    /** The class name of the previous form */
    String sPreviousForm;

    /** Form to create on successful employer edit */
    FormType ftToCreate;

    /** Home screen instance */
    HomeScreen scrHome;

    /** Download screen instance */
    DownloadScreen scrDownload;

    /** Employer screen instance */
    EmployerScreen scrEmployer;

    /** Default Screens */
    Vector vDefaultScreens;

    // Menu Bar
    /** Menu bar instance */
    JMenuBar menuBar;

    /** File menu */
    JMenu mnuFile;

    /** File menu item - New */
    JMenuItem mnuFileNew;

    /** File menu item - Open */
    JMenuItem mnuFileOpen;

    /** File menu item - Save */
    JMenuItem mnuFileSave;

    /** File menu item - Save As */
    JMenuItem mnuFileSaveAs;

    /** File menu item - Close */
    JMenuItem mnuFileClose;

    /** File menu item - Exit */
    JMenuItem mnuFileExit;

    /** Options menu item */
    JMenu mnuOptions;

    /** Options menu item - Configuration */
    JMenuItem mnuOptionsConfig;

    /** Options menu item - Download */
    JMenuItem mnuOptionsDownload;

    /** Help menu instance */
    JMenu mnuHelp;

    /** Help menu item - Contents */
    JMenuItem mnuHelpContents;

    /** Help menu item - About */
    JMenuItem mnuHelpAbout;

    // Toolbar
    /** Toolbar instance */
    JToolBar toolBar;

    /** Toolbar item - New */
    JButton tlNew;

    /** Toolbar item - Open */
    JButton tlOpen;

    /** Toolbar item - Download */
    JButton tlDownload;

    /** Toolbar item - Help */
    JButton tlHelp;

    /** Flag - TRUE if the browser component has been loaded */
    boolean browserLoaded;

    /** Resource bundle for messages */
    ResourceBundle rbLabels;

    /** Resource bundle for menu labels */
    ResourceBundle menuLabels;

    /** Resource bundle for home screen labels */
    ResourceBundle homeLabels;
    
    /**Properties for log4j logging*/
    private static final String LOG4J_CONFIG = "config/launcher/offline-launcher.properties";

    /**
     * Constructor
     */
    public Launcher()
    {
        // The fixed title is replaced at the end of the constructor by the localized title from
        // the HomeScreen bundle.
        super("ROS Offline");
        
        // disable the file chooser speed fix
        System.setProperty("swing.disableFileChooserSpeedFix","true");
        // Sets the default locale for the whole JVM, so every locale-sensitive formatter created
        // later without an explicit locale follows it.
        Locale.setDefault(new Locale("en", "IE"));
        
        
        //process setup.cfg and get the base directory, which is the parent directory of ros.jar
      	try 
      	{
            // setup.cfg is opened relative to the working directory, while the base directory is
            // taken from where ros.jar resolves, so both only agree when the program is started
            // from the directory holding ros.jar.
            ConfigurationReader reader = new ConfigurationReader(new XMLReader(new FileInputStream("setup.cfg")));
            oConfig = reader.read();
            // Resolving ros.jar against the working directory gives the base directory later used
            // for forms.cfg, setup.cfg writes and shared services property paths; for a working
            // directory of /opt/ros the base is /opt/ros.
            String baseDir = new File("ros.jar").getAbsoluteFile().getParent();
            oConfig.setBaseDirectory(baseDir);
        }
        	catch (Exception e) 
        	{
            	// Any failure, whether a missing file or a parse error, falls back to a freshly
            	// built Configuration, so oConfig is never null after this block and the later
            	// getters can be called unguarded.
            	log.error("Error reading configuration file: setup.cfg", e);
          	
            	// Could not read configuration - generate a default
            	oConfig = new Configuration();
        	}
 		

        log.info("Server address is " + oConfig.getServerAddress());
        
        // Configure the calculation engine, allowing at most one concurrent calculation
        try {
            // The engine is configured through a global Config instance, so these settings apply
            // to every calculation in the process and must be in place before
            // refreshInstalledFormsList registers definitions.
            Properties configProps = new Properties();
            configProps.put("ie.ixtetec.calc.impl.pool.CalculationDefinitionPool.maxActive", "1");
            configProps.put("ie.ixtetec.calc.impl.pool.CalculationDefinitionPool.whenExhaustedAction", "2");
            ConfigProvider provider = new PropertiesProvider(configProps);
            provider.init(); // configuring the provider
            Config config = new Config(provider); // configuring the config
            Config.setInstance(config);
        } catch (Exception e1) {
            log.error("Error configuring Calculation Engine  ", e1);
        }
        
        // Language code G selects the GA bundles and any other code selects EN; the same rule is
        // repeated for every bundle here and in doOptionsConfiguration and redrawGUI.
        rbLabels = ResourceBundle.getBundle("Dialogs", new Locale(oConfig.getLanguage().equals("G") ? "GA" : "EN"));

        menuLabels = ResourceBundle.getBundle("Menu", new Locale(oConfig.getLanguage().equals("G") ? "GA" : "EN"));

        // Read in the list of installed forms
        vFormsList = new FormsList(oConfig);
        // Filled from forms.cfg with one entry per period, each holding the Vector of PRSI classes
        // that getPRSIClassesForPeriod later returns.
        htPRSIClasses = new Hashtable();
        try
        {
            // A single XMLReader serves both readers below, so the form types must be read to the
            // end before the PRSI class lists can be read from the same stream.
            XMLReader reader = new XMLReader(new FileInputStream(oConfig.getBaseDirectory() + File.separator + "forms.cfg"));

            // read returns null once no more form types follow, which ends the loop; each type is
            // appended to vFormsList in file order.
            FormTypeReader ftr = new FormTypeReader(reader);
            FormType form = null;
            while ((form = ftr.read()) != null)
            {
                vFormsList.addElement(form);
            }

            // Each returned Vector is stored under the period that pclr reports for it right after
            // the read, so getPeriod must be called before the next read.
            PRSIClassListReader pclr = new PRSIClassListReader(reader);
            Vector classes = null;
            while ((classes = pclr.read()) != null)
            {
                // A repeated period replaces the earlier class list, as Hashtable.put keeps only
                // the last value per key.
                htPRSIClasses.put(pclr.getPeriod(), classes);
            }
        }
        catch (Exception e)
        {
            log.error("Exception while reading forms.cfg. ", e);
        }

        // gets the installed forms to be shown in the new/open form dialogs,
        // including older versions
        refreshInstalledFormsList();

        // Attempt to find help set file
        try
        {
            // The master help set built here is the one that per-form help sets are merged into
            // below and by addHelp and removeHelp; if it cannot be found, hsHelpSet stays null.
            URL url = HelpSet.findHelpSet(null, "help" + "/" + "launcher" + "/" + "launcher");
            hsHelpSet = new HelpSet(null, url);
            hbHelpBroker = hsHelpSet.createHelpBroker();
            hbHelpBroker.enableHelpKey(getRootPane(), "intro", null);
        }
        catch (Exception e)
        {
            log.error("Could not find help file", e);
        }

        // Grab available forms help files
        Enumeration oEnum = vFormsList.elements();
        // Walks every version of every form type and merges its help set into the master, so one
        // help window covers the launcher and all forms; a failure for one version is logged and
        // the loop continues.
        while (oEnum.hasMoreElements())
        {
            FormType formType = (FormType) oEnum.nextElement();
            Enumeration oEnum2 = formType.getForms().elements();
            while (oEnum2.hasMoreElements())
            {
                FormVersion formVersion = (FormVersion) oEnum2.nextElement();
                try
                {
                    // Versions with no help set file are skipped; if the master set failed to
                    // load, hsHelpSet is null and each add here throws and is logged.
                    if (formVersion.getHelpsetFilename() != null)
                    {
                        URL url = HelpSet.findHelpSet(null, "help" + "/" + formVersion.getHelpsetFilename());
                        HelpSet hsForm = new HelpSet(null, url);
                        hsHelpSet.add(hsForm);
                    }
                }
                catch (Exception e)
                {
                    log.error("Could not find help file", e);
                }
            }
        }

        // Grab currency icons
        ROSCurrencyLabel.icnPound = new ImageIcon(oConfig.getImagesDirectory() + File.separator + "smlpound.gif");
        // The icons are static fields of ROSCurrencyLabel, so every currency label created
        // afterwards shares these two images loaded from the images directory.
        ROSCurrencyLabel.icnEuro = new ImageIcon(oConfig.getImagesDirectory() + File.separator + "smleuro.gif");

        // Create file locking hashtable
        htFileLockThreads = new Hashtable();

        // Init previous form members
        frmPreviousForm = null;
        // sPreviousForm keeps a form class name across closes; doFileNew and doFileOpen compare it
        // with the requested class to decide whether the already loaded class can be reused.
        sPreviousForm = null;

        log.info("Launcher ::=" + VERSION);

        // Create GUI
        homeLabels = ResourceBundle.getBundle("HomeScreen", new Locale(oConfig.getLanguage().equals("G") ? "GA" : "EN"));

        // initGUI runs last because it reads the bundles, configuration, image paths and help
        // broker set up above.
        setTitle(homeLabels.getString("title"));

        initGUI();
    }

    /**
     * Initialise GUI
     */
    void initGUI()
    {
        // A failure to install the Metal look and feel is only logged, leaving the default look
        // and feel in place.
        try
        {
            UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
        }
        catch (ClassNotFoundException e)
        {
            log.error("Error setting Metal Look And Feel", e);
        }
        catch (InstantiationException e)
        {
            log.error("Error setting Metal Look And Feel", e);
        }
        catch (IllegalAccessException e)
        {
            log.error("Error setting Metal Look And Feel", e);
        }
        catch (UnsupportedLookAndFeelException e)
        {
            log.error("Error setting Metal Look And Feel", e);
        }

        // Find screen size
        Dimension size = getToolkit().getScreenSize();

        // Places the frame at 5% of the screen from the top left, 90% wide and 80% high; on a 1280
        // by 1024 screen that is x 64, y 51, width 1152, height 819 after the int casts.
        setBounds((int) (size.width * 0.05), (int) (size.height * 0.05), (int) (size.width * 0.9), (int) (size.height * 0.8));

        // Set up window listener
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        // With DO_NOTHING_ON_CLOSE the window close button goes through doFileExit, where an
        // unsaved form or employer can cancel the exit.
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent event)
            {
                doFileExit();
            }
        });

        // The toolbar goes to NORTH and the card panel to CENTER further down.
        getContentPane().setLayout(new BorderLayout());

        // Disable lightweight popups
        JPopupMenu.setDefaultLightWeightPopupEnabled(false);

        // Create the menu bar
        menuBar = new JMenuBar();
        // Menu texts come from the Menu bundle; redrawGUI reapplies these same keys after a
        // language change, so a key added here also needs adding there.
        mnuFile = new JMenu(menuLabels.getString("m_file"));
        mnuFile.setMnemonic(KeyEvent.VK_F);

        // The second constructor argument is the item's mnemonic; Ctrl+N, Ctrl+O and Ctrl+S
        // accelerators are given only to New, Open and Save.
        mnuFileNew = new JMenuItem(menuLabels.getString("m_new"), KeyEvent.VK_N);
        mnuFileNew.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, ActionEvent.CTRL_MASK));
        mnuFileNew.addActionListener(this);
        mnuFile.add(mnuFileNew);

        mnuFileOpen = new JMenuItem(menuLabels.getString("m_open"), KeyEvent.VK_O);
        mnuFileOpen.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK));
        mnuFileOpen.addActionListener(this);
        mnuFile.add(mnuFileOpen);

        mnuFileSave = new JMenuItem(menuLabels.getString("m_save"), KeyEvent.VK_S);
        mnuFileSave.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK));
        mnuFileSave.addActionListener(this);
        mnuFile.add(mnuFileSave);

        mnuFileSaveAs = new JMenuItem(menuLabels.getString("m_save_as"), KeyEvent.VK_A);
        mnuFileSaveAs.addActionListener(this);
        mnuFile.add(mnuFileSaveAs);

        mnuFileClose = new JMenuItem(menuLabels.getString("m_close"), KeyEvent.VK_C);
        mnuFileClose.addActionListener(this);
        mnuFile.add(mnuFileClose);

        mnuFile.addSeparator();

        mnuFileExit = new JMenuItem(menuLabels.getString("m_exit"), KeyEvent.VK_X);
        mnuFileExit.addActionListener(this);
        mnuFile.add(mnuFileExit);

        mnuOptions = new JMenu(menuLabels.getString("m_options"));
        mnuOptions.setMnemonic(KeyEvent.VK_O);

        mnuOptionsConfig = new JMenuItem(menuLabels.getString("m_config"), KeyEvent.VK_C);
        mnuOptionsConfig.addActionListener(this);
        mnuOptions.add(mnuOptionsConfig);

        mnuOptionsDownload = new JMenuItem(menuLabels.getString("m_download"), KeyEvent.VK_D);
        mnuOptionsDownload.addActionListener(this);
        mnuOptions.add(mnuOptionsDownload);

        mnuHelp = new JMenu(menuLabels.getString("m_help"));
        mnuHelp.setMnemonic(KeyEvent.VK_H);

        mnuHelpContents = new JMenuItem(menuLabels.getString("m_contents"), KeyEvent.VK_C);
        mnuHelpContents.addActionListener(new CSH.DisplayHelpFromSource(hbHelpBroker));
        mnuHelp.add(mnuHelpContents);

        mnuHelpAbout = new JMenuItem(menuLabels.getString("m_about"), KeyEvent.VK_A);
        mnuHelpAbout.addActionListener(this);
        mnuHelp.add(mnuHelpAbout);

        menuBar.add(mnuFile);
        menuBar.add(mnuOptions);

        menuBar.add(mnuHelp);

        setJMenuBar(menuBar);

        // Create the toolbar
        toolBar = new JToolBar();
        // Tooltips and popup menus are made heavyweight so that they draw above any heavyweight
        // components placed in the window, which lightweight popups would be hidden behind.
        ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
        toolBar.setFloatable(false);

        // Toolbar icons load from the images directory of the configuration; a missing file yields
        // an empty icon rather than an exception.
        tlNew = new JButton(new ImageIcon(oConfig.getImagesDirectory() + File.separator + "new.gif"));
        tlNew.setToolTipText(rbLabels.getString("newForm") + " ");
        tlNew.addActionListener(this);

        tlOpen = new JButton(new ImageIcon(oConfig.getImagesDirectory() + File.separator + "open.gif"));
        tlOpen.setToolTipText(rbLabels.getString("existForm"));
        tlOpen.addActionListener(this);

        tlDownload = new JButton(new ImageIcon(oConfig.getImagesDirectory() + File.separator + "download.gif"));
        tlDownload.setToolTipText(rbLabels.getString("download"));
        tlDownload.addActionListener(this);

        tlHelp = new JButton(new ImageIcon(oConfig.getImagesDirectory() + File.separator + "help.gif"));
        tlHelp.setToolTipText(rbLabels.getString("help"));
        tlHelp.addActionListener(new CSH.DisplayHelpFromSource(hbHelpBroker));

        toolBar.add(tlNew);
        toolBar.add(tlOpen);
        toolBar.add(tlDownload);
        toolBar.add(tlHelp);

        // General layout
        layoutMain = new CardLayout();
        // Each screen is added to this CardLayout under its getID, and displayScreen switches
        // cards by that ID.
        pnlMain = new JPanel();
        pnlMain.setLayout(layoutMain);

        // Add to content pane
        getContentPane().add(toolBar, BorderLayout.NORTH);
        getContentPane().add(pnlMain, BorderLayout.CENTER);

        // Create default screens
        scrHome = new HomeScreen(this);
        // All three default screens receive this launcher so they can call back into it, for
        // example to close the employer or download screens.
        scrDownload = new DownloadScreen(this);
        scrEmployer = new EmployerScreen(this);

        // Add default screens to vector
        vDefaultScreens = new Vector(4);
        // Used by setScreens whenever no form is open, so it must list every screen that
        // displayScreen may show with no form active.
        vDefaultScreens.addElement(scrHome);
        vDefaultScreens.addElement(scrDownload);
        vDefaultScreens.addElement(scrEmployer);

        // Make GUI changes
        autosetGUI();

        // autosetGUI above has already added the default screens to the card panel, which has to
        // happen before a card can be shown by ID.
        displayScreen(scrHome);

        // The frame becomes visible as the last step of the constructor.
        setVisible(true);
    }

    /**
     * Set menus
     * @param vMenus Vector of JMenu objects which are the menus to add
     */
    public void setMenus(Vector vMenus)
    {
        // Menus are rebuilt in a fixed order: File, then the form's menus, then Options and Help,
        // so a form's menus always sit between File and Options.
        menuBar.removeAll();

        menuBar.add(mnuFile);

        // A null vector, as passed when no form is open, leaves only the three standard menus.
        if (vMenus != null)
        {
            Enumeration eMenus = vMenus.elements();
            while (eMenus.hasMoreElements())
            {
                menuBar.add((JMenu) eMenus.nextElement());
            }
        }

        menuBar.add(mnuOptions);
        menuBar.add(mnuHelp);
    }

    /**
     * Set toolbar buttons
     * @param vButtons Vector of JButtons to add
     */
    public void setToolbar(Vector vButtons)
    {
        // Rebuilt from scratch each time: New and Open always lead and Help always ends the bar.
        toolBar.removeAll();

        toolBar.add(tlNew);
        toolBar.add(tlOpen);

        // Download appears only when no form supplies buttons; with form buttons it is replaced by
        // a separator followed by those buttons.
        if (vButtons == null)
        {
            toolBar.add(tlDownload);
        }
        else
        {
            toolBar.addSeparator();

            Enumeration eButtons = vButtons.elements();
            while (eButtons.hasMoreElements())
            {
                toolBar.add((JButton) eButtons.nextElement());
            }
        }

        // The trailing separator keeps Help apart from either the Download button or the form's
        // buttons.
        toolBar.addSeparator();

        toolBar.add(tlHelp);
    }

    /**
     * Set screens
     * @param vScreens Vector of LauncherScreen objects to add to layout
     */
    public void setScreens(Vector vScreens)
    {
        // Add screens to layout manager
        String vendor = System.getProperty("java.vendor");
        // When the java.vendor property contains the vendor text checked here, scroll bars are
        // forced always visible for every screen added below.
        boolean bMac = vendor != null && vendor.indexOf("Apple") > -1;

        // All previous cards are removed, so a screen from the last form cannot be shown once the
        // screen set changes.
        pnlMain.removeAll();

        // A null vector means no form is open and the default home, download and employer screens
        // are used instead.
        Enumeration eScreens = (vScreens != null ? vScreens.elements() : vDefaultScreens.elements());
        while (eScreens.hasMoreElements())
        {
            LauncherScreen screen = (LauncherScreen) eScreens.nextElement();

            // Wrapping the screen makes a JViewport its parent, which is what the listener lookup
            // below relies on.
            JScrollPane sp = new JScrollPane(screen);

            // The unit and block increments that follow set scroll speed: 10 and 5 pixels per
            // arrow click, 300 pixels per vertical page and 0 for horizontal paging.
            if (bMac)
            {
                sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
                sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
            }

            sp.getVerticalScrollBar().setUnitIncrement(10);
            sp.getHorizontalScrollBar().setUnitIncrement(5);
            sp.getVerticalScrollBar().setBlockIncrement(300);
            sp.getHorizontalScrollBar().setBlockIncrement(0);

            sp.setAutoscrolls(true);
            // The scroll pane, not the screen, is the card, keyed by the screen's ID so
            // displayScreen can find it.
            pnlMain.add(sp, screen.getID());

            // Every viewport change, such as scrolling or resizing, calls the screen's resized
            // method so it can re-lay itself out; the cast assumes the view is always a
            // LauncherScreen, which holds because only screens are wrapped here.
            Container cnt = screen.getParent();
            if (cnt instanceof JViewport)
            {
                ((JViewport) cnt).addChangeListener(new ChangeListener()
                {
                    public void stateChanged(ChangeEvent event)
                    {
                        Object obj = event.getSource();
                        if (obj instanceof JViewport)
                        {
                            ((LauncherScreen) ((JViewport) obj).getView()).resized();
                        }
                    }
                });
            }
        }

        // Form screen sets do not include the employer screen, so it is added as an extra card
        // when the active version needs an employer; this lets amendEmployer show it while the
        // form is open.
        if (frmActiveForm != null && frmActiveForm.getFormType().getActiveFormVersion().isEmployerRequired())
        {
            JScrollPane sp = new JScrollPane(scrEmployer);

            if (bMac)
            {
                sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
                sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
            }

            sp.getVerticalScrollBar().setUnitIncrement(10);
            sp.getHorizontalScrollBar().setUnitIncrement(5);
            sp.getVerticalScrollBar().setBlockIncrement(300);
            sp.getHorizontalScrollBar().setBlockIncrement(0);

            sp.setAutoscrolls(true);
            pnlMain.add(sp, scrEmployer.getID());
        }
    }

    /**
     * Autoset GUI
     */
    void autosetGUI()
    {
        // Both branches apply the same order: enable states first, then menus, toolbar and finally
        // screens, since setScreens reads frmActiveForm to decide whether to add the employer
        // card.
        boolean bFormOpen = (frmActiveForm != null);

        if (bFormOpen)
        {
            mnuFileSave.setEnabled(true);
            mnuFileSaveAs.setEnabled(true);
            mnuFileClose.setEnabled(true);

            mnuOptions.setEnabled(false);

            // While a form is open Options is disabled, so configuration and downloads cannot run
            // against an open form.
            setMenus(frmActiveForm.getMenus());
            setToolbar(frmActiveForm.getToolbar());
            setScreens(frmActiveForm.getScreens());
        }
        else
        {
            mnuFileSave.setEnabled(false);
            mnuFileSaveAs.setEnabled(false);
            mnuFileClose.setEnabled(false);

            mnuOptions.setEnabled(true);

            setMenus(null);
            setToolbar(null);
            setScreens(null);
        }
    }

    /**
     * Set the current screen displayed
     * @param screen Screen to display
     */
    public void displayScreen(LauncherScreen screen)
    {
        // aboutToDisplay runs before the card switch so the screen can refresh its contents before
        // it becomes visible.
        screen.aboutToDisplay();

        layoutMain.show(pnlMain, screen.getID());
    }

    /**
     * Amend employer data
     */
    public void amendEmployer()
    {
        // Determine menu and button enabled states
        mnuFileSave.setEnabled(false);
        // Save, Save As and Close stay off while the employer screen is up; closeEmployerScreen
        // turns them back on when returning to an existing form.
        mnuFileSaveAs.setEnabled(false);
        mnuFileClose.setEnabled(false);

        // Only when amending the employer of an already open form are its menus and buttons
        // disabled; their previous enabled states are stored by index so closeEmployerScreen can
        // restore them in the same order.
        if (frmActiveForm != null && !bEmployerForNewForm)
        {
            Vector vec = frmActiveForm.getMenus();

            // The arrays are sized from the vectors at this moment; if the form later returns more
            // menus or buttons, the restore loop ignores the extra indexes.
            bSavedMenuStates = new boolean[vec.size()];

            for (int i = 0; i < vec.size(); i++)
            {
                JMenu menu = (JMenu) vec.elementAt(i);
                bSavedMenuStates[i] = menu.isEnabled();
                menu.setEnabled(false);
            }

            vec = frmActiveForm.getToolbar();

            bSavedButtonStates = new boolean[vec.size()];

            for (int i = 0; i < vec.size(); i++)
            {
                JButton button = (JButton) vec.elementAt(i);
                bSavedButtonStates[i] = button.isEnabled();
                button.setEnabled(false);
            }
        }

        // Now show screen to amend employer
        bEmployerShowing = true;

        // The employer card must already exist in the panel, which setScreens ensures for forms
        // that need an employer and for the default screens.
        displayScreen(scrEmployer);
    }

    /**
     * Close active form
     */
    public void closeActiveForm()
    {
        // Order matters: the lock on the form's file is released before the form reference is
        // dropped, since afterwards lf_oOpenFile is no longer reachable.
        log.info("closeActiveForm frmActiveForm: " + frmActiveForm);
        
        if (frmActiveForm != null)
        {
            log.debug("frmActiveForm.keepInMemory()=" + frmActiveForm.keepInMemory());
        }

        // stop the lock if currently running
        if (frmActiveForm != null && frmActiveForm.lf_oOpenFile != null)
        {
            log.debug("frmActiveForm.lf_oOpenFile: " + frmActiveForm.lf_oOpenFile);
            // stopLock looks the lock up by the file's path, the same key doLock stored it under.
            stopLock(frmActiveForm.lf_oOpenFile);
        }

        // Clearing the employer file means the next saveEmployer prompts for a file name again.
        fEmployerFile = null;

        // Set previously loaded form
        if (frmActiveForm != null && frmActiveForm.keepInMemory())
        {
            // A form that asks to stay in memory is kept so the next New or Open of the same class
            // can reuse its loaded class instead of creating a new class loader.
            frmPreviousForm = frmActiveForm;
        }
        else
        {
            frmPreviousForm = null;
        }

        // now set reference to form to be null
        frmActiveForm = null;

        // Make GUI changes
        autosetGUI();

        // After autosetGUI has rebuilt the default screens, the home card is shown and the frame
        // repainted.
        displayScreen(scrHome);

        repaint();
    }

    /**
     * Stop locking
     * @param fFile File to unlock
     */
    public void stopLock(File fFile)
    {
        log.info("Stopping lock on fFile: " + fFile);
        
        // The path string is the hashtable key, so the file passed here must resolve to the same
        // getPath as the one given to doLock; an unknown path is ignored.
        String filename = fFile.getPath();
        log.info("htFileLockThreads: " + htFileLockThreads);
        
        // Retrieve locking thread
        LockThread lockThread = (LockThread) htFileLockThreads.remove(filename);

        log.info("lockThread: " + lockThread);
        // setStopped asks the lock thread to end; the entry is already out of the table, so a
        // second stopLock for the same path does nothing.
        if (lockThread != null)
        {
            lockThread.setStopped();
        }
    }

    /**
     * Close employer screen
     * @param bOK TRUE if employer accepted
     */
    void closeEmployerScreen(boolean bOK)
    {
        // No active form means the employer screen was used on its own or for a web form yet to
        // open; any lock held on an opened employer file is released and the file reference
        // cleared.
        if (frmActiveForm == null)
        {
            // Release the lock doFileOpen took on an opened employer file (it used to be kept, so
            // reopening the file reported it locked).
            if (fEmployerFile != null)
            {
                // fEmployerFile was locked in doFileOpen when an employer file was opened on its
                // own; releasing here pairs with that lock.
                stopLock(fEmployerFile);
            }
            fEmployerFile = null;
            // ftToCreate is null when only an employer is edited (File > New / Open > Employer).
            if (bOK && ftToCreate != null && ftToCreate.fvActive.isSharedServices)
            {
                // Accepting the employer for a shared services form continues straight into
                // opening its web form with no data file.
                openWebForm(ftToCreate, null);
            }
            else
            {
                displayScreen(scrHome);
            }
        }
        else if (bEmployerForNewForm && !bOK) // new form cancelled
        {
            // Cancelling the employer for a brand-new form abandons that form entirely and returns
            // to the home screen.
            closeActiveForm();
        }
        else if (!bEmployerForNewForm) // we are amending employer
        {
            // Amending returns to the existing form: the three File items and the saved menu and
            // button states are restored before the form receives the new employer.
            mnuFileSave.setEnabled(true);
            mnuFileSaveAs.setEnabled(true);
            mnuFileClose.setEnabled(true);

            // Set old states
            Vector vec = frmActiveForm.getMenus();
            // Each menu gets the state saved at the same index in amendEmployer; an index past the
            // saved array is skipped by the caught exception, leaving that menu as it is.
            for (int i = 0; i < vec.size(); i++)
            {
                try
                {
                    ((JMenu) vec.elementAt(i)).setEnabled(bSavedMenuStates[i]);
                }
                catch (ArrayIndexOutOfBoundsException ae)
                {
                    // ignore
                }
            }

            // Toolbar buttons are restored the same way, by index from bSavedButtonStates.
            vec = frmActiveForm.getToolbar();
            for (int i = 0; i < vec.size(); i++)
            {
                try
                {
                    ((JButton) vec.elementAt(i)).setEnabled(bSavedButtonStates[i]);
                }
                catch (ArrayIndexOutOfBoundsException ae)
                {
                    // ignore
                }
            }

            // Update with new employer
            frmActiveForm.updateEmployer(oEmployer);

            // Display screen
            displayScreen(frmActiveForm.getActiveScreen());
        }
        else if (bOK)
        { // creating form
            // Remaining case: a new form whose employer was just accepted; the form is initialised
            // with that employer and no file, then the GUI switches to the form's menus and
            // screens.
            frmActiveForm.initForm(this, ftToCreate, oEmployer, null);
            autosetGUI();
            displayScreen(frmActiveForm.getActiveScreen());
        }

        // Cleared on every path so doFileExit no longer asks the employer screen to close.
        bEmployerShowing = false;
    }

    /**
     * Add help for a form
     * @param form Form to attempt to add help for
     */
    public void addHelp(FormVersion form)
    {
        // Failures are silently ignored, so a version without a findable help set is simply
        // installed without help.
        try
        {
            if (form.getHelpsetFilename() != null)
            {
                // The help set is looked up under help/ plus the version's helpset file name, the
                // same path the constructor uses.
                URL url = HelpSet.findHelpSet(null, "help" + "/" + form.getHelpsetFilename());
                HelpSet hsForm = new HelpSet(null, url);
                hsHelpSet.add(hsForm);
            }
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Remove help for a form
     * @param form Form to attempt to remove help for
     */
    public void removeHelp(FormVersion form)
    {
        // Removal matches the merged help set by URL, since the master set holds HelpSet objects
        // rather than file names.
        try
        {
            if (form.getHelpsetFilename() != null)
            {
                // Resolves the same URL that addHelp used, so the equality test below can find the
                // earlier merged set.
                URL url = HelpSet.findHelpSet(null, "help" + "/" + form.getHelpsetFilename());
                Enumeration oEnum = hsHelpSet.getHelpSets();
                HelpSet hsForm = null;
                // Stops at the first match; if none matches, hsForm stays null and the exception
                // from removing it is swallowed.
                while (oEnum.hasMoreElements() && hsForm == null)
                {
                    HelpSet hs = (HelpSet) oEnum.nextElement();
                    if (url.equals(hs.getHelpSetURL()))
                    {
                        hsForm = hs;
                    }
                }
                hsHelpSet.remove(hsForm);
            }
        }
        catch (Exception e)
        {
        }
    }

    /**
     * doFileNew
     */
    void doFileNew()
    {
        // Any open form is closed first; if its close declines, for example over unsaved changes,
        // New is abandoned.
        if (frmActiveForm != null)
        {

            // just close the form, no employer check
            if (!frmActiveForm.close())
            {
                return;
            }

            closeActiveForm();
        }

        // Reset on each New; it is set to true below only when a fresh employer has to be entered
        // for the new form.
        bEmployerForNewForm = false;
        try
        {
            // Rereading the installed forms ensures the dialog reflects forms installed or removed
            // since the last refresh.
            vFormsList.readInstalledForms();
        }
        catch (Exception e)
        {
            log.error("Exception", e);
        }
        // The boolean true shows the dialog in New mode; Open uses false.
        NewOpenDialog newDialog = new NewOpenDialog(this, true, vFormsList);
        if (!newDialog.isOK())
        {
            return;
        }

        FormType formType = newDialog.getForm();

        // A null form type means the user chose to create an employer only; a blank employer goes
        // straight to the employer screen.
        if (formType == null)
        {
            // creating placeholder employer - no form required
            oEmployer = new Employer();
            amendEmployer();
            return;
        }

        FormVersion formVersion = null;

        // P45 forms with more than four versions available, and every P45P3 form, skip version and
        // period selection and always use the latest available version; for example a P45 with
        // latest version 5 opens version 5.
        if (formType.getDataDirectory().equalsIgnoreCase("P45") && formType.getLatestVersionAvailable() > 4
                || formType.getDataDirectory().equalsIgnoreCase("P45P3"))
        {
            // always use the latest available version
            formVersion = formType.getFormVersion(formType.getLatestVersionAvailable());

        }
        else if (formType.getForms().size() > 1 || ((FormVersion) formType.getForms().elementAt(0)).getPeriods().size() > 1)
        {
            // if more than 1 version or period is available then show the
            // period select dialog
            PeriodDialog periodDialog = new PeriodDialog(this, formType);
            // PeriodDialog sets the active version on the form type when accepted, which is why
            // getActiveFormVersion is read after it.
            if (!periodDialog.isOK())
            {
                return;
            }

            formVersion = formType.getActiveFormVersion();
        }
        else
        {
            formVersion = formType.getActiveFormVersion();
        }

        // Check that the installed launcher can run this form version
        log.info("formVersion.getLauncherVersion=" + formVersion.getLauncherVersion());
        // The launcher refuses versions needing a newer launcher before any install or download is
        // offered.
        if (VERSION < formVersion.getLauncherVersion())
        {
            // Prompt with message about current launcher being too old
            JOptionPane.showMessageDialog(this, rbLabels.getString("wrongVersion1") + " " + formVersion.getLauncherVersion() + " "
                    + rbLabels.getString("wrongVersion2"), "", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // An uninstalled version can be installed now; declining or a failed install ends New.
        if (!formVersion.isInstalled())
        {
            log.info("Selected form version not installed, offering install option");
            // options[1], Cancel, is the default button, and response 0 means Install was chosen;
            // closing the dialog returns a value other than 0.
            Object[] options = { rbLabels.getString("install"), rbLabels.getString("cancel") };
            int response = JOptionPane.showOptionDialog(this, rbLabels.getString("notInst1") + rbLabels.getString("notInst2"), "",
                    JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[1]);
            log.debug("open form response: " + response);

            // Any answer other than Install ends New.
            if (response != 0)
            {
                return;
            }
            log.info("User selected to install " + formVersion.getJarFilename());
            if (!doPeriodSelectDownload(formType, formVersion))
            {
                log.warn("PeriodSelectDownload failed");
                return;
            }
        }
        else
        {
            // An installed but outdated release offers an optional upgrade; declining keeps the
            // installed release and continues, while a failed upgrade ends New.
            if (formVersion.getRelease() < formVersion.getReleaseAvailable())
            { // if release is lower than available
                log.info("Upgrade available for form version, offering upgrade option");

                Object[] options = { rbLabels.getString("upgrade"), rbLabels.getString("noupgrade") };
                int response = JOptionPane.showOptionDialog(this, rbLabels.getString("upgrade1") + rbLabels.getString("upgrade2"), "",
                        JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[1]);
                log.debug("open form response: " + response);

                if (response == 0)
                {
                    log.info("User selected to upgrade " + formVersion.getJarFilename());
                    if (!doPeriodSelectDownload(formType, formVersion))
                    {
                        log.warn("PeriodSelectDownload failed");
                        return;
                    }
                }
            }
        }

        // if employer is required put the employer dialog up.
        if (formVersion.isEmployerRequired())
        {
            // Search for employer files
            File dir = new File(oConfig.getEmployersDirectory());
            // The employers directory is created on demand so the listing below does not fail on a
            // first run.
            if (!dir.exists())
            {
                dir.mkdir();
            }

            // Every entry in the directory is offered as an employer, whatever its extension.
            String[] arrEmployers = dir.list();

            EmployerDialog empDialog = null;
            // With no saved employers the dialog is skipped and a new employer is created; with
            // employers present, cancelling the dialog ends New.
            if (arrEmployers != null && arrEmployers.length > 0)
            {
                // Employers available - show list of employers
                empDialog = new EmployerDialog(this, arrEmployers);
                if (!empDialog.isOK())
                {
                    return;
                }
            }

            // Only this branch sets bEmployerForNewForm, which later routes the form through
            // amendEmployer before initForm.
            if (empDialog == null || empDialog.createNew()) // no employer selected - create new
            {
                oEmployer = new Employer();
                bEmployerForNewForm = true;
            }
            else
            {
                // Read employer
                fEmployerFile = new File(oConfig.getEmployersDirectory() + File.separator + empDialog.getSelectedValue());

                // A read failure falls back to a blank employer so the form can still open.
                try
                {
                    EmployerReader reader = new EmployerReader(new XMLReader(new FileInputStream(fEmployerFile)));
                    oEmployer = reader.read();
                }
                catch (Exception e)
                {
                    log.error("Error reading employer data", e);
                    oEmployer = new Employer();
                }
            }
        }

        log.debug("frmActiveForm=" + frmActiveForm);
        if (frmActiveForm != null)
        {
            log.debug("frmActiveForm.keepInMemory()=" + frmActiveForm.keepInMemory());
        }

        // sPreviousForm is refreshed from the kept form if there is one; otherwise it keeps
        // whatever name was last stored.
        if (frmPreviousForm != null)
        {
            sPreviousForm = frmPreviousForm.getClass().getName();
        }

        log.debug("sPreviousForm=" + sPreviousForm);
        log.debug("formVersion.sClassName=" + formVersion.sClassName);

        // Reuse needs both a kept form that still wants to stay in memory and the same class name,
        // compared without case.
        boolean bKeepInMemory = frmPreviousForm != null && frmPreviousForm.keepInMemory();
        // For example a kept form of class a.B and a requested sClassName of a.b match here and
        // allow reuse.
        boolean bPreviousForm = sPreviousForm != null && sPreviousForm.equalsIgnoreCase(formVersion.sClassName);

        log.debug("bKeepInMemory=" + bKeepInMemory);
        log.debug("bPreviousForm=" + bPreviousForm);

        // Shared services forms with an existing employer, or needing none, go to the web form
        // path; a new employer is entered first through the class-loading path below.
        if (formType != null && formType.fvActive != null && !bEmployerForNewForm && formType.fvActive.isSharedServices)
        {
            this.openWebForm(formType, null);
        }
        else
        {

            // Load new form into memory and call init method
            try
            {

                // Reuse creates a fresh instance of the class already loaded, avoiding a second
                // class loader for the same jar.
                if (bKeepInMemory && bPreviousForm)
                {
                    log.debug("setting previously loaded form as active form");
                    log.debug("frmPreviousForm=" + frmPreviousForm);
                    // newInstance needs a public no-argument constructor on the form class.
                    frmActiveForm = (LauncherForm) frmPreviousForm.getClass().newInstance();
                }
                else
                {
                    // load the form class from its jar
                    log.debug("loading new form from classloader");

                    // Builds a jar URL of the form jar:file:<install dir>/<jar file>!/ so the
                    // class loader reads classes from inside the form's jar.
                    String sURL = "file:" + oConfig.getInstallDirectory() + File.separator + formVersion.sJarFilename;
                    URL fileURL = new URL("jar", "", sURL + "!/");

                    // Each load creates a new class loader, so each load gets its own copy of the
                    // form's classes; only the reuse branch above shares a loaded class.
                    URLClassLoader loader = new URLClassLoader(new URL[] { fileURL });
                    Class c = loader.loadClass(formVersion.sClassName);
                    // class instance is created here.
                    frmActiveForm = (LauncherForm) c.newInstance();
                }
            }
            catch (Exception e)
            {
                log.debug("An exception has occured ", e);
                // a form class that fails to load stops New here (the next line used to throw)
                JOptionPane.showMessageDialog(this, rbLabels.getString("formError"), "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }

            // A new employer is entered first; ftToCreate tells closeEmployerScreen which form
            // type to initialise once the employer is accepted.
            if (bEmployerForNewForm)
            {
                ftToCreate = formType;
                amendEmployer();
            }
            else
            {
                // With an existing or no employer the form is initialised at once with no file,
                // and the GUI switches to it.
                frmActiveForm.initForm(this, formType, oEmployer, null);
                autosetGUI();
            }

        }
    }

    /**
     * doFileOpen
     */
    void doFileOpen()
    {

        // As in doFileNew, an open form must agree to close before anything else happens.
        if (frmActiveForm != null)
        {

            if (!frmActiveForm.close())
            {
                return;
            }

            closeActiveForm();
        }

        // false selects Open mode in the dialog.
        NewOpenDialog openDialog = new NewOpenDialog(this, false, vFormsList);
        if (!openDialog.isOK())
        {
            return;
        }

        FormType formType = openDialog.getForm();

        FormVersion formVersion = null;

        // Initialise file dialog
        String dir = null;
        // Title, start folder and filter come from the form type, or from the employers directory
        // with the emp extension when the user chose an employer file.
        String title = "Open ";
        String extension = null;
        String fileDesc = null;

        // A null form type means the user is opening an employer file only.
        if (formType == null)
        {
            // employer file only
            dir = oConfig.getEmployersDirectory();
            title += "Employer";
            extension = "emp";
            fileDesc = "Employer Files";
        }
        else
        {
            // A form's files live in its own subfolder of the data directory, for example <data
            // dir>/P30 for data directory P30.
            dir = oConfig.getDataDirectory() + File.separator + formType.getDataDirectory();
            title += formType.getName();
            extension = formType.getFileExtension();
            fileDesc = formType.getName() + " Files";
        }

        // Show file chooser
        JFileChooser dlgFile = new JFileChooser(dir);
        // The accept-all filter is removed so only files with the form's extension are listed.
        dlgFile.setFileSelectionMode(JFileChooser.FILES_ONLY);
        dlgFile.setDialogTitle(title);
        Filter filter = new Filter(extension, fileDesc);
        dlgFile.removeChoosableFileFilter(dlgFile.getAcceptAllFileFilter());
        dlgFile.addChoosableFileFilter(filter);
        if (dlgFile.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
        {
            return;
        }

        // The chosen file is locked before being read; the lock is kept on success and released
        // through stopLock on the early returns below.
        File fToOpen = dlgFile.getSelectedFile();

        // Lock the file, then obtain form type and employer object from it
        boolean success = doLock(fToOpen);

        // Any runtime exception in the block releases the lock and is rethrown, so a crash while
        // opening does not leave the file locked.
        try
        {

            log.debug("success: " + success);
            // A lock held elsewhere, or one that could not be created or read, stops the open with
            // the locked message.
            if (!success)
            {
                JOptionPane.showMessageDialog(this, rbLabels.getString("locked"), "Error", JOptionPane.ERROR_MESSAGE);

                return;
            }

            // One reader supplies both the file's form version and, further down, its employer
            // data.
            XMLReader xmlReader;
            try
            {
                xmlReader = new XMLReader(new FileInputStream(fToOpen));
            }
            catch (Exception e)
            {
                JOptionPane.showMessageDialog(this, rbLabels.getString("openError"), "Error", JOptionPane.ERROR_MESSAGE);
                stopLock(fToOpen);
                return;
            }
            if (formType != null)
            {
                // Only forms with several versions take the active version from the file; a
                // single-version form always uses its one version.
                if (formType.getForms().size() > 1)
                {
                    formType.setActiveFormVersion(xmlReader.getFormVersion());
                }
                formVersion = formType.getActiveFormVersion();
                log.debug("formVersion.getLauncherVersion()=" + formVersion.getLauncherVersion());
                // Each early return from here on calls stopLock, since the file lock was taken
                // above.
                if (VERSION < formVersion.getLauncherVersion())
                {
                    // Prompt with message about current launcher being too old
                    JOptionPane.showMessageDialog(this,
                            rbLabels.getString("wrongVersion1") + " " + formVersion.getLauncherVersion() + " " + rbLabels.getString("wrongVersion2"),
                            "", JOptionPane.INFORMATION_MESSAGE);
                    stopLock(fToOpen);
                    return;
                }
                // Install and upgrade prompts follow the same rules as in doFileNew, with the lock
                // released whenever the open is abandoned.
                if (!formVersion.isInstalled())
                {
                    Object[] options = { rbLabels.getString("install"), rbLabels.getString("cancel") };
                    int response = JOptionPane.showOptionDialog(this, rbLabels.getString("notInst1") + rbLabels.getString("notInst2"), "",
                            JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[1]);
                    log.debug("open form response: " + response);

                    if (response != 0)
                    {
                        stopLock(fToOpen);
                        return;
                    }
                    log.info("User selected to install " + formVersion.getJarFilename());
                    if (!doPeriodSelectDownload(formType, formVersion))
                    {
                        log.warn("PeriodSelectDownload failed");
                        stopLock(fToOpen);
                        return;
                    }
                }
                else
                {
                    // A successful upgrade or a declined one both continue with the open and keep
                    // the lock.
                    if (formVersion.getRelease() < formVersion.getReleaseAvailable())
                    { // if release is lower than available
                        log.info("Upgrade available for form version " + formVersion.getDownloadPath() + ", offering upgrade option");

                        Object[] options = { rbLabels.getString("upgrade"), rbLabels.getString("noupgrade") };
                        int response = JOptionPane.showOptionDialog(this, rbLabels.getString("upgrade1") + rbLabels.getString("upgrade2"), "",
                                JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[1]);
                        log.debug("open form response: " + response);

                        if (response == 0)
                        {
                            log.info("User selected to upgrade " + formVersion.getJarFilename());
                            if (!doPeriodSelectDownload(formType, formVersion))
                            {
                                log.warn("PeriodSelectDownload failed");
                                stopLock(fToOpen);
                                return;
                            }
                        }
                        // declining the upgrade opens the installed release, so the lock is kept
                        // (it was released here while the file stayed open)
                    }
                }
            }

            // The employer is read from the same reader after the form version, for employer files
            // and for forms that need an employer.
            if (formType == null || formVersion.isEmployerRequired())
            {
                // oEmployer is replaced with the file's employer before any form is initialised
                // with it.
                EmployerReader reader = new EmployerReader(xmlReader);
                oEmployer = reader.read();
            }

            // Shared services forms hand the file to openWebForm, which opens it in the browser
            // form on background threads.
            if (formType != null && formType.fvActive != null && formType.fvActive.isSharedServices)
            {
                this.openWebForm(formType, fToOpen);
            }
            else if (formType == null)
            {
                // employer only
                fEmployerFile = fToOpen;

                // Amend employer
                amendEmployer();
            }
            else
            {

                log.debug("doFileOpen::");
                log.debug("frmActiveForm=" + frmActiveForm);
                if (frmActiveForm != null)
                {
                    log.debug("frmActiveForm.keepInMemory()=" + frmActiveForm.keepInMemory());
                }

                if (frmPreviousForm != null)
                {
                    sPreviousForm = frmPreviousForm.getClass().getName();
                }

                // Load new form into memory and call init method
                log.debug("sPreviousForm=" + sPreviousForm);
                log.debug("formVersion.sClassName=" + formVersion.sClassName);

                boolean bKeepInMemory = frmPreviousForm != null && frmPreviousForm.keepInMemory();
                boolean bPreviousForm = sPreviousForm != null && sPreviousForm.equalsIgnoreCase(formVersion.sClassName);

                log.debug("bKeepInMemory=" + bKeepInMemory);
                log.debug("bPreviousForm=" + bPreviousForm);

                try
                {
                    // Same reuse rule as in doFileNew: a kept form of the same class name gives a
                    // fresh instance of its loaded class.
                    if (bKeepInMemory && bPreviousForm)
                    {
                        log.debug("setting previously loaded form as active form");
                        log.debug("frmPreviousForm=" + frmPreviousForm);
                        // The new instance, not the kept one, becomes active, so no state carries
                        // over from the previous form.
                        frmActiveForm = (LauncherForm) frmPreviousForm.getClass().newInstance();
                    }
                    else
                    {
                        // load the form class from its jar
                        String sURL = "file:" + oConfig.getInstallDirectory() + File.separator + formVersion.sJarFilename;
                        // Same jar URL form as in doFileNew, jar:file:<install dir>/<jar file>!/.
                        URL fileURL = new URL("jar", "", sURL + "!/");

                        URLClassLoader loader = new URLClassLoader(new URL[] { fileURL });
                        Class c = loader.loadClass(formVersion.sClassName);
                        // class instance is created here.
                        frmActiveForm = (LauncherForm) c.newInstance();
                    }
                }
                catch (Exception e)
                {
                    log.debug("An exception occured ", e);
                    // a form class that fails to load stops Open here (the next line used to throw)
                    JOptionPane.showMessageDialog(this, rbLabels.getString("formError"), "Error", JOptionPane.ERROR_MESSAGE);
                    stopLock(fToOpen);
                    return;
                }

                // The form receives the file, which is how closeActiveForm later finds the lock
                // through lf_oOpenFile.
                frmActiveForm.initForm(this, formType, oEmployer, fToOpen);
                autosetGUI();

                // Show frame
                show();
            }

        }
        catch (RuntimeException re)
        {
            // Releases the lock taken above for any runtime exception, then rethrows so the
            // failure still reaches the caller.
            stopLock(fToOpen);
            throw re;
        }

    }

    /**
     * Uses a sibling file named after the data file plus .lck; for /data/P30/a.p30 the lock file
     * is /data/P30/a.p30.lck. Returns true when this launcher now holds the lock or when a stale
     * lock was removed, false when a recent lock exists or any step fails.
     */
    public boolean doLock(File fToOpen)
    {
        // Check for existence of file locking lock
        File fileLock = new File(fToOpen + ".lck");

        log.debug("fileLock exists: " + fileLock.exists());

        // Starts true; each failure branch below only ever sets it to false.
        boolean success = true;

        // No lock file yet: a LockThread is started for it and recorded so stopLock can end it.
        if (!fileLock.exists())
        {
            try
            {
                // Create lock and start thread
                LockThread thread = new LockThread(fileLock);
                thread.start();

                // Keyed by the data file path, not the lock file path; stopLock must be given the
                // data file.
                htFileLockThreads.put(fToOpen.getPath(), thread);

                log.debug("Created lockfile: " + fileLock);
            }
            catch (Exception e)
            {
                success = false;
            }
        }
        else
        {
            log.debug("Lockfile exists: " + fileLock);

            try
            {
                // The first line of an existing lock file is read as a time in milliseconds since
                // the epoch.
                BufferedReader reader = new BufferedReader(new FileReader(fileLock));

                // A missing or non-numeric first line throws and is treated as locked by the catch
                // below.
                long lLockTime = Long.parseLong(reader.readLine());

                reader.close();

                // A lock written up to 600000 ms, ten minutes, ago counts as live; for a lock 11
                // minutes old the difference is 660000, so the file is deleted and the open
                // allowed.
                if (System.currentTimeMillis() - lLockTime <= 600000)
                {
                    success = false;
                }
                else
                {
                    // Lock file is stale - delete it
                    fileLock.delete();
                }
            }
            catch (Exception e)
            {
                success = false;
            }
        }

        return success;
    }

    /**
     * doFileClose
     */
    void doFileClose()
    {
        // The form's close may refuse, for example over unsaved changes; only an accepted close
        // tears the form down.
        if (frmActiveForm != null)
        {
            if (frmActiveForm.close())
            {
                closeActiveForm();
            }
        }
    }

    /**
     * doFileExit
     */
    public void doFileExit()
    {
        // An employer screen with unsaved changes gets the first chance to cancel the exit.
        if (bEmployerShowing && scrEmployer.bModified)
        {
            if (!scrEmployer.close())
            {
                return;
            }
        }

        // Embedded browser forms are told the application is exiting before close is asked, so
        // they can handle that close differently.
        if (frmActiveForm instanceof EmbeddedBrowserForm)
            ((EmbeddedBrowserForm) frmActiveForm).setAboutToExit(true);

        // Force form to close to perform file checks
        if (frmActiveForm == null || frmActiveForm.close())
        {
            // The server is stopped only after the form agreed to close; a failure to stop is
            // logged and shutdown goes on.
            if (embeddedServer != null)
            {
                try
                {
                    embeddedServer.stop();
                }
                catch (Exception e)
                {
                    log.error("Error shutting down embedded server");
                }
            }
            // closeActiveForm releases the form's file lock before the process ends.
            closeActiveForm();
            dispose();
            System.out.println("Shutting down");
            // Exit happens only inside this branch, so a refused close leaves the application
            // running.
            System.exit(0);
        }
    }

    /**
     * doOptionsConfiguration
     */
    void doOptionsConfiguration()
    {
        // The notification flag is captured before the dialog so a change made in it can be
        // detected afterwards.
        boolean checked = oConfig.isUpdateNotificationsEnabled();
        ConfigurationDialog dlg = new ConfigurationDialog(this, oConfig);

        if (dlg.getApplied())
        {
            // Save the config to disk
            try
            {
                // The whole configuration is written back to setup.cfg in the base directory; an
                // IOException is caught with no message.
                ConfigurationWriter writer = new ConfigurationWriter(new XMLWriter(new FileOutputStream(oConfig.getBaseDirectory() + File.separator + "setup.cfg")));
                writer.write(oConfig);
                writer.close();
            }
            catch (IOException e)
            {
            }

            // Only switching notifications on clears the completed flag; switching them off leaves
            // it as it was.
            if (checked != oConfig.isUpdateNotificationsEnabled())
            {
                if (oConfig.isUpdateNotificationsEnabled())
                {
                    oConfig.setUpdateCompleted(false);
                }
            }

            // Reset text
            rbLabels = ResourceBundle.getBundle("Dialogs", new Locale(oConfig.getLanguage().equals("G") ? "GA" : "EN"));
            menuLabels = ResourceBundle.getBundle("Menu", new Locale(oConfig.getLanguage().equals("G") ? "GA" : "EN"));

            // Bundles are reloaded first so redrawGUI and the screens pick up texts in the newly
            // chosen language.
            redrawGUI();

            scrHome.redrawGUI();
            scrDownload.redrawGUI();
            scrEmployer.redrawGUI();
        }
    }

    /**
     * Redraw GUI after locale change
     */
    void redrawGUI()
    {
        // Reapplies each menu and tooltip text from the reloaded bundles, using the same keys
        // initGUI used.
        mnuFile.setText(menuLabels.getString("m_file"));

        mnuFileNew.setText(menuLabels.getString("m_new"));

        mnuFileOpen.setText(menuLabels.getString("m_open"));

        mnuFileSave.setText(menuLabels.getString("m_save"));

        mnuFileSaveAs.setText(menuLabels.getString("m_save_as"));

        mnuFileClose.setText(menuLabels.getString("m_close"));

        mnuFileExit.setText(menuLabels.getString("m_exit"));

        mnuOptions.setText(menuLabels.getString("m_options"));

        mnuOptionsConfig.setText(menuLabels.getString("m_config"));

        mnuOptionsDownload.setText(menuLabels.getString("m_download"));

        mnuHelp.setText(menuLabels.getString("m_help"));

        mnuHelpContents.setText(menuLabels.getString("m_contents"));

        mnuHelpAbout.setText(menuLabels.getString("m_about"));

        tlNew.setToolTipText(rbLabels.getString("newForm") + " ");

        tlOpen.setToolTipText(rbLabels.getString("existForm"));

        tlDownload.setToolTipText(rbLabels.getString("download"));

        tlHelp.setToolTipText(rbLabels.getString("help"));

        // Rebuilds the default toolbar; this runs only from Options, which is disabled while a
        // form is open, so no form buttons are lost.
        setToolbar(null);

        validate();

        ResourceBundle homeLabels = ResourceBundle.getBundle("HomeScreen", new Locale(oConfig.getLanguage().equals("G") ? "GA" : "EN"));

        setTitle(homeLabels.getString("title"));
        repaint();
    }

    /**
     * doOptionsDownload
     */
    void doOptionsDownload()
    {
        displayScreen(scrDownload);
    }

    /**
     * doHelpAbout
     */
    void doHelpAbout()
    {
        new AboutDialog(this, oConfig);
    }

    /**
     * Set employer object
     * @param employer Employer object to set
     */
    void setEmployer(Employer employer)
    {
        oEmployer = employer;
    }

    /**
     * Save employer
     * @param employer Employer object to save
     * @return TRUE if employer saved OK
     */
    boolean saveEmployer(Employer employer)
    {
        // With no current employer file the user picks one, starting from <employers
        // dir>/<employer number>.emp; an employer opened from a file is written back to that file
        // without asking.
        if (fEmployerFile == null)
        {
            // For employer number 1234567A the suggested file is <employers dir>/1234567A.emp.
            fEmployerFile = new File(oConfig.getEmployersDirectory() + System.getProperty("file.separator") + employer.getEmployerNumber() + ".emp");
            boolean loop = false;
            // The chooser repeats while the user declines to overwrite an existing file;
            // cancelling clears fEmployerFile and returns false.
            do
            {
                // Show file chooser
                JFileChooser dlgFile = new JFileChooser(oConfig.getEmployersDirectory());
                dlgFile.setFileSelectionMode(JFileChooser.FILES_ONLY);
                dlgFile.setDialogTitle("Save Employer As");
                dlgFile.setSelectedFile(fEmployerFile);
                Filter filter = new Filter("emp", "Employer Files");
                dlgFile.removeChoosableFileFilter(dlgFile.getAcceptAllFileFilter());
                dlgFile.addChoosableFileFilter(filter);
                if (dlgFile.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
                {
                    fEmployerFile = null;
                    return false;
                }

                // Reset on each pass so an accepted overwrite or a new file ends the loop.
                loop = false;

                fEmployerFile = dlgFile.getSelectedFile();

                // Only an existing file triggers the overwrite question; choosing No sets loop and
                // reopens the chooser.
                if (fEmployerFile.exists())
                {
                    int iYesNo = JOptionPane.showConfirmDialog(this, "This file already exists. Overwrite?", "Confirm", JOptionPane.YES_NO_OPTION);

                    if (iYesNo == JOptionPane.NO_OPTION)
                    {
                        loop = true;
                    }
                    else
                    {
                        loop = false;
                    }
                }
            }
            while (loop);
        }

        // Try to write
        try
        {
            // Any exception while writing is logged and reported as false, leaving oEmployer
            // unchanged.
            EmployerWriter writer = new EmployerWriter(new XMLWriter(new FileOutputStream(fEmployerFile)));
            writer.write(employer);
            writer.close();
            // oEmployer is updated only after a successful write.
            oEmployer = employer;
            return true;
        }
        catch (Exception e)
        {
            log.debug("error saving employer");
            return false;
        }
    }

    /**
     * getConfiguration
     * @return Configuration
     */
    public Configuration getConfiguration()
    {
        return oConfig;
    }

    /**
     * getFormsList
     * @return FormsList that contains list of registered forms
     */
    FormsList getFormsList()
    {
        return vFormsList;
    }

    /**
     * getPrintJob
     * @param sTitle Title for print job
     * @return PrintJob
     */
    PrintJob getPrintJob(String sTitle)
    {
        // Returns null when the user cancels the print dialog, as Toolkit.getPrintJob does.
        return getToolkit().getPrintJob(this, sTitle, null);
    }

    /**
     * Get a vector of tax scale classes for a tax period
     * @param period Period object
     * @return Vector of tax scale classes of type PRSIClass
     */
    Vector getPRSIClassesForPeriod(Period period)
    {
        // Returns null for a period with no class list in forms.cfg.
        return (Vector) htPRSIClasses.get(period);
    }

    /**
     * Save form and PRSI class lists to the forms.cfg file
     */
    public void saveFormsList()
    {
        try
        {
            // Writes PRSI class lists and forms list into the same forms.cfg that the constructor
            // reads; an IOException is only logged.
            LauncherInfoWriter writer = new LauncherInfoWriter(new XMLWriter(new FileOutputStream(oConfig.getBaseDirectory() + File.separator + "forms.cfg")));
            writer.write(htPRSIClasses);
            writer.write(vFormsList);
            writer.close();
        }
        catch (IOException e)
        {
            log.error("IO Exception ", e);
        }
    }

    /**
     * Invoked whenever a form is added or removed so as to get an accurate list of installed forms.
     */
    void refreshInstalledFormsList()
    {
        /*
         * allows older versions to be shown in the new/open dialogs along with the latest
         */
        vFormsList.readInstalledForms();
        
        
        // The steps run in this order: old definitions are removed, a new provider is built over
        // the current jars, property sources are added to it, and only then are definitions
        // created, since creation uses that provider.
        unRegisterAllCalculationDefinitions();
        createCalculationDefinitionProvider();
        registerAllCalculationPropertySources();
        registerAllCalculationDefinitions();
    }

    /**
     * De-registers all the calculation definitions currently registered with the
     * calculation engine.
     */
    private void unRegisterAllCalculationDefinitions()
    {
        // Removes every registered definition by URI so none points into a jar that is no longer
        // installed.
        Engine engine = Engine.getEngine();
        List calcDefs = engine.getRegisteredCalculationDefinitions();
        
        // Iterates by index over the list returned before any removal and deregisters each URI in
        // turn.
        for (int i = 0; i < calcDefs.size(); i++)
        {
            CalculationDefinition calcDef = (CalculationDefinition) calcDefs.get(i);
            String sCalcURI = calcDef.getURI();

            engine.deregisterCalculationDefinition(sCalcURI);
        }
        // A non-empty list after the loop is only logged at debug level.
        if (engine.getRegisteredCalculationDefinitions().size() > 0)
        {
            log.debug("All calculation Definitions have not been removed!!!");
        }
    }
    
    /**
     * Creates a Calculation Definition provider, replacing any previous instance,
     * which searches the jars of the installed forms that do calculations for
     * calculation definitions. These are used when the Calculation Engine is executed.
     */
    private void createCalculationDefinitionProvider()
    {
        
        // create a list of relevant jar files
        List lstURLs = new ArrayList();
        // Collects one jar URL per form version that declares calculations; versions without
        // calculations are left out of the provider.
        Iterator iterFormTypes = vFormsList.iterator();
        while (iterFormTypes.hasNext())
        {
            FormType form = (FormType) iterFormTypes.next();
            Iterator iterVersions = form.getForms().iterator();
            while (iterVersions.hasNext())
            {
                FormVersion version = (FormVersion) iterVersions.next();
                // Multiple versions each add their own jar, so definitions from every installed
                // version are searchable.
                if (version.getCalculations().size() > 0)// if this form does any calculations
                {
                    try
                    {
                        // Same jar:file:<install dir>/<jar>!/ form used elsewhere; a malformed URL
                        // is logged and that jar skipped.
                        lstURLs.add(new URL("jar", "", "file:" + oConfig.getInstallDirectory() + File.separator + version.getJarFilename() + "!/"));
                    }
                    catch (MalformedURLException e)
                    {
                        log.error("Exception", e);
                    }    
                }

            }
        }
        // create the calculation definition provider
        CalculationDefinitionProvider calcProvider = new URLCalculationDefinitionProvider((URL[]) lstURLs.toArray(new URL[0]));
        // registers the calculation definition provider with the calculation Engine
        Engine.getEngine().setCalculationDefinitionProvider(calcProvider);
    }    
    
    /**
     * Register the PropertiesSource for each Calculation in the installed forms
     */
    private void registerAllCalculationPropertySources()
    {
        // Fetches the provider set by createCalculationDefinitionProvider; the null argument asks
        // for the engine's provider without naming a calculation.
        CalculationDefinitionProvider calcProvider = Engine.getEngine().getCalculationDefinitionProvider(null);
        log.debug("In registerAllCalculationPropertySources() the provider is " + calcProvider);
        
        Iterator iterFormTypes = vFormsList.iterator();
        while (iterFormTypes.hasNext())
        {
            FormType form = (FormType) iterFormTypes.next();
            Iterator iterVersions = form.getForms().iterator();
            while (iterVersions.hasNext())
            {
                FormVersion version = (FormVersion) iterVersions.next();
                Iterator iterCalculations = version.getCalculations().iterator();
                while (iterCalculations.hasNext())
                {
                    try
                    {
                        // Each calculation gets a properties source built from its version's jar,
                        // its properties path and its URI.
                        Calculation calculation = (Calculation) iterCalculations.next();
                        // load the property sources for this calculation
                        PropertiesSource ps = new URLPropertiesSource(new URL("jar", "", "file:" + oConfig.getInstallDirectory() + File.separator + version.getJarFilename() + "!/"), calculation.getPropertiesPath(), calculation
                                .getURI());
                        // Sources are attached to the provider so the definitions created in the
                        // next step can read their properties.
                        calcProvider.addPropertiesSource(ps);
                    }
                    catch (MalformedURLException e)
                    {
                        log.error("Exception", e);
                    }
                }
            }
        }
    }

    /**
     * Registers all the calculation definitions contained in the currently 
     * installed forms with the Calculation Engine 
     */
    private void registerAllCalculationDefinitions()
    {
        // Every calculation of every version is registered under its URI; a failure for one
        // calculation is logged and the rest still register.
        Engine engine = Engine.getEngine();
        CalculationDefinitionProvider calcProvider = engine.getCalculationDefinitionProvider(null);
        log.debug("In registerAllCalculationDefinitions() the provider is " + calcProvider);
        
        Iterator iterFormTypes = vFormsList.iterator();
        while (iterFormTypes.hasNext())
        {
            FormType form = (FormType) iterFormTypes.next();
            Iterator iterVersions = form.getForms().iterator();
            while (iterVersions.hasNext())
            {
                FormVersion version = (FormVersion) iterVersions.next();
                Iterator iterCalculations = version.getCalculations().iterator();
                while (iterCalculations.hasNext())
                {
                    try
                    {
                        Calculation calculation = (Calculation) iterCalculations.next();
                        // Definitions come from the provider built over the installed jars, so a
                        // calculation whose jar is missing fails here and is logged.
                        CalculationDefinition calcDef = calcProvider.createCalculationDefinition(calculation.getURI(), null);
                        // The URI is both the lookup key for the provider and the key the engine
                        // registers the definition under.
                        engine.registerCalculationDefinition(calculation.getURI(), calcDef);
                    }
                    catch (Exception e)
                    {
                        log.error("Exception", e);
                    }
                }
            }
        }
    }
    
    /**
     * closeDownloadScreen
     */
    void closeDownloadScreen()
    {
        displayScreen(scrHome);
    }

    /**
     * actionPerformed
     *
     * @param event ActionEvent
     */
    public void actionPerformed(ActionEvent event)
    {
        // Sources are compared by identity with the stored menu items and buttons; Help Contents
        // and the Help button use their own listeners and never reach this method.
        Object oSource = event.getSource();
        if (oSource == mnuFileExit)
        {
            doFileExit();
        }
        else if (oSource == mnuFileNew || oSource == tlNew)
        {
            doFileNew();
        }
        else if (oSource == mnuFileOpen || oSource == tlOpen)
        {
            doFileOpen();
        }
        else if (oSource == mnuFileSave && frmActiveForm != null)
        {
            // Save, Save As and Close act only with a form open; otherwise they fall through to
            // the final warning.
            frmActiveForm.save();
        }
        else if (oSource == mnuFileSaveAs && frmActiveForm != null)
        {
            frmActiveForm.doSaveAs();
        }
        else if (oSource == mnuFileClose && frmActiveForm != null)
        {
            doFileClose();
        }
        else if (oSource == mnuOptionsDownload || oSource == tlDownload)
        {
            doOptionsDownload();
        }
        else if (oSource == mnuOptionsConfig)
        {
            doOptionsConfiguration();
        }
        else if (oSource == mnuHelpAbout)
        {
            doHelpAbout();
        }
        else
        {
            // should not reach here
            log.warn("Action could not be determined. " + oSource.toString());
        }
    }

    /**
     *
     * getMnuFileClose
     * @return JMenuItem
     */
    public JMenuItem getMnuFileClose()
    {
        return mnuFileClose;
    }

    /**
     * getMnuFileSave
     *
     * @return JMenuItem
     */
    public JMenuItem getMnuFileSave()
    {
        return mnuFileSave;
    }

    /**
     * getMnuFileSaveAs
     *
     * @return JMenuItem
     */
    public JMenuItem getMnuFileSaveAs()
    {
        return mnuFileSaveAs;
    }

    /**
     * getMnuOptions
     *
     * @return JMenu
     */
    public JMenu getMnuOptions()
    {
        return mnuOptions;
    }

    /**
     * getMnuFile
     *
     * @return JMenu
     */
    public JMenu getMnuFile()
    {
        return mnuFile;
    }

    /**
     * getMnuHelp
     *
     * @return JMenu
     */
    public JMenu getMnuHelp()
    {
        return mnuHelp;
    }

    /**
     * getToolBar
     *
     * @return JToolBar
     */
    public JToolBar getToolBar()
    {
        return toolBar;
    }

    /**
     * main
     *
     * @param args array of arguments
     */
    public static void main(String[] args)
    {
    	// A logging setup failure is printed and the launcher still starts.
    	try
       	{
            Launcher.setLogging();
        }
       	catch (Exception ie)
       	{
      		  System.err.print("Unable to configure Log4J: "+ie);
       	}
        
        // The constructor builds and shows the window itself, so no reference needs keeping.
        new Launcher();
    }
    
    
    /**
     * Loads log4j settings from config/launcher/offline-launcher.properties relative to the
     * working directory, applies all of its properties through PropertyConfigurator, and then
     * installs the log4j factory for the calculation library's logging.
     */
    public static void setLogging()
    {
    	
    	// configure logger from the properties file in the config/launcher directory
        File file = new File(LOG4J_CONFIG);
        // A missing file is only printed here; the Config created below then receives a null
        // stream.
        InputStream is = null;
        
        try
		{
			is = new BufferedInputStream(new FileInputStream(file));
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		
       	 
       	Config config = null;
       	
       	try
		{
			// The properties file is read through the library's Config so that getAll can hand
			// every entry to log4j at once.
			config= new Config(new ConfigInputStreamProvider(is));
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
       	
        
        // Passes every loaded property to log4j in one call.
        PropertyConfigurator.configure(config.getProvider().getAll());
        // Installed after log4j is configured, so logs created through the library use the
        // settings just applied.
        LogFactory.setInstance(new Log4JLogFactory());
      	
    }

    /**
     * Runs on the calling thread only long enough to create the loading dialog and start two
     * background threads: one shows the dialog and disables the frame, the other starts the server
     * and the browser form. Any Throwable while doing so shows an error and exits the application.
     */
    void openWebForm(FormType formType, File fileToOpen)
    {
        // start up the embedded server and the browser
        try
        {

            // Without an active form version there is nothing to serve, so the form is closed and
            // the home screen shown.
            if (formType.fvActive != null)
            {
                // Show text dialog box while the page is loading.
                JDialog dialog = null;
                String dialogMessage = rbLabels.getString("loading");
                // The third TextDialog argument is false when OSUtils reports a Mac and true
                // otherwise.
                if (OSUtils.isMac())
                {
                    dialog = new TextDialog(this, dialogMessage, false);
                }
                else
                {
                    dialog = new TextDialog(this, dialogMessage, true);
                }

                // The dialog is shown from its own thread, so this method returns without waiting
                // for it.
                Thread openDialogThread = new Thread(new StartPageLoadingDialogThread(this, dialog));
                openDialogThread.start();

                // Start the server and browser form in a separate thread
                Thread startServerAndBrowserThread = new Thread(new StartServerAndBrowserThread(formType, fileToOpen, dialog, this));
                // Server start and browser loading run concurrently with the dialog thread, off
                // the calling thread.
                startServerAndBrowserThread.start();
            }
            else
            {
                // The message is logged in English while the user sees the localized internalError
                // text.
                String msg = "Shared services form could not be loaded";
                log.error(msg);
                JOptionPane.showMessageDialog(this, rbLabels.getString("internalError"), "Error", JOptionPane.ERROR_MESSAGE);
                closeActiveForm();
                displayScreen(scrHome);
            }

        }
        catch (Throwable t)
        {
            // A failure here ends the application through doFileExit, which may still be refused
            // by an open form's close.
            String msg = "The embedded server or browser could not be initialised. Application will exit.";
            log.error(msg, t);
            JOptionPane.showMessageDialog(this, rbLabels.getString("internalError"), "Error", JOptionPane.ERROR_MESSAGE);
            doFileExit();
        }
    }

    /**
     * Starts the server at most once per war file: the first shared services form starts it, a
     * form with a different war file stops and restarts it, and a form with the same war file
     * reuses the running one. Any failure is rethrown as LauncherRuntimeException.
     */
    private void startEmbeddedServer(FormType formType)
    {
        FormVersion formVersion = formType.fvActive;
        try
        {
            // The server is kept in a field across forms, so only the first shared services form
            // reaches this branch.
            if (embeddedServer == null)
            {
                // the embedded server gets started once the first
                // shared services form is opened.
                startServer(formType);
            }
            else if (!embeddedServer.getLoadedWarFile().equals(formVersion.getWarFilename()))
            {
                // a different war file is needed - restart the server
                embeddedServer.stop();
                startServer(formType);
            }
        }
        catch (Exception e)
        {
            String msg = "The embedded server could not be started";
            log.error(msg, e);
            throw new LauncherRuntimeException(msg);
        }
    }

    /**
     * Sets the form's system properties, then creates a Jetty-based server from the configuration
     * and starts it with the version's war file, the install directory and the context path.
     */
    private void startServer(FormType formType) throws Exception
    {
        // Properties are set before the server starts, so the web application finds them when it
        // starts up.
        setSharedServicesSystemProperties(formType);
        // A new server object replaces the field; startEmbeddedServer has already stopped any
        // previous one.
        embeddedServer = new JettyEmbeddedServer(oConfig);
        embeddedServer.start(formType.fvActive.getWarFilename(), getConfiguration().getInstallDirectory(), formType.fvActive.getContextPath());
    }

    /**
     * Loads the version's browser form class from its jar, points it at the server's actual port
     * and the configured locale, initialises it with the optional file and makes it the active
     * form. Failures are rethrown as LauncherRuntimeException for the calling thread to handle.
     */
    private void startEmbeddedBrowser(FormType formType, File fileToOpen)
    {

        // Now start the browser form.
        FormVersion formBrowser = formType.fvActive;

        String formClass = formBrowser.getBrowserFormClass();
        try
        {
            log.debug("Loading Embedded BrowserForm class: " + formClass);

            // With no server running nothing is loaded, and frmActiveForm keeps its previous
            // value.
            if (embeddedServer != null)
            {
                // The class named by getBrowserFormClass comes from the version's own jar through
                // a new class loader.
                browserForm = (BrowserForm) loadClass(formBrowser.sJarFilename, formClass);
                browserForm.setFormVersion(formBrowser);
                // The effective port is the one the server actually listens on, so the browser
                // form connects to the running server.
                browserForm.setListenPort(embeddedServer.getEffectivePort());
                browserForm.setLocale(this.getConfiguration().getLocale());
                browserForm.init(this, formType, fileToOpen);
                // Assigning the browser form as the active form is what lets closeActiveForm,
                // doFileExit and autosetGUI treat it like a loaded form.
                frmActiveForm = (EmbeddedBrowserForm) browserForm;
            }

        }
        catch (Exception e)
        {
            String msg = "The embedded browser could not be started";
            log.error(msg, e);
            throw new LauncherRuntimeException(msg);
        }
    }

    /**
     * Creates a fresh URLClassLoader over jar:file:<install dir>/<jar>!/, loads the named class
     * through it and instantiates it with its no-argument constructor.
     */
    private Object loadClass(String jarName, String className) throws Exception
    {
        Object instance = null;
        log.debug("Loading new class. Class: " + className + ", JAR: " + jarName);
        String sURL = "file:" + oConfig.getInstallDirectory() + File.separator + jarName;
        URL fileURL = new URL("jar", "", sURL + "!/");

        // A new loader per call means each browser form load gets its own copy of the jar's
        // classes.
        URLClassLoader loader = new URLClassLoader(new URL[] { fileURL });
        Class cls = loader.loadClass(className);
        // The cast requires the class to be an EmbeddedBrowserForm; any other class fails here
        // with a ClassCastException.
        instance = (EmbeddedBrowserForm) cls.newInstance();

        return instance;
    }

    /**
     * Publishes, as a JVM system property, the path of the properties file the form's web
     * application should read. The form11 version 8 case uses a fixed name and file; otherwise the
     * name comes from the version, the form or a default pattern, and the file from the mapped
     * form name.
     */
    private void setSharedServicesSystemProperties(FormType formType)
    {
        // Version 8 of the form11 data directory uses one fixed property name and file. With base
        // /opt/ros and getVersion() giving 8,
        // ie.ixtetec.assessing.sharedservices.online.properties is set to
        // /opt/ros/config/form11v8/assessing-sharedservices.properties.
        if (formType.getDataDirectory().equalsIgnoreCase("form11") && formType.fvActive.nVersion == 8)
        {
            // The version test reads the nVersion field, while the path below uses getVersion.
            String name = "ie.ixtetec.assessing.sharedservices.online.properties";
            StringBuffer valueBuf = new StringBuffer(oConfig.getBaseDirectory());
            valueBuf.append(File.separator);
            valueBuf.append("config");
            valueBuf.append(File.separator);
            valueBuf.append(formType.getDataDirectory());
            valueBuf.append("v");
            valueBuf.append(formType.fvActive.getVersion());
            valueBuf.append(File.separator);
            valueBuf.append("assessing-sharedservices.properties");

            String value = valueBuf.toString();

            log.debug("Setting the system property, Name:" + name + ", Value: " + value);
            System.setProperty(name, value);
        }
        else
        {
            // Starts empty and is always replaced by the branch below before use.
            String formNameMapping = "";

            // map the data directory to the form name where a mapping exists
            if (CtSharedServices.formTypeMap.containsKey(formType.getDataDirectory()))
            {
                // The shared map turns a data directory into the form name used in property names
                // and file names; without an entry the data directory itself is used.
                formNameMapping = (String) CtSharedServices.formTypeMap.get(formType.getDataDirectory());
            }
            else
            {
                formNameMapping = formType.getDataDirectory();
            }

            // The name of the system property may be contained in the form type if
            // the name of the property is not going to be in the following format
            // ie.ixtetec.assessing.sharedservices.online.<formNameMappping>v<version>.properties
            String name;
            // The property name is chosen in this order: the version's properties key, then a
            // non-blank form properties file name, then the default pattern. For data directory
            // abc with no mapping at version 3, the default is
            // ie.ixtetec.assessing.sharedservices.online.abcv3.properties.
            if (formType.fvActive.getPropertiesKey() != null)
            {
                // A different property name for this form version.
                name = formType.fvActive.getPropertiesKey();
            }
            else if (formType.getFormPropertiesFileName() != null && formType.getFormPropertiesFileName().trim().length() > 0)
            {
                // A full properties file name associated with this form,
                // the same for all versions of the form.
                name = formType.getFormPropertiesFileName();
                if (log != null && log.isDebugEnabled())
                    log.debug("name: " + name);
            }
            else
            {
                // default property name format
                StringBuffer sbName = new StringBuffer("ie.ixtetec.assessing.sharedservices.online.");
                sbName.append(formNameMapping);
                sbName.append("v");
                sbName.append(formType.fvActive.getVersion());
                sbName.append(".properties");
                name = sbName.toString();
            }

            // The value is always built the same way whatever name was chosen; for base /opt/ros,
            // data directory abc with no mapping and version 3 it is
            // /opt/ros/config/abcv3/sharedservices-abcv3.properties.
            StringBuffer valueBuf = new StringBuffer(oConfig.getBaseDirectory());
            valueBuf.append(File.separator);
            valueBuf.append("config");
            valueBuf.append(File.separator);
            valueBuf.append(formType.getDataDirectory());
            valueBuf.append("v");
            valueBuf.append(formType.fvActive.getVersion());
            valueBuf.append(File.separator);
            // The folder uses the data directory while the file name uses the mapped form name, so
            // they differ only when the map has an entry.
            valueBuf.append("sharedservices-");
            valueBuf.append(formNameMapping);
            valueBuf.append("v");
            valueBuf.append(formType.fvActive.getVersion());
            valueBuf.append(".properties");

            log.debug("Setting the system property, Name:" + name + ", Value: " + valueBuf.toString());
            System.setProperty(name, valueBuf.toString());
        }
    }

    private String getSharedServicesPropertyName(FormType formType)
    {
        return null;
    }

    private String getSharedServicesPropertyFile(FormType formType)
    {
        return null;
    }

    /**
     * This class is responsible for starting an embedded server and a browser
     * form
     *
     */
    private class StartServerAndBrowserThread implements Runnable
    {
        /**
         * Fields are filled once in the constructor and read only by run.
         */
        private FormType formType;
        private File fileToOpen;
        private JDialog dialog;
        private Launcher launcher;

        public StartServerAndBrowserThread(FormType formType, File fileToOpen, JDialog dialog, Launcher owner)
        {
            this.formType = formType;
            this.fileToOpen = fileToOpen;
            this.dialog = dialog;
            this.launcher = owner;
        }

        /**
         * Runs off the calling thread so the server start and browser load do not block it while
         * the loading dialog is up.
         */
        public void run()
        {
            // Server first, then browser, since the browser form needs the server's effective
            // port.
            try
            {
                // Start embedded server
                startEmbeddedServer(formType);

                // Start embedded browser.
                startEmbeddedBrowser(formType, fileToOpen);

                // Close the loading dialog once the page has been loaded
                Thread closeDialogThread = new Thread(new StopPageLoadingDialogThread(launcher, dialog));
                // The dialog is closed from a further thread, which polls until the page has
                // loaded.
                closeDialogThread.start();
            }
            catch (Exception e)
            {
                // Any exception from either start step shows the formError message and tries to
                // exit the application.
                String msg = "The embedded browser or server could not be started. Application will exit";
                log.error(msg, e);
                JOptionPane.showMessageDialog(launcher, rbLabels.getString("formError"), "Error", JOptionPane.ERROR_MESSAGE);
                doFileExit();
            }
        }
    }

    /**
     * Disables the launcher frame and shows the loading dialog centred over it;
     * StopPageLoadingDialogThread later hides the dialog and enables the frame again.
     */
    private class StartPageLoadingDialogThread implements Runnable
    {
        private JDialog dialog;
        private Launcher launcher;

        public StartPageLoadingDialogThread(Launcher owner, JDialog dialog)
        {
            this.launcher = owner;
            this.dialog = dialog;
        }

        /**
         * Disabling the frame keeps the user from starting other actions while the web form loads.
         */
        public void run()
        {
            launcher.setEnabled(false);

            if (dialog != null)
            {
                Point location = launcher.getLocation();
                Dimension size1 = launcher.getSize();
                dialog.pack();
                Dimension size2 = dialog.getSize();
                // Centres the dialog on the frame: for a frame at (100, 50) sized 1000 by 800 and
                // a dialog of 300 by 100 the dialog goes to (450, 400).
                dialog.setLocation(location.x + (size1.width - size2.width) / 2, location.y + (size1.height - size2.height) / 2);
                dialog.setVisible(true);
            }
        }
    }

    /**
     * Waits for the browser form to report its page loaded, then checks for JavaScript, and
     * finally hides the loading dialog and re-enables and raises the launcher frame. A timeout or
     * other failure shows formError and tries to exit.
     */
    private class StopPageLoadingDialogThread implements Runnable
    {
        /**
         * Used with POLLING_DELAY to report the limit in the timeout message: 120 times 500 ms is
         * 60000 ms.
         */
        private static final int MAX_NUMBER_OF_RETRIES = 120;
        private final static int POLLING_DELAY = 500;

        private JDialog dialog;
        private Launcher launcher;

        public StopPageLoadingDialogThread(Launcher owner, JDialog dialog)
        {
            this.dialog = dialog;
            this.launcher = owner;
        }

        /**
         * Nothing happens without both a dialog and a loaded browser form; in that case the frame
         * stays as the start thread left it.
         */
        public void run()
        {
            // browserForm is the launcher field set by startEmbeddedBrowser before this thread is
            // started.
            if (dialog != null && browserForm != null)
            {
                try
                {
                    int retryCount = 0;
                    // Polls every 500 ms; the count is checked before each sleep and the wait
                    // gives up once it passes 120, after 121 sleeps, about 60.5 seconds.
                    while (!browserForm.isPageLoaded())
                    {
                        // The dialog is hidden here before throwing, and the finally block hides
                        // and disposes it again.
                        if (retryCount > 120)
                        {
                            // the total time allocated to page load the form has been exceeded
                            dialog.setVisible(false);
                            dialog.dispose();
                            throw new LauncherRuntimeException("Form could not be loaded");
                        }

                        // Sleeping between polls keeps the wait from spinning; an interrupt lands
                        // in the catch below like a timeout.
                        Thread.sleep(POLLING_DELAY);
                        retryCount++;
                    }
                    // When the page has been loaded fully, check for the JavaScript which is required for the applet jvm.
                    browserForm.checkForJavaScript();
                }
                catch (Exception e)
                {
                    // The same warning is logged for any exception in the block, including one
                    // from checkForJavaScript.
                    log.warn("The time to load a form has exceeded the maximum time allowed: " + (long) MAX_NUMBER_OF_RETRIES * (long) POLLING_DELAY + " milliseconds", e);

                    JOptionPane.showMessageDialog(launcher, rbLabels.getString("formError"), "Error", JOptionPane.ERROR_MESSAGE);

                    doFileExit();
                }
                finally
                {
                    // Runs after success and failure alike, so the frame is re-enabled and brought
                    // to front whenever the dialog existed.
                    dialog.setVisible(false);
                    dialog.dispose();
                    launcher.setEnabled(true);
                    launcher.toFront();
                }
            }
        }
    }

    /**
     * Turns update notifications on, marks the update as not completed and saves the configuration
     * to setup.cfg; a write failure is logged and the in-memory settings stay changed.
     */
    public void enableUpdates()
    {
        log.info("Setting Updates Enabled");
        oConfig.setUpdateNotificationsEnabled(true);
        oConfig.setUpdateCompleted(false);

        try
        {
            // Same setup.cfg path and writer as doOptionsConfiguration.
            ConfigurationWriter writer = new ConfigurationWriter(new XMLWriter(new FileOutputStream(oConfig.getBaseDirectory() + File.separator + "setup.cfg")));
            writer.write(oConfig);
            writer.close();
        }
        catch (IOException e)
        {
            log.error("IOException while writing configuration details to file", e);
        }
    }

    /**
     * Installs or upgrades a form version with a progress dialog and returns whether it succeeded.
     * On success the installed forms and calculation definitions are refreshed and the version's
     * help is merged; on any failure an error message is shown and false returned.
     */
    boolean doPeriodSelectDownload(FormType form, FormVersion version)
    {
        log.debug("Entering:doPeriodSelectDownload." + version.getDownloadPath());
        boolean bSuccess = false;
        try
        {
            // For an upgrade the old help set is removed first, so addHelp below can merge the new
            // one without a duplicate.
            if (version.isInstalled())
            {
                removeHelp(version);
            }

            // The progress dialog is hidden after the install or after the version refusal, but
            // not when an exception skips that line.
            ROSProgress dlgProgress = new ROSProgress(this, "Installing " + form.getName());
            log.debug("Launcher.VERSION=" + VERSION);
            log.debug("version.getLauncherVersion()=" + version.getLauncherVersion());
            // the launcher is too old for this form version
            if (VERSION < version.getLauncherVersion())
            {
                JOptionPane.showMessageDialog(this, rbLabels.getString("upgrade3"), "Downloading ROS Offline Form", JOptionPane.INFORMATION_MESSAGE);
                bSuccess = false;
            }
            else
            {
                // The configuration performs the actual download and install and reports the
                // outcome.
                bSuccess = getConfiguration().install(form, dlgProgress);
            }

            dlgProgress.setVisible(false);
        }
        catch (Exception e)
        {
            log.error("Error while installing form", e);
        }

        // An exception leaves bSuccess false, so it ends in the same error message as a failed
        // install.
        if (bSuccess)
        {
            // Refreshing rereads the installed forms and rebuilds the calculation definitions so
            // the new jar's calculations are available before the form opens.
            refreshInstalledFormsList();
            addHelp(version);
        }
        else
        {
            JOptionPane.showMessageDialog(this, rbLabels.getString("formNotInst"), "Error", JOptionPane.ERROR_MESSAGE);
        }
        log.debug("Exiting:doPeriodSelectDownload");
        return bSuccess;

    }
}
