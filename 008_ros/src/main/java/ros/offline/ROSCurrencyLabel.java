/*
 * Shows the current currency as a pound icon for currency 0 and a euro icon for any other value.
 * Built with a CurrencyManager, the label registers itself as a listener and unregisters in
 * finalize.
 */
package ros.offline;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JLabel;

public class ROSCurrencyLabel extends JLabel implements CurrencyListener {

	/**
	 * Shared by all instances; they are not set in this class, so they must be assigned before
	 * labels are built.
	 */
	static Icon icnEuro, icnPound;

	private int nCurrency;
	private CurrencyManager manager;

	public ROSCurrencyLabel(int x, int y, CurrencyManager manager) {

		this(x, y, manager.getCurrency());
		this.manager = manager;
		manager.addCurrencyListener(this);
	}

	public ROSCurrencyLabel(int x, int y, int nCurrency) {

		super(nCurrency == 0 ? icnPound : icnEuro);
		setBackground(Color.white);
		setLocation(x, y);
		setSize(getPreferredSize());
	}

	public void setPound() {

		setIcon(icnPound);
		repaint();
	}

	public void setEuro() {

		setIcon(icnEuro);
		repaint();
	}

	public void finalize() {

		if (manager != null)
			manager.removeCurrencyListener(this);
	}
}
