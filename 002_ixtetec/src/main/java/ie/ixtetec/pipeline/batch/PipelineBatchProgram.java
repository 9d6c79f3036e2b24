/*
 * Runs each record of an input-driven batch through a pipeline configured by an execution-strategy
 * document. init parses the strategy once and creates the pipeline, and doRecord reuses both for
 * every record, so init must complete before any record arrives.
 */
package ie.ixtetec.pipeline.batch;

import ie.ixtetec.batch.InputDrivenBatchProgram;
import ie.ixtetec.logging.Log;
import ie.ixtetec.pipeline.ExecutionStrategy;
import ie.ixtetec.pipeline.StrategyDrivenPipeline;
import ie.ixtetec.pipeline.util.ExecutionStrategyReader;

import java.io.InputStream;

public abstract class PipelineBatchProgram extends InputDrivenBatchProgram {

    // Statics
    private static Log log = Log.getLog(PipelineBatchProgram.class);


    private static final String EXECUTION_STRATEGY = "strategy";


    // Attributes
    private ExecutionStrategy strategy;
    private StrategyDrivenPipeline pipeline;


    public void init() throws Exception {
        String sStrategy = getRequiredProperty(EXECUTION_STRATEGY);
        // The "strategy" property names a classpath resource found through the system class
        // loader, not a file system path.
        InputStream is = ClassLoader.getSystemResourceAsStream(sStrategy);
        if(is==null) {
            throw new Exception("Execution strategy  <" + sStrategy + "> does not exist");
        }
        strategy = (new ExecutionStrategyReader()).read(is, false);
        pipeline = new StrategyDrivenPipeline();
    }

    public final void doRecord(Object record) throws Exception {
        // result codes returned by StrategyDrivenPipeline.execute
        int nResult = pipeline.execute(strategy,record);
        // Only results 3 and 4 are acted on: 3 counts the record as skipped and 4 aborts the batch
        // with an exception that names the record by its getRecordId value; any other result moves
        // on to the next record.
        if(nResult==3) {
            incrementSkipCount();
        }
        else if(nResult==4) {
            throw new Exception("Fatal error processing message " + getRecordId(record));
        }
    }

    protected final StrategyDrivenPipeline getPipeline() {
        return pipeline;
    }

    protected final ExecutionStrategy getStrategy() {
        return strategy;
    }

    protected abstract String getRecordId(Object record);

}
