package ie.ixtetec.type;

/**
 * Shared numeric-code accessor. Of these enums, only FormType implements it.
 */
public interface Code {
	/**
	 * An integer(3) field.
	 */
	int code();
}
