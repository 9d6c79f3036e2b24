/*
 * Callbacks that CurrencyManager invokes on each registered listener when the currency switches to
 * pound or euro.
 */
package ros.offline;

public interface CurrencyListener {
	void setPound();
	void setEuro();
}
