package ie.ixtetec.calc;

import java.util.Map;
import java.util.Properties;

/**
 * 
 * A Filter acts as an intermediary object so the calculation engine
 * does not need to be modified to support new calculations.
 * 
 */
public interface Filter {
    /**
     * Filters reach the engine through CalculationDefinitionSession.invoke(input, filter), joining
     * that call's execution flow.
     */
    public void init(Properties properties);
    public void fini();
    public void filter(Map input, Map output);
    public void reset();
}
