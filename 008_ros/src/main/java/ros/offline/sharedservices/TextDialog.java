package ros.offline.sharedservices;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

/**
 * Provides an undecorated box that has the specified text in it
 * 
 */
public class TextDialog extends JDialog
{
	/**
	 * Read only by init() during construction, so calling setMessage later does not change the
	 * label already shown.
	 */
	private String message;

	/**
	 * Creates a new instance of TextDialog
	 * @param text The text to display in the dialog
	 * @param blocking True if the dialog should block focus of the dialog that created it
	 */
	public TextDialog(Frame owner, String text, boolean blocking)
	{
		super(owner, blocking);
		// The message must be set before init(), because init() copies it into the label.
		setMessage(text);
		init();
	}

	/**
	 * Creates a new instance of TextDialog which will block the dialog that created it
	 * @param text The text to display in the dialog
	 */
	public TextDialog(Frame owner, String text)
	{
		// Always modal.
		super(owner, true);
		setMessage(text);
		init();
	}

	/**
	 * 
	 * Initialise the dialog
	 */
	private void init()
	{
		// Set the height and width of the dialog
		setSize(400, 120);

		// Add a label for the passed in text
		JLabel textLabel = new JLabel(getMessage());
		// The 30-pixel padding on every side leaves about 340x60 of the 400x120 dialog for the
		// text, less the etched border.
		textLabel.setBorder(BorderFactory.createEmptyBorder(30, 30, 30, 30));
		textLabel.setSize(300, 50);

		// Add the label to a panel
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(textLabel, BorderLayout.CENTER);
		panel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

		// Add panel to container
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(panel, BorderLayout.CENTER);

		// Set the dialogs properties
		setFocusable(false);
		// Swing only allows this before the dialog becomes displayable. Calling it from the
		// constructor meets that rule.
		setUndecorated(true);
	}

	/**
	 * 
	 * @return The message that will be displayed in the dialog
	 */
	public String getMessage()
	{
		return message;
	}

	/**
	 * Sets the message that will be displayed in the dialog
	 * @param message The message to set the dialog to
	 */
	public void setMessage(String message)
	{
		this.message = message;
	}

}
