/*
 * Swing panel for editing the launcher's current employer. aboutToDisplay copies
 * oLauncher.oEmployer into the text fields and clears the bModified flag, and every later document
 * or action event from a field sets that flag again. OK and Cancel both build a fresh Employer
 * from the fields, validate it through checkValid and hand it to oLauncher.saveEmployer before
 * asking the launcher to close the screen. Labels come from the "EmployerScreen" resource bundle,
 * chosen by the launcher's language setting, and redrawGUI reloads them when that setting changes.
 */
package ros.offline;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JViewport;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import ros.form.FormError;
import ros.form.employer.Employer;
import ros.utils.Log;

/**
 * Acts as listener for its own buttons and for the text fields, which receive this instance in
 * their constructors.
 */
public class EmployerScreen extends LauncherScreen implements ActionListener, DocumentListener {
    public static Log log = Log.getLog(EmployerScreen.class);
    Launcher oLauncher;
    /**
     * Dirty flag that decides whether OK saves and whether Cancel asks for confirmation; it is
     * cleared on load and after a successful close.
     */
    boolean bModified = false;
    
    ROSTextField txtEmployerNumber;
    ROSTextField txtEmployerName;
    ROSTextField txtTradeName;
    ROSTextField txtAddress1;
    ROSTextField txtAddress2;
    ROSTextField txtAddress3;
    ROSTextField txtContactName;
    ROSTextField txtPhoneNumber;
    ROSTextField txtFaxNumber;
    
    ROSLabel lblEmpDetails;
    ROSLabel lblEmpNumber;
    ROSLabel lblEmpName;
    ROSLabel lblTradeName;
    ROSLabel lblAddress;

    ROSLabel lblContact;
    ROSLabel lblPhone;
	ROSLabel lblFax;
	
    ROSButton btnOK;
    ROSButton btnCancel;

    ResourceBundle rbLabels;
    
    public EmployerScreen(Launcher oLauncherIn) {
        super();
        oLauncher = oLauncherIn;
        setID("launcher.employer");
        setHelpID("launcher.employer");
        initGUI();
    }
    
    void initGUI() {
        // A language code of "G" selects the GA bundle, and any other code selects EN.
        rbLabels = ResourceBundle.getBundle("EmployerScreen", 
                new Locale(oLauncher.getConfiguration().getLanguage().equals("G") ? "GA" : "EN"));

        // Set up the form now
        setLayout(null);
        setBackground(Color.white);
        // The layout is null, so components keep the absolute coordinates given below and the
        // panel sets its own size: the right column ends at x 500 + 150 = 650 and the buttons at y
        // 260 + 30 = 290, both within 700 by 300.
        this.setPreferredSize(new Dimension(700, 300));
        
        add(lblEmpDetails = new ROSLabel(rbLabels.getString("empDetails")));
        
        add(lblEmpNumber = new ROSLabel(2, 10, 60, rbLabels.getString("empNumber")));
        add(txtEmployerNumber = new ROSTextField(0, 150, 60, 150, 0, 10, this, "launcher.employer.number"));

        add(lblEmpName = new ROSLabel(2, 360, 60, rbLabels.getString("empName")));
        add(txtEmployerName = new ROSTextField(0, 500, 60, 150, 0, 30, this, "launcher.employer.name"));

        add(lblTradeName = new ROSLabel(4, 10, 100, rbLabels.getString("trade")));
        add(txtTradeName = new ROSTextField(0, 150, 100, 150, 0, 30, this, "launcher.employer.tradename"));

        add(lblAddress = new ROSLabel(4, 10, 140, rbLabels.getString("address")));
        add(txtAddress1 = new ROSTextField(0, 150, 140, 150, 0, 30, this, "launcher.employer.address"));
        add(txtAddress2 = new ROSTextField(0, 150, 180, 150, 0, 30, this, "launcher.employer.address"));
        add(txtAddress3 = new ROSTextField(0, 150, 220, 150, 0, 30, this, "launcher.employer.address"));

        add(lblContact = new ROSLabel(4, 360, 100, rbLabels.getString("contact")));
        add(txtContactName = new ROSTextField(0, 500, 100, 150, 0, 20, this, "launcher.employer.tradename"));

        add(lblPhone = new ROSLabel(4, 360, 140, rbLabels.getString("phone")));
        add(txtPhoneNumber = new ROSTextField(1, 500, 140, 150, 0, 12, this, "launcher.employer.phone"));

        add(lblFax = new ROSLabel(4, 360, 180, rbLabels.getString("fax")));
        add(txtFaxNumber = new ROSTextField(1, 500, 180, 150, 0, 12, this, "launcher.employer.fax"));

        add(btnOK = new ROSButton(rbLabels.getString("ok"), 220, 260, 80, 30, this));
        add(btnCancel = new ROSButton(rbLabels.getString("cancel"), 360, 260, 80, 30, this));

        // Tab order does not follow the screen columns: Contact name comes straight after Trade
        // name, before the three address lines on the left.
        setTabOrder(new JComponent[] {txtEmployerNumber, txtEmployerName, txtTradeName, txtContactName, txtAddress1, 
            txtAddress2, txtAddress3, txtPhoneNumber, txtFaxNumber, btnOK, btnCancel});
    }

    /**
     * Rebuilds only the bundle and the label and button texts, so positions, field contents and
     * bModified are left unchanged.
     */
    public void redrawGUI() {
        rbLabels = ResourceBundle.getBundle("EmployerScreen", 
                new Locale(oLauncher.getConfiguration().getLanguage().equals("G") ? "GA" : "EN"));

        lblEmpDetails.setText(rbLabels.getString("empDetails"));
        lblEmpNumber.setText(rbLabels.getString("empNumber"));
        lblEmpName.setText(rbLabels.getString("empName"));
        lblTradeName.setText(rbLabels.getString("trade"));
        lblAddress.setText(rbLabels.getString("address"));
        lblContact.setText(rbLabels.getString("contact"));
        lblPhone.setText(rbLabels.getString("phone"));
        lblFax.setText(rbLabels.getString("fax"));
        btnOK.setText(rbLabels.getString("ok"));
        btnCancel.setText(rbLabels.getString("cancel"));
        
        repaint();
    }
    

    /**
     * Validation runs even when nothing was edited, but only a modified form is saved. If
     * saveEmployer returns false, the screen stays open and bModified stays true.
     */
    void doOK() {
        boolean bContinue = checkValid();
        if (bContinue && bModified) {
            bContinue = oLauncher.saveEmployer(getEmployerFromScreen());
            log.debug("bContinue=" + bContinue);
        }
        if (bContinue) {
            bModified = false;
            oLauncher.closeEmployerScreen(true);
        }
    }

    /**
     * Returns true when the screen may close. Unmodified returns true without a dialog; No returns
     * true and discards edits; Yes validates and saves, then returns the result; Cancel returns
     * false. Dismissing the dialog gives CLOSED_OPTION, which is neither Yes nor Cancel, so it
     * closes like No.
     */
    boolean close() {
        int iYesNo = JOptionPane.NO_OPTION;
        boolean bContinue = true;
        if (bModified)
            iYesNo = JOptionPane.showConfirmDialog(this, 
                rbLabels.getString("c_employer_save"),
                rbLabels.getString("t_confirm"),
                JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
        if (iYesNo == JOptionPane.YES_OPTION) 
            bContinue = checkValid();
        if ((bContinue) && (iYesNo == JOptionPane.YES_OPTION))
            bContinue = oLauncher.saveEmployer(getEmployerFromScreen());
        return (bContinue && iYesNo != JOptionPane.CANCEL_OPTION);
    }
        
    /**
     * The launcher is told false here, while doOK passes true, even when the user chose to save in
     * the dialog.
     */
    void doCancel() {
        if (close()) {
            bModified = false;
            oLauncher.closeEmployerScreen(false);
        }
    }

    /**
     * Expects oLauncher.oEmployer to be set before the screen is shown, since its getters are
     * called without a null check.
     */
    public void aboutToDisplay() {
        // Load the current employer into the form for editing
        Employer employer = oLauncher.oEmployer;
        txtEmployerNumber.setText(employer.getEmployerNumber());
        txtEmployerName.setText(employer.getEmployerName());
        txtTradeName.setText(employer.getTradeName());
        txtAddress1.setText(employer.getAddress1());
        txtAddress2.setText(employer.getAddress2());
        txtAddress3.setText(employer.getAddress3());
        txtPhoneNumber.setText(employer.getPhoneNumber());
        txtFaxNumber.setText(employer.getFaxNumber());
        txtContactName.setText(employer.getContactName());
        // Cleared only after every field has been filled, so loading the record does not count as
        // an edit.
        bModified = false;
        txtEmployerNumber.requestFocus();
        
        // scroll to top, because they may have scrolled down before and 
        // the status panel will not show up otherwise
		Container cnt = getParent();
		if (cnt instanceof JViewport)
			((JViewport) cnt).setViewPosition(new Point(0, 0));
    }

    /**
     * Display an error to the user, the params encapsulated
     * in the given FormError object indicate the errors type
     * and location on screen.
     */
    protected void displayErrorMessage(FormError err) {
        // Error code 1 means required and 5 (FormError.ERROR_TOO_LONG, as Form.maxLength reports
        // it) means too long, with getExtraInfo() giving the limit. For example, extra info 30
        // produces e_max + " 30 " + e_chars. Every other code gets the generic invalid text.
        String sMessage;
        // First determine error message
        switch (err.getErrorCode()) {
        case 1:
            sMessage = rbLabels.getString("e_required");
            break;
        case FormError.ERROR_TOO_LONG:
            sMessage = rbLabels.getString("e_max") + " " + err.getExtraInfo() + 
                     " " + rbLabels.getString("e_chars");
            break;
        default:
            sMessage = rbLabels.getString("e_invalid");
            break;
        }
        // Now add the message to the correct form component
        switch (err.getFieldCode()) {
            // Field codes 0 to 8 follow the Employer field order, not the tab order. Any other
            // code shows nothing inline, though checkValid still shows its summary dialog.
            case 0:
                txtEmployerNumber.showErrorText(sMessage);
                break;
            case 1:
                txtEmployerName.showErrorText(sMessage);
                break;
            case 2:
                txtTradeName.showErrorText(sMessage);
                break;
            case 3:
                txtAddress1.showErrorText(sMessage);
                break;
            case 4:
                txtAddress2.showErrorText(sMessage);
                break;
            case 5:
                txtAddress3.showErrorText(sMessage);
                break;
            case 6:
                txtContactName.showErrorText(sMessage);
                break;
            case 7:
                txtPhoneNumber.showErrorText(sMessage);
                break;
            case 8:
                txtFaxNumber.showErrorText(sMessage);
                break;
        }
    }

    /**
     * Validates a snapshot of the fields rather than the launcher's employer. Each error is shown
     * next to its field, then one warning dialog is shown for the whole set, and the method
     * returns true only when no errors were found.
     */
    boolean checkValid() {
    	
        Employer employer = getEmployerFromScreen();
        employer.validate(true);        
        boolean bHasErrors = employer.hasErrors();
        if (bHasErrors) {
            Enumeration oEnum = employer.getErrors();
            while (oEnum.hasMoreElements())
                displayErrorMessage((FormError) oEnum.nextElement());
            JOptionPane.showMessageDialog(this,
                rbLabels.getString("e_errors"),
                rbLabels.getString("e_emp_details"),
                JOptionPane.WARNING_MESSAGE);
        }
        return !bHasErrors;
    }
    
    // Access employer details from the form
    Employer getEmployerFromScreen() {
        // A new object is built on each call, so neither validation nor saving changes
        // oLauncher.oEmployer through this method.
        Employer employer = new Employer();
        employer.setEmployerNumber(txtEmployerNumber.getText());
        employer.setEmployerName(txtEmployerName.getText());
        employer.setTradeName(txtTradeName.getText());
        employer.setAddress1(txtAddress1.getText());
        employer.setAddress2(txtAddress2.getText());
        employer.setAddress3(txtAddress3.getText());
        employer.setPhoneNumber(txtPhoneNumber.getText());
        employer.setFaxNumber(txtFaxNumber.getText());
        employer.setContactName(txtContactName.getText());
        
        return employer;
    }
    
    /**
     * Anything that is not one of the two buttons is treated as a field, so an action fired from a
     * text field marks the form modified.
     */
    public void actionPerformed(ActionEvent event) {
        Object oSource = event.getSource();
        if (oSource == btnOK) 
            doOK();
        else if (oSource == btnCancel)
            doCancel();
        else // only other control is the TextPanes
            bModified = true;
    }

    /**
     * Any document change, including an attribute-only change, marks the form modified.
     */
    public void changedUpdate(DocumentEvent event) { bModified = true; }
    public void insertUpdate(DocumentEvent event) { bModified = true; }
    public void removeUpdate(DocumentEvent event) { bModified = true; }
}
