/*
 * Checked exception for the service layer that can carry an extra detail string and a wrapped
 * throwable kept in its own field rather than the standard cause. toString appends the detail and
 * then the wrapped throwable's text straight after the base text, with no separator. Each
 * printStackTrace overload prints its own trace, then a marker line and the wrapped throwable's
 * trace, all to the same stream. With neither extra set, output equals that of a plain Exception.
 */
package ros.services;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Service layer exception. A nested throwable may be wrapped and is included
 * in toString() and the printed stack traces.
 */
public class ServiceException extends Exception {
	private String detail;

	private Throwable chainedThrowable;

	public ServiceException() {
		super();
	}

	public ServiceException(String seMessage) {
		super(seMessage);
	}

	public ServiceException(String seMessage, String seDetail) {
		super(seMessage);
		detail = seDetail;
	}

	public ServiceException(String seMessage, Throwable th) {
		super(seMessage);
		chainedThrowable = th;
	}

	public String toString() {
		return super.toString() + (detail != null ? detail : "")
				+ (chainedThrowable != null ? chainedThrowable.toString() : "");
	}

	public void printStackTrace() {
		super.printStackTrace();
		if (chainedThrowable != null) {
			System.err.println("With nested exception::");
			chainedThrowable.printStackTrace();
		}
	}

	public void printStackTrace(PrintStream ps) {
		super.printStackTrace(ps);
		if (chainedThrowable != null) {
			ps.println("With nested exception::");
			chainedThrowable.printStackTrace(ps);
		}
	}

	public void printStackTrace(PrintWriter pw) {
		super.printStackTrace(pw);
		if (chainedThrowable != null) {
			pw.println("With nested exception::");
			chainedThrowable.printStackTrace(pw);
		}
	}
}
