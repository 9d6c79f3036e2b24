/*
 * Exception signalling a pipeline configuration error; its four constructors cover the
 * no-argument, message, cause and message-with-cause forms, each passing its arguments straight to
 * BaseRuntimeException.
 */
package ie.ixtetec.pipeline;

import ie.ixtetec.exceptions.BaseRuntimeException;

/**
 * A runtime exception denoting an error in configuring a pipeline.
 */
public class PipelineConfigurationException extends BaseRuntimeException {

    public PipelineConfigurationException() {
        super();
    }

    public PipelineConfigurationException(String message) {
        super(message);
    }

    public PipelineConfigurationException(Throwable cause) {
        super(cause);
    }

    public PipelineConfigurationException(String message, Throwable cause) {
        super(message, cause);
    }

}
