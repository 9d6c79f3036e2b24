package ie.ixtetec.pipeline.tools;

import ie.ixtetec.pipeline.AbstractErrorHandler;
import ie.ixtetec.pipeline.ExecutionContext;

/**
 * The caller's error handler for the test strategies: reports the error and marks it handled.
 */
public class ReportingErrorHandler extends AbstractErrorHandler {

    public boolean handleError(Throwable error, ExecutionContext cxt) {
        System.out.println("Handled: " + error.getMessage());
        return true;
    }
}
