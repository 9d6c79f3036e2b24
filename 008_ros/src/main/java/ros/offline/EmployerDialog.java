/*
 * Shows a modal dialog asking the user either to create a new employer file or to pick one of the
 * supplied file names. The constructor builds and shows the dialog. Because it is modal,
 * setVisible(true) blocks until OK, Cancel or the window close hides it. Callers read isOK,
 * createNew and getSelectedValue after the constructor returns. The list is enabled only while the
 * "existing" radio button is selected.
 */
package ros.offline;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;

public class EmployerDialog
    extends JDialog {

  JPanel radioPanel;
  JPanel containerPanel;
  JPanel buttonPanel;

  JList list;
  JScrollPane listSP;
  JButton btnOK;
  JButton btnCancel;
  JRadioButton radioNew;
  JRadioButton radioExisting;
  ButtonGroup groupWeekMonth;
  ResourceBundle rbLabels;
  private static String dir;

  /**
   * Static, so a value persists from one dialog to the next. Cancel does not overwrite it, so
   * after a cancel getSelectedValue returns the previous dialog's choice.
   */
  private static String sSelectedValue;

  /**
   * Starts false and is set true only by Cancel or by closing the window. isOK returns its
   * negation.
   */
  boolean bCancel;

  Launcher oLauncher;
  public void setCancelBtn(boolean bCancel) {
    this.bCancel = bCancel;
  }

  public boolean getCancelBtn() {
    return bCancel;
  }

  public EmployerDialog(Launcher oLauncher, String[] filelist) {
    super(oLauncher, "Select Employer", true);

    rbLabels = ResourceBundle.getBundle("Dialogs",new Locale(oLauncher.getConfiguration().getLanguage().equals("G")?"GA":"EN"));
    
    super.setTitle(rbLabels.getString("selectEmp"));

    setSize(300, 300);
    this.setResizable(false);

    getContentPane().setLayout(new BorderLayout());
    // Closing the window counts as a cancel. JDialog's default close operation hides the dialog,
    // which releases the blocked constructor.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent we) {
        setCancelBtn(true);
      }
    });

    // Radio button panel
    radioPanel = new JPanel(null);
    radioPanel.setPreferredSize(new Dimension(260, 60));
    radioPanel.setMinimumSize(new Dimension(260, 60));

    radioPanel.add(new ROSLabel(4, 10, 5, rbLabels.getString("createFile")));

    groupWeekMonth = new ButtonGroup();

    radioNew = new JRadioButton();
    radioNew.setText(rbLabels.getString("newEmp"));
    radioNew.setFont(new Font("Dialog", Font.PLAIN, 12));
    radioNew.setBounds(10, 30, 120, 24);
    radioNew.setSelected(true);
    radioNew.setActionCommand("New");
    radioNew.addActionListener(new SetVisibleListener());
    groupWeekMonth.add(radioNew);
    radioPanel.add(radioNew);

    radioExisting = new JRadioButton();
    radioExisting.setText(rbLabels.getString("existingEmp"));
    radioExisting.setFont(new Font("Dialog", Font.PLAIN, 12));
    radioExisting.setBounds(130, 30, 140, 24);
    radioExisting.setActionCommand("Existing");
    radioExisting.addActionListener(new SetVisibleListener());
    groupWeekMonth.add(radioExisting);
    radioPanel.add(radioExisting);

    // Give panel an empty border
    Border radioBorder = BorderFactory.createEmptyBorder(10, 10, 10, 10);
    radioPanel.setBorder(radioBorder);

    // Used to hold the file list
    containerPanel = new JPanel();
    BoxLayout transferBox = new BoxLayout(containerPanel, BoxLayout.Y_AXIS);
    containerPanel.setLayout(transferBox);
    containerPanel.setPreferredSize(new Dimension(250, 100));
    containerPanel.setMinimumSize(new Dimension(250, 100));

    // Give panel an empty border
    Border containerBorder = BorderFactory.createEmptyBorder(10, 10, 10, 10);
    containerPanel.setBorder(containerBorder);

    list = new JList(filelist);
    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // A double-click on a row acts like pressing OK, so the same validation runs.
    list.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2) {
          btnOK.doClick();
        }
      }
    });

    // Add a scroll bar to the file list
    listSP = new JScrollPane(list);
    listSP.setPreferredSize(new Dimension(100, 100));
    listSP.setMinimumSize(new Dimension(100, 100));

    // Give the scroll pane a line border
    Border scrollBorder = BorderFactory.createLineBorder(Color.gray, 1);
    listSP.setBorder(scrollBorder);
    containerPanel.add(listSP);

    // Create OK and Cancel buttons
    btnCancel = new JButton("Cancel");
    btnOK = new JButton("OK");

    // Add listeners
    btnCancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        setCancelBtn(true);
        setVisible(false);
        dispose();
      }
    });

    btnOK.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        doOK();
      }
    });
    // Enter fires OK through the default button.
    this.getRootPane().setDefaultButton(btnOK);
    // Button panel
    buttonPanel = new JPanel();
    BoxLayout buttonBox = new BoxLayout(buttonPanel, BoxLayout.X_AXIS);
    buttonPanel.setLayout(buttonBox);
    buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));

    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(btnOK);
    buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    buttonPanel.add(btnCancel);

    // Add panels to content pane
    Container contentPane = getContentPane();
    contentPane.add(radioPanel, BorderLayout.NORTH);
    contentPane.add(containerPanel, BorderLayout.CENTER);
    contentPane.add(buttonPanel, BorderLayout.SOUTH);

    // Center the dialog on the screen
    Dimension ss = Toolkit.getDefaultToolkit().getScreenSize();
    Point zero = new Point();
    // Centres the dialog, assuming the fixed 300 by 300 size set above.
    zero.y = (ss.height - 300) / 2;
    zero.x = (ss.width - 300) / 2;
    setLocation(zero);
    // "New" starts selected, so the list begins disabled to match the radio state.
    if (radioNew.isSelected()) {
      list.setEnabled(false);
    }
    setVisible(true);
  }

  /**
   * With "existing" chosen and no row selected, a message is shown and the dialog stays open.
   * Otherwise the selected row is stored and the dialog closes. With "new" chosen, any row still
   * selected from before is stored as well, possibly null.
   */
  public void doOK(){
    if (radioExisting.isSelected() &&
        (String) list.getSelectedValue() == null) {

      JOptionPane.showMessageDialog(this,
          rbLabels.getString("existingMessage"));
      setVisible(true);

    }else {
      setSelectedValue( (String) list.getSelectedValue());
      setVisible(false);
      dispose();
    }
  }


  /**
   * Keeps the list's enabled state in step with the radio buttons, using their "New" and
   * "Existing" action commands.
   */
  class SetVisibleListener
      implements ActionListener {

    public void actionPerformed(ActionEvent e) {
      if (e.getActionCommand().equals("New")) {
        list.setEnabled(false);
      }
      else if (e.getActionCommand().equals("Existing")) {
        list.setEnabled(true);
      }
    }
  }

  public void setSelectedValue(String sSelectedValue){
    // Writes the shared static field through an instance reference, so every dialog instance sees
    // the value.
    this.sSelectedValue = sSelectedValue;
  }

  public String getSelectedValue(){
    return sSelectedValue;
  }

  public boolean isOK() {
    return !bCancel;
  }

  /**
   * True when the user chose to create a new file. Read this before relying on getSelectedValue.
   */
  public boolean createNew(){
    return radioNew.isSelected();
  }
}
