package ie.ixtetec.pipeline;

/**
 * Defines the constants used by the pipeline 
 *
 */
public class PipelineConstants {

    /** the action succeeded */
    public static final int SUCCESS = Action.SUCCESS;
    
    /** the action succeeded but produced 1 or more warnings */
    public static final int VALIDATION_WARNING = Action.VALIDATION_WARNING;
    
    /** the action succeeded but produced 1 or more errors 
        (which may be ignored depending on tolerance) */
    public static final int VALIDATION_FAILURE = Action.VALIDATION_FAILURE;
    
    /** the action failed */        
    public static final int FAILURE = Action.FAILURE;
    
    /** the pipeline failed */
    public static final int ERROR = 4;

    /**
     * attribute for transmitting input data 
     * in execution context
     */
    public final static String INPUT 
    = "ie.ixtetec.pipeline.Pipeline.input";
    
    /**
     * attribute for transmitting cause of error 
     * in execution context
     */
    public final static String EXCEPTION 
    = "ie.ixtetec.pipeline.Pipeline.exception";
    
    /**
     * attribute for transmitting highest error level found
     * in execution context
     */
    public final static String HIGHEST_LEVEL 
        = "ie.ixtetec.pipeline.Pipeline.highestLevel";
    
    /**
     * attribute for transmitting errors found
     * in execution context
     */
    public final static String ERRORS
        = "ie.ixtetec.pipeline.Pipeline.errorList";
    
}
