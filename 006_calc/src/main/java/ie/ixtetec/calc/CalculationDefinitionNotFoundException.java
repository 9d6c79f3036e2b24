/*
 * Reports an unknown uri, quoting it in angle brackets within the message.
 */
package ie.ixtetec.calc;

public final class CalculationDefinitionNotFoundException extends EngineRuntimeException {
    public CalculationDefinitionNotFoundException(String uri){super("Can't find calculation definition for uri <"+uri+">");}
}
