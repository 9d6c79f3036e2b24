package ros.offline;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Operates a dialog for selecting a period for data input
 */
public class PeriodDialog extends JDialog
{
  // Class fields
  FormType ftForm;
  /**
   * Holds PeriodVersion entries whose indexes match the captions shown in the list. After the
   * constructor, both are ordered latest first.
   */
  Vector vPeriods;
  boolean bOK;
  JList list;
  /**
   * Stays 0 (the earliest period) when no period matches today's date; an index in the
   * latest-first list after the constructor.
   */
  int nDefaultIndex;
  ResourceBundle rbLabels;
  SimpleDateFormat frmtDate = new SimpleDateFormat("dd/MM/yyyy");

  // Dialog dimension constants
  static final int nDialogWidth = 300;
  static final int nDialogHeight = 220;


  // Used for associating each Period with the form version it
  // comes from
  class PeriodVersion
  {
    public Period period;
    public FormVersion version;

    public PeriodVersion(Period period, FormVersion version)
    {
      this.period = period;
      this.version = version;
    }
  }


  /**
   * Creates and initializes the UI components for this dialog
   * @param parent   the <code>Frame</code> containing this dialog
   * @param ftForm   the type of form for which the period
   * is to be selected
   */
  public PeriodDialog(Launcher parent, FormType ftForm)
  {
    super(parent, "Select Period", true);

    // Load the internationalisation resource bundle
    rbLabels = ResourceBundle.getBundle("Dialogs", new Locale(parent.getConfiguration().getLanguage().equals("G") ? "GA" : "EN"));

    super.setTitle(rbLabels.getString("selectPeriod"));

    this.ftForm = ftForm;

    // Set the initial size and make the dialog resizable
    setSize(nDialogWidth, nDialogHeight);
    setResizable(true);

    // Set the default action when the user clicks the close box
    // to be the same as a cancel
    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent we)
      {
        doCancel();
      }
    });

    getContentPane().setLayout(new BorderLayout());

    // Create the panel containing the dialog's label
    JPanel labelPanel = new JPanel();
    labelPanel.setLayout(new BoxLayout(labelPanel, BoxLayout.Y_AXIS));
    labelPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

    // Add a label to the panel
    String sPeriodText = ftForm.getPeriodText();
    JLabel lblOneLine = new JLabel(sPeriodText);
    JLabel lblTwoLine = null;

    // Test to see if the label's text is too wide
    if(lblOneLine.getPreferredSize().width > 275)
    {
      // Find the first space between words at or after the centre
      // of the period descriptor's text
      int nSpace = sPeriodText.indexOf(" ", sPeriodText.length() / 2);

      // Create labels from the text before and after the space
      lblOneLine = new JLabel(sPeriodText.substring(0, nSpace));
      lblTwoLine = new JLabel(sPeriodText.substring(nSpace + 1));
    }

    // Add the label to the panel
    labelPanel.add(lblOneLine);

    if(lblTwoLine != null)
      labelPanel.add(lblTwoLine);

    // Get a list of the periods of all form versions
    vPeriods = new Vector();
    Vector vCaptions = new Vector();

    Enumeration oEnum = ftForm.getForms().elements();

    while(oEnum.hasMoreElements())
    {
      FormVersion version = (FormVersion)oEnum.nextElement();
      Enumeration oEnum2 = version.getPeriods().elements();

      while(oEnum2.hasMoreElements())
      {
        Period period = (Period)oEnum2.nextElement();
        PeriodVersion pv = new PeriodVersion(period, version);
        String sCaption = frmtDate.format(period.getStartDate()) + " " + rbLabels.getString("to") + " " + frmtDate.format(period.getEndDate());

        // Determine where the period's dates fit in with the other periods.
        // This list is sorted in ascending order of start date (earliest first)
        int index;

        // Inserts before the first entry whose start date is not earlier than this one, so a
        // later-read period with an equal start date comes first. For example, starts read as 1
        // Mar, 1 Jan, 1 Feb end up as Jan, Feb, Mar. Captions are inserted at the same index so
        // both vectors stay aligned.
        for(index = 0; index < vPeriods.size(); index++)
        {
          if(!((PeriodVersion)vPeriods.elementAt(index)).period.getStartDate().before(period.getStartDate()))
            break;
        }

        vPeriods.insertElementAt(pv, index);
        vCaptions.insertElementAt(sCaption, index);
      }
    }

    // Determine which item to select by default
    boolean bBeforeStart = ftForm.getCompleteRelativeToPeriod() == 0;
    boolean bAfterFinish = ftForm.getCompleteRelativeToPeriod() == 2;
    Date dtToday = new Date();

    for(int index = 0; index < vPeriods.size(); index++)
    {
      // The XOR flips each test by mode. With bBeforeStart, a period qualifies only if today is
      // before its start. With bAfterFinish, it qualifies only if today is after its end. With
      // neither flag, today must fall within the period. The last qualifying index is kept, except
      // in before-start mode, where the first one is kept.
      if(dtToday.before(((PeriodVersion)vPeriods.elementAt(index)).period.getStartDate()) ^ bBeforeStart)
        continue;

      if(dtToday.after(((PeriodVersion)vPeriods.elementAt(index)).period.getEndDate()) ^ bAfterFinish)
        continue;

      nDefaultIndex = index;

      // If the current form needs completing before or at the
      // start of the period then select the earliest period
      // available
      if(bBeforeStart)
        break;
    }

    // Reverse the order so the list is in descending order (latest first)
    Collections.reverse(vCaptions);
    // Both vectors are reversed together so list indexes still address the matching PeriodVersion.
    Collections.reverse(vPeriods);
    // The default was found in the ascending order: it is moved to the same period in the
    // reversed list (it pointed at another period) and selected.
    nDefaultIndex = vPeriods.size() - 1 - nDefaultIndex;

    // Create a list for selecting the period
    list = new JList(vCaptions);
    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // The default period is selected initially.
    list.setSelectedIndex(nDefaultIndex);
    list.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent event)
      {
        // Check for the DoubleClick event
        if(event.getClickCount() > 1 && (event.getModifiers() & MouseEvent.BUTTON1_MASK) > 0)
          doOK();
      }
    });

    JScrollPane spList = new JScrollPane(list);
    spList.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10), spList.getBorder()));

    // Add the OK and Cancel buttons
    JButton btnOK = new JButton(rbLabels.getString("ok"));
    btnOK.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        doOK();
      }
    });

    JButton btnCancel = new JButton(rbLabels.getString("cancel"));
    btnCancel.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        doCancel();
      }
    });

    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
    buttonPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(btnOK);
    buttonPanel.add(Box.createHorizontalStrut(10));
    buttonPanel.add(btnCancel);

    // Add the panels
    getContentPane().add(labelPanel, BorderLayout.NORTH);
    getContentPane().add(spList, BorderLayout.CENTER);
    getContentPane().add(buttonPanel, BorderLayout.SOUTH);

    // Determine the screen resolution
    Dimension ss = Toolkit.getDefaultToolkit().getScreenSize();

    // Compute the top left of the window so it is centred on the screen
    Point zero = new Point();
    zero.y = (ss.height - nDialogHeight) / 2;
    zero.x = (ss.width - nDialogWidth) / 2;

    // Position the window at top left
    setLocation(zero);
    // The dialog is modal, so this call blocks until doOK or doCancel hides it. The caller reads
    // isOK only after the constructor returns.
    setVisible(true);
  }


  // Event methods
  /** Handles the user clicking the OK button */
  void doOK()
  {
    // bOK is set before the checks below, so an early return leaves the dialog open with bOK true.
    bOK = true;
    int sel = list.getSelectedIndex();

    // Nothing is selected, so the dialog stays open.
    if(sel < 0)
      return;

    // Test to see if the user has selected a later period than the
    // default one for a form that is completed after the period finishes
    if(sel < nDefaultIndex && ftForm.getCompleteRelativeToPeriod() == 2)
    {
      // Get the Yes/No response from the user
      int nYesNo = JOptionPane.showConfirmDialog(this, rbLabels.getString("periodNotComplete"), rbLabels.getString("confirm"), JOptionPane.YES_NO_OPTION);

      // Answering No keeps the dialog open so another period can be chosen.
      if(nYesNo == JOptionPane.NO_OPTION)
        return;
    }

    // Get the selected period
    PeriodVersion selected = (PeriodVersion)vPeriods.elementAt(sel);

    // Set the active form version
    ftForm.setActiveFormVersion(selected.version);

    // Set the active period
    ftForm.getActiveFormVersion().setActivePeriod(selected.period);

    // Hide the dialog and release its Swing resources once the
    // event has been completed
    setVisible(false);
    dispose();
  }


  /** Handles the user clicking the cancel button */
  void doCancel()
  {
    // Tell the user of this <code>PeriodDialog</code> that
    // the user cancelled the selection and hide the dialog
    bOK = false;

    // Hide the dialog and release its Swing resources once the
    // event has been completed
    setVisible(false);
    dispose();
  }


  // Access methods
  /** Gets a flag to indicate whether the user clicked OK to close the dialog */
  public boolean isOK()
  {
    return bOK;
  }
}
