/*
 * Runs one calculation request against the calculation definition it wraps. invoke expects the
 * form data under FORM_KEY and builds a fresh Variables and data context for it. It copies
 * INPUT_PARAM-prefixed entries into the variables, then initialises and runs either the requested
 * target or the whole definition. Optional output filters are applied, and the resulting context
 * is returned under RESULT_KEY. Errors go to the registered ErrorHandler if one is set and are
 * rethrown otherwise. end resets the definition and returns it to the online engine's pool.
 */
package ie.ixtetec.calc.impl;

import ie.ixtetec.calc.CalculationDefinitionSession;
import ie.ixtetec.calc.CalculationError;
import ie.ixtetec.calc.Engine;
import ie.ixtetec.calc.EngineRuntimeException;
import ie.ixtetec.calc.ErrorHandler;
import ie.ixtetec.calc.Filter;
import ie.ixtetec.calc.data.context.DataContext;
import ie.ixtetec.calc.data.context.DataContextFactory;
import ie.ixtetec.calc.impl.module.Calculation;
import ie.ixtetec.logging.Log;
import ie.ixtetec.util.LockedProperties;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public final class CalculationDefinitionSessionImpl implements CalculationDefinitionSession {

	private static Log log = Log.getLog( CalculationDefinitionSessionImpl.class );

	private CalculationDefinitionImpl calculationDef;
	private ErrorHandler handler;

	public CalculationDefinitionSessionImpl(CalculationDefinitionImpl calculationDef) {
		this.calculationDef = calculationDef;
	}

	public void setErrorHandler(ErrorHandler handler) {
		this.handler = handler;
	}

	public ErrorHandler getErrorHandler() {
		return handler;
	}

	public Map invoke(Map input) {
		return invoke(input, null);
	}

	public Map invoke( Map input, Filter[] outputFilters ) {

		Map result = new HashMap();

		try {
		    Object formData = input.get(Constants.FORM_KEY);
			if ( formData == null ) {
				// This exception is caught below and wrapped, so it reaches handleError as an
				// EngineRuntimeException.
				throw new IllegalArgumentException(Messages.getString("RequiredKey",Constants.FORM_KEY));
			}
			Variables variables = new Variables();
			LockedProperties properties = calculationDef.getProperties();
			DataContext dataCxt = DataContextFactory.getInstance().newDataContext(formData);

			// A missing target is null, which makes getCalculation return the whole definition.
			String target = (String)input.get(Constants.TARGET_KEY);

			if(log.isTraceEnabled()) {
				log.trace("Target: " + target);
			}

			//
			//  setting the input params to variables
			//

			Set inputMapKeySet = input.keySet();
			Object value = "";
			String element = "";
			Iterator iterator = inputMapKeySet.iterator();
			while(iterator.hasNext()) {
				element = (String)iterator.next();
				// The full key is kept as the variable name: input key INPUT_PARAM_AGE becomes
				// variable INPUT_PARAM_AGE.
				if(element.startsWith(Constants.INPUT_PARAM_PREFIX)) {
					value = input.get(element);

					if(log.isDebugEnabled()) {
						log.debug(new StringBuffer().append("Setting input param from client")
											   .append(" Key :").append("[").append(element).append("]")
											   .append(" Value is :").append("[").append(value).append("]").toString());
					}
					variables.setVariable(element,value);
				}
			}

			Calculation calculation = calculationDef.getCalculation(target);
			calculation.init(variables, properties, dataCxt);
			calculation.calculate();

			result.put(Constants.CONTEXT_KEY, dataCxt);
			// Filters see the variables through the input map and the data context through the
			// result map.
			input.put(Constants.VARIABLES_KEY, variables);

			if(outputFilters != null) {
				for(int i = 0; i < outputFilters.length; i++) {
					outputFilters[i].filter(input, result);
				}
			}

			// RESULT_KEY has the same value as FORM_KEY, so callers read the output under the same
			// key they used for the form data.
			result.put(Constants.RESULT_KEY, dataCxt.getContext());
			result.remove(Constants.CONTEXT_KEY);
			result.remove(Constants.VARIABLES_KEY);

		} catch(EngineRuntimeException e) {
			handleError(e);
		} catch(Exception e) {
			handleError(new EngineRuntimeException(e));
		}

		// When an error handler absorbs a failure, the caller gets whatever the result map held at
		// that point, possibly nothing.
		return result;
	}

	private void handleError(EngineRuntimeException e) throws EngineRuntimeException {
		e.printStackTrace();
		if (getErrorHandler() != null) {
			// Calculation errors go to error; all others go to fatalError.
			if (((Object) e) instanceof CalculationError) {
				getErrorHandler().error((CalculationError) (Object) e);
			} else {
				getErrorHandler().fatalError(e);
			}
		} else {
			throw e;
		}
	}

	public void reset() {
	}

	public Properties getProperties() {
		return calculationDef.getProperties();
	}

	protected void finalize() throws Throwable {
		super.finalize();
	}

	public void end() {
		Engine engine = Engine.getEngine();
		// Only the online engine pools definitions; under any other engine this method does
		// nothing.
		if( engine instanceof OnlineEngineImpl && this.calculationDef != null ) {
		    if(log.isDebugEnabled()) {
                log.debug("Current Session Ending!. Returning the CalculationDefinition Object to the pool now!");
            }
		    this.calculationDef.reset();
			((OnlineEngineImpl)engine).returnCalculationDefinition(calculationDef);
		}
	}
}
