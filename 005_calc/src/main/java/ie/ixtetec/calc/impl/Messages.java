/*
 * Loads the engine's message texts once and formats them with zero, one or two arguments.
 */
package ie.ixtetec.calc.impl;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Engine messages from the ie.ixtetec.calc.impl.messages bundle; {0} and {1} take the arguments.
 */
public final class Messages {
	/**
	 * The bundle is read during class initialisation, so a missing bundle makes the first use of
	 * Messages fail.
	 */
	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("ie.ixtetec.calc.impl.messages");

	private Messages() {
	}

	/**
	 * An unknown key throws MissingResourceException.
	 */
	public static String getString(String key) {
		return BUNDLE.getString(key);
	}

	public static String getString(String key, Object arg) {
		return MessageFormat.format(BUNDLE.getString(key), new Object[] {arg});
	}

	public static String getString(String key, Object arg1, Object arg2) {
		return MessageFormat.format(BUNDLE.getString(key), new Object[] {arg1, arg2});
	}
}
