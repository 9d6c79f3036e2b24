package ros.utils;

import org.doomdark.uuid.UUIDGenerator;

/**
 * Generates a random-based UUID.
 */
public class GenerateUUIDUtils {
	private static Log log = Log.getLog(GenerateUUIDUtils.class);

	/**
	 * Method used to generate a UUID for use by the method calling it.
	 * 
	 * @return A unique UUID string.
	 */
	public static String getUUID() {
		log.debug("In GenerateUUIDUtils::getUUID");

		// generate the unique id as a String so we can pass it on
		UUIDGenerator generator = UUIDGenerator.getInstance();

		// generation is synchronized on the shared generator instance
		String uuid = null;

		// Every caller locks the same singleton, so concurrent calls are serialized. Each call
		// returns a new random-based UUID in its standard string form.
		synchronized (generator) {
			uuid = generator.generateRandomBasedUUID().toString();
		}
		return uuid;
	}
}
