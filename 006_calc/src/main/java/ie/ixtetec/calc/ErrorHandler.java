package ie.ixtetec.calc;

/**
 * ErrorHandler is similar to the SAX ErrorHandler concept.
 * Calculations may support an ErrorHandler.  Depending on the
 * implementation of a particular calculation it may or may not report
 * errors fatalError and errors to the ErrorHandler if one is registered
 * if a fatalError occurs the calculation will be aborted and reset should
 * be called if the caller plans to continue using this calculation.
 * 
 * @see CalculationDefinitionSession
 * 
 */
public interface ErrorHandler {
	/**
	 * Whether a calculation reports anything here depends on its implementation; after fatalError
	 * the caller must reset the session before reusing it.
	 */
	public void error(CalculationError e);
	/** 
	 * addWarning - non fatal calculation error
	*/
	public void addWarning(String w);
	/** 
	 * fatalError - error which stops the calculation, all data structures including error handlers should be discarded
	 * when a fatal error has occurred
	 */
	public void fatalError(EngineRuntimeException e);
	/**
	 * reset state
	 */
	public void reset();
}
