package ros.offline;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

/**
 * New/Open form dialog. Modal dialog for selecting a new or existing form.
 * Provides a set of buttons for each available form, including the Employer object.
 */
public class NewOpenDialog extends JDialog {
	FormType retFormType=null;
	boolean bOK=false;
    Vector   vFormsList;
    boolean  bNew;
    static final int nDialogWidth=300;
    static final int nDialogHeight=220;
	static final int nButtonWidth=50;  // width of each button
	static final int nButtonHeight=50; // height of each button
	static final int nMarginWidth=10;     // width of internal image margin border
	static final int nMarginHeight=10;    // height of internal image margin border
	int nWrapAt=0;
	ResourceBundle rbLabels;

	/**
	 * Class for buttons used within this dialog.
	 * Takes the label, an icon, a tool tip, and an action when the button is clicked.
	 */
	class FormButton extends JButton implements ActionListener, FocusListener {
		Border borderFocused;
		Border borderUnfocused;

		public FormButton(String sLabel, String sIcon, String sToolTip, String sCmd) {
			super(new ImageIcon(sIcon));
			setToolTipText(sToolTip);
			setBounds(ptNextButton.x,ptNextButton.y,nButtonWidth,nButtonHeight);
			setActionCommand(sCmd);
			addActionListener(this);
			addFocusListener(this);

			// setup the next location to be used for the next button and wrap around if needed
			if ((ptNextButton.x+=(nButtonWidth+10))>nWrapAt) { ptNextButton.x=nMarginWidth; ptNextButton.y+=(nButtonHeight+10); }

			// change the border on a  focus event
			Border border=getBorder();
			// Only the outer border is reused. The inner part is a line border when focused or a 1
			// pixel empty border when not, so both are the same width and the icon does not shift
			// on focus.
			if (border instanceof CompoundBorder) border=((CompoundBorder)border).getOutsideBorder();
			borderFocused=BorderFactory.createCompoundBorder(
				border,BorderFactory.createLineBorder(new Color(153,153,204)));
			borderUnfocused=BorderFactory.createCompoundBorder(
				border,BorderFactory.createEmptyBorder(1,1,1,1));
			setBorder(borderUnfocused);

			// add a listener so we can use the enter key to select the button
			addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent event){
					// Enter clicks the focused button, the same as the space bar.
					if (event.getKeyCode()==KeyEvent.VK_ENTER) doClick();
				}
			});
		}

		public void actionPerformed(ActionEvent event) {
			doFormButtonClicked(event.getActionCommand());
		}

		public void focusGained(FocusEvent event) {
			setBorder(borderFocused);
		}

		public void focusLost(FocusEvent event) {
			setBorder(borderUnfocused);
		}
	}

	private Point ptNextButton=new Point(nMarginWidth,nMarginHeight); // next location used for buttons

	/* new/open File */
	public NewOpenDialog(Launcher parent, boolean bNew, Vector vFormsList) {
		super(parent,(bNew) ? "New Form" : "Open Form",true);
		rbLabels = ResourceBundle.getBundle("Dialogs",new Locale((parent.getConfiguration().getLanguage().equals("G"))?"GA":"EN"));
		// The title passed to super is English. It is replaced here with the localised text;
		// language "G" selects the GA bundle.
		super.setTitle((bNew) ? rbLabels.getString("newForm") : rbLabels.getString("openForm"));
		this.vFormsList=vFormsList;

	    setSize(nDialogWidth,nDialogHeight);
		setResizable(true);

		// This is so the right-hand close decoration is received by the dialog
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent we) {
				doCancel();
			}
		});

		getContentPane().setLayout(new BorderLayout());

		String sPrefix="";
		String sSuffix="";
		if (bNew) sPrefix="New "; else sPrefix="Open Existing ";
		sSuffix=" File";
		// This must be set before the first FormButton is built, because the constructor compares
		// against it when wrapping.
		nWrapAt=nDialogWidth-80;

		// Add the form buttons
		JPanel imagePanel=new JPanel();
		// With no layout manager, buttons are placed only by their setBounds calls. The preferred
		// size must therefore be set by hand at the end.
		imagePanel.setLayout(null);
   		imagePanel.setBackground(Color.white);
   		imagePanel.setBorder(BorderFactory.createEmptyBorder(nMarginHeight,nMarginWidth,nMarginHeight,nMarginWidth));
		// The Employer button is always first. Its command only matches a form type named
		// "Employer" in vFormsList. Otherwise a click gives isOK true and getForm null.
		imagePanel.add(new FormButton("Employer",parent.getConfiguration().getBaseDirectory()+"/images/emp.gif",sPrefix+"Employer"+sSuffix,"Employer"));
		for(Enumeration oEnum=vFormsList.elements(); oEnum.hasMoreElements();) {
			FormType form=(FormType)oEnum.nextElement();
			String sFormName=new String();

			boolean installed = form.isInstalled();

			// Form types that are not installed get no button.
			if (installed) {
				// The P45 label change affects only the tooltip. The action command stays the form
				// name.
				if (form.getName().equalsIgnoreCase("P45"))
					sFormName = "P45(1)";
				else
					sFormName = form.getName();
			imagePanel.add(new FormButton(form.getName(),parent.getConfiguration().getBaseDirectory()+File.separator+form.getIcon(),sPrefix+sFormName+sSuffix, form.getName()));
			}
		}
	    // Width is the wrap point plus one button and a gap. Height is the last row's y plus one
	    // button and the margin.
	    imagePanel.setPreferredSize(new Dimension(nWrapAt+50+10,ptNextButton.y+50+nMarginHeight));

	    JScrollPane spImage = new JScrollPane(imagePanel);
    	spImage.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
	    spImage.setBorder(BorderFactory.createLineBorder(Color.gray,1));
	    // The preferred width is reduced by 20 pixels.
	    Dimension d=spImage.getPreferredSize(); d.width=d.width-20; spImage.setPreferredSize(d);

		// Add the buttons
		JButton btnCancel = new JButton(rbLabels.getString("cancel"));
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doCancel();
			}
		}
		);
		JPanel labelPanel=new JPanel();
		labelPanel.setLayout(new BoxLayout(labelPanel,BoxLayout.X_AXIS));
		labelPanel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
		labelPanel.add(new ROSLabel(4,10,5,rbLabels.getString("selectForm")));
		labelPanel.add(Box.createHorizontalGlue());

		JPanel buttonPanel=new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel,BoxLayout.X_AXIS));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(btnCancel);

		getContentPane().add(labelPanel,BorderLayout.NORTH);
		getContentPane().add(spImage,BorderLayout.CENTER);
		getContentPane().add(buttonPanel,BorderLayout.SOUTH);

		// place the dialog roughly in the centre of the screen
		Dimension ss=Toolkit.getDefaultToolkit().getScreenSize();
		Point zero=new Point(); zero.y=(ss.height-300)/2; zero.x=(ss.width-220)/2;
		setLocation(zero);
		// The dialog is modal, so this call blocks until doFormButtonClicked or doCancel hides it.
		// Callers read isOK and getForm after the constructor returns.
		setVisible(true);
	}

	/* form button clicked */
	void doFormButtonClicked(String sCmd) {
		// A null command is ignored and the dialog stays open.
		if (sCmd==null) return;
		bOK=true;
		setVisible(false);
		for (Enumeration oEnum=vFormsList.elements(); oEnum.hasMoreElements();) {
			FormType form=(FormType)oEnum.nextElement();
			// The first exact, case-sensitive name match wins.
			if (sCmd.equals(form.getName())) { retFormType=form; break; }
		}
		dispose();
	}

	/* user pressed Cancel */
	void doCancel() {
		bOK=false;
		setVisible(false);
		dispose();
	}

	/**
	 * Returns whether the user's selection was OK.
	 *
	 * @return  true if the user clicked a form button ; false if the user cancelled the dialog
	 */
	public boolean isOK() {
		return bOK;
	}


	/**
	 * Returns the form the user selected.
	 *
	 * @return  the <code>FormType</code> whose name matches the clicked button ; or null if the
	 *          user cancelled or no form type matches
	 */
	public FormType getForm() {
		return retFormType;
	}
}
