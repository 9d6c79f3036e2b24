package ie.ixtetec.calc.impl.xml;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Constants of the calc-def.xml format.
 */
public final class Constants {
	/** Format of the periodstart and periodend attributes, e.g. 01/01/2024. */
	public static final DateFormat DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy");

	private Constants() {
	}
}
