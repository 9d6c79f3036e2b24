/*
 * Wraps another WebService and forwards each process call to it, logging before and after the
 * call. A WebServicesRuntimeException thrown by the target is logged as a warning and rethrown
 * unchanged. Any other RuntimeException is wrapped in a WebServicesServiceException that carries
 * the target class name and the cause text, logged both as a warning and as an error with code 9,
 * and then thrown. The rms header and transaction id held by the logging helpers are cleared once
 * the call ends, whatever its outcome, and setTarget must be called before process.
 */
package ie.ixtetec.webservice.exceptions;

import ie.ixtetec.logging.Log;
import ie.ixtetec.logging.RmsHeaderLogging;
import ie.ixtetec.logging.TransactionIdLogging;
import ie.ixtetec.webservice.WebService;

import org.w3c.dom.Document;

/**
 * Web Service Exception Logging Adapter.
 *
 */
public class WebServiceExceptionLoggingAdapter implements WebService
{
    /** exceptions description */
    private static final String RUNTIME_EX_DESCRIPTION = "Unexpected runtime exception encountered.";
    
    /** exception codes */
    private static final int RUNTIME_EX_CODE = 9;

    /** logger */
    private static final Log log = Log.getLog(WebServiceExceptionLoggingAdapter.class);

    /** Web Service target */
    private WebService target;

    /**
     * {@inheritDoc}
     * 
     * Delegates to the target, logs any runtime exception and always clears
     * the rms header and transaction id afterwards.
     */
    public Document process(final Document document)
        throws WebServicesRuntimeException
    {
        // This runs before the try, so target must already be set.
        String targetName = target.getClass().getName();
        try
        {
            // The web service catch comes first, so exceptions that are already of that type pass
            // straight through instead of being wrapped a second time.
            try
            {
                log.info("WebServiceExceptionLoggingAdapter delegating to " + targetName);
                Document result = target.process(document);
                log.info("WebServiceExceptionLoggingAdapter returning successfully from " + targetName);
                return result;
            }
            catch (WebServicesRuntimeException wsException)
            {
                log.warn("WebService Exception", wsException);
                throw wsException;
            }
            catch (RuntimeException runtimeException)
            {
                // The original exception is kept both as the wrapper's constructor cause and
                // through setCauseException below.
                WebServicesServiceException serviceException = new WebServicesServiceException(
                        "WebServicesServiceException encountered invoking upon Web Service.",
                        runtimeException);
                serviceException.addValue(WebServicesServiceException.SERVICE_NAME, target.getClass().getName());
                // get exception cause information
                String causeInfo = runtimeException.toString();
                // If toString returns null, the class name is used as the cause text instead.
                if (causeInfo == null)
                    causeInfo = runtimeException.getClass().getName();
                // add cause information
                serviceException.addCauseExceptInfo(causeInfo);
                serviceException.setCauseException(runtimeException);
                // log exception information
                log.warn("WebService Exception", serviceException);
                // log system error
                log.error(RUNTIME_EX_DESCRIPTION, serviceException, RUNTIME_EX_CODE);
                // The finally block still runs before this exception leaves the method.
                throw serviceException;
            }
        }
        finally
        {
            // This runs on success and on both rethrow paths, so the two values are reset whatever
            // the target does.
            RmsHeaderLogging.clearRmsHeader();
            TransactionIdLogging.clearTransactionId();
        }
    }

    /**
     * 
     * @return a Web Service target.
     */
    public WebService getTarget()
    {
        return target;
    }

    /**
     * Set the given target.
     */
    public void setTarget(final WebService target)
    {
        this.target = target;
    }
}
