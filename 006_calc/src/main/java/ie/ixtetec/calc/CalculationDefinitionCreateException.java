/*
 * Signals a failure to create a calculation definition, passing any message and cause unchanged to
 * the EngineRuntimeException constructors.
 */
package ie.ixtetec.calc;

public final class CalculationDefinitionCreateException extends EngineRuntimeException {
    public CalculationDefinitionCreateException(){}
    public CalculationDefinitionCreateException(String message){super(message);}
    public CalculationDefinitionCreateException(Throwable throwable){super(throwable);}
    public CalculationDefinitionCreateException(String message, Throwable throwable){super(message, throwable);}
}
