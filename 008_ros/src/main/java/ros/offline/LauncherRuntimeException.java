package ros.offline;

/**
 * This class is a <code>RuntimeException</code> that extends the standard
 * <code>java.lang.RuntimeException</code>. The inheriting class should throw this
 * object only when something that "can't happen" does.
 */
public class LauncherRuntimeException extends RuntimeException {
	/**
	 * Both constructors only pass through to RuntimeException. It is unchecked, so callers need
	 * not declare it.
	 */
	public LauncherRuntimeException() {
		super();
	}

	public LauncherRuntimeException(String sMessage) {
		super(sMessage);
	}

}
