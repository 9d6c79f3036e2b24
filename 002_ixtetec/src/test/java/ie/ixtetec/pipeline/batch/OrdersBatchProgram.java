package ie.ixtetec.pipeline.batch;

import ie.ixtetec.io.FileIterator;
import ie.ixtetec.io.LineRecordLexer;

import java.util.Iterator;

/**
 * Example batch program (the caller's part for BatchHarness): each line of the -Din file is an
 * orders XML text run through the -Dstrategy execution strategy (a class path resource).
 */
public class OrdersBatchProgram extends PipelineBatchProgram {

    public Iterator getInputIterator() throws Exception {
        return new FileIterator(new LineRecordLexer(getInputFile().getPath()));
    }

    protected String getRecordId(Object record) {
        return String.valueOf(getCount() + 1);
    }
}
