package ie.ixtetec.calc.utils;

import java.util.Hashtable;
import java.util.Map;

/**
 * Creates the engine's collections.
 */
public final class Factory {
	private Factory() {
	}

	/** A new synchronized map. */
	public static Map newMap() {
		return new Hashtable();
	}
}
