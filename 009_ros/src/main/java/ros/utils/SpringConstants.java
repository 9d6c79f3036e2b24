package ros.utils;

/**
 * Simple Constants class
 */
public class SpringConstants {
	public static final String REFERENCE_CONTEXT = "classpath*:spring/reference-context.xml";
	public static final String MAIN_CONTEXT = "main-application-context";

	private SpringConstants() {
		/* prevent utility class instantiation */
	}

}
