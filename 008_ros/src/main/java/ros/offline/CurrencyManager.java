/*
 * Stores the currency as an int code with a Vector of listeners. setCurrency accepts only POUND or
 * EURO, records the code and broadcasts it to the listeners in the order they registered.
 */
package ros.offline;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The CurrencyManager class keeps track of the application currency and
 * fires messages to CurrencyListeners when the currency is changed.
 */


public class CurrencyManager {

	/**
	 * Codes used by setCurrency; that method ignores any other value, while the constructor stores
	 * any int without checking it.
	 */
	public static final int POUND = 0;
	public static final int EURO = 1;
	private int nCurrency = POUND;

	private Vector vListeners;

	public CurrencyManager() {
		this(POUND);
	}

	public CurrencyManager(int nCurrency) {
		this.nCurrency = nCurrency;
		vListeners = new Vector();
	}

	/**
	 * Listeners are notified even when the currency already has the requested value.
	 */
	public void setCurrency(int nCurrency) {
		if(nCurrency == POUND) {
			this.nCurrency = POUND;
			setPound();
		}
		else if(nCurrency == EURO) {
			this.nCurrency = EURO;
			setEuro();
		}
	}

	public int getCurrency() {
		return nCurrency;
	}
	
	/**
	 * contains uses equals, so adding the same listener twice registers it only once.
	 */
	public void addCurrencyListener(CurrencyListener oListener) {
		if(!vListeners.contains(oListener)) {
			vListeners.addElement(oListener);
		}
	}

	public void removeCurrencyListener(CurrencyListener oListener) {
		vListeners.removeElement(oListener);
	}

	/**
	 * Being public, this notifies listeners without changing nCurrency; only setCurrency changes
	 * both.
	 */
	public void setPound() {
		Enumeration oEnum = vListeners.elements();
		while(oEnum.hasMoreElements()) {
	    ((CurrencyListener)oEnum.nextElement()).setPound();
	  }
	}

	public void setEuro() {
		Enumeration oEnum = vListeners.elements();
		while(oEnum.hasMoreElements()) {
	    ((CurrencyListener)oEnum.nextElement()).setEuro();
	  }
	}

}
