/*
 * Shows a modal, fixed-size dialog with the localized "about" text followed by the launcher
 * version, and an OK button that closes it. The constructor builds and shows the dialog itself, so
 * creating one is all a caller does.
 */
package ros.offline;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

import ros.utils.Log;

public class AboutDialog extends JDialog implements ActionListener 	{
	private static Log log = Log.getLog(AboutDialog.class);	
	/** Creates new AboutDialog */
	public AboutDialog(Frame parent, Configuration oConfig) {
		super(parent, "About", true);		

		// A language code of "G" picks the GA bundle and any other value picks EN.
		ResourceBundle menuLabels = ResourceBundle.getBundle("Menu", new Locale(oConfig.getLanguage().equals("G") ? "GA" : "EN"));

		setTitle(menuLabels.getString("m_about"));

		setSize(220,130);

		setResizable(false);

		setLocationRelativeTo(parent);

		getContentPane().setLayout(new BorderLayout());

		// Keeps one to two fraction digits in the default locale, so a version of 3 shows as
		// "3.0".
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMinimumFractionDigits(1);
		nf.setMaximumFractionDigits(2);
		String s = menuLabels.getString("about") + " " + nf.format(Launcher.VERSION);
		JLabel lbl = new JLabel(s);
		lbl.setHorizontalAlignment(JLabel.CENTER);

		lbl.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));

		JButton btn = new JButton("OK");
		btn.addActionListener(this);
		btn.setSize(60,25);

		// Glue on both sides centres the button across the row.
		Box inner = Box.createHorizontalBox();
		inner.add(Box.createHorizontalGlue());
		inner.add(btn);
		inner.add(Box.createHorizontalGlue());

		Box outer = Box.createVerticalBox();
		outer.add(Box.createVerticalGlue());
		outer.add(lbl);
		outer.add(Box.createVerticalGlue());			
		outer.add(inner);
		outer.add(Box.createVerticalGlue());

		getContentPane().add(outer,BorderLayout.CENTER);
		// Called last, once every component is added; because the dialog is modal, the constructor
		// returns only after the dialog closes.
		setVisible(true);
	}			

	/**
	 * The OK button is the only registered source, so any action disposes the dialog.
	 */
	public void actionPerformed(ActionEvent  event)	{
		dispose();
	}

}
