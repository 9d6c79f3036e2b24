/*
 * Three constants, LANGUAGE, LAUNGUAGE_COUNTRY and LANGUAGE_COUNTRY_VARIANT, with ordinals 0, 1
 * and 2.
 */
package ros.services.data;

public enum SSLocaleType {
	
	 LANGUAGE, LAUNGUAGE_COUNTRY, LANGUAGE_COUNTRY_VARIANT;	
}
