package ie.ixtetec.pipeline;

import ie.ixtetec.exceptions.BaseException;

/**
 * Checked exception of the pipeline.
 */
public class PipelineException extends BaseException {
}
