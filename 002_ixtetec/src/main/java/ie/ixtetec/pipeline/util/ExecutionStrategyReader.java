/*
 * Parses an execution-strategy XML document into an ExecutionStrategy using Commons Digester.
 * createDigester registers rules for the root element and its pipeline-task, action and
 * error-handler children. Each child is built from its class attribute, receives its param values,
 * and is attached to the strategy through addPipelineTask, addAction or addErrorHandler in
 * document order. read can turn on schema validation and wraps every failure in
 * ExecutionStrategyCreateException.
 */
package ie.ixtetec.pipeline.util;

import ie.ixtetec.logging.Log;
import ie.ixtetec.pipeline.Action;
import ie.ixtetec.pipeline.ErrorHandler;
import ie.ixtetec.pipeline.ExecutionStrategy;
import ie.ixtetec.pipeline.ExecutionStrategyCreateException;
import ie.ixtetec.pipeline.PipelineTask;

import java.io.InputStream;

import org.apache.commons.digester.Digester;

public class ExecutionStrategyReader {


    private static Log log = Log.getLog(ExecutionStrategyReader.class);


    private static final String SCHEMA_LOCATION = "ie/ixtetec/pipeline/execution-strategy.xsd";


    public final ExecutionStrategy read(InputStream is, boolean bValidate) {
        return read(is, null, bValidate);
    }

    /**
     * A null loader lets each ClassLoadingObjectCreationFactory pick its own fallback loader.
     * ExecutionStrategyCreateException is thrown without a throws clause, so callers see it as
     * unchecked.
     */
    public final ExecutionStrategy read(InputStream is, ClassLoader cl, boolean bValidate) {
        try {
            Digester digester = createDigester(cl);
            // The schema comes from the system class loader. If any of these settings fails,
            // including when the schema resource is not found, the error is logged at info level
            // and the document is parsed unvalidated rather than rejected.
            if(bValidate) {
                try {
                    digester.setFeature("http://xml.org/sax/features/validation",true);
                    digester.setFeature("http://apache.org/xml/features/validation/schema",true);
                    digester.setProperty(
                            "http://apache.org/xml/properties/schema/external-noNamespaceSchemaLocation" ,
                            ClassLoader.getSystemResource(SCHEMA_LOCATION).getFile());
                }
                catch(Exception e) {
                    log.info("Can't turn schema validation on", e);
                }
            }
            // The root rule makes the ExecutionStrategy the object Digester returns once the whole
            // document is processed.
            return (ExecutionStrategy)digester.parse(is);
        }
        catch(Exception e) {
            throw new ExecutionStrategyCreateException("Can't read execution strategy file", e);
        }
    }

    private final Digester createDigester(ClassLoader cl) {
        Digester digester = new Digester();
        // Validation starts off here; read turns on schema validation separately only when its
        // caller asks for it.
        digester.setValidating(false);

        // do not resolve external entities in strategy documents
        try {
            digester.setFeature("http://xml.org/sax/features/external-general-entities", false);
            digester.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        }
        catch(Exception e) {
            log.info("Can't turn external entities off", e);
        }

        // TOP LEVEL ----------------------------------------------
        digester.addObjectCreate("execution-strategy", ExecutionStrategy.class);

        // PIPELINE-TASK ------------------------------------------
        digester.addFactoryCreate(
            "execution-strategy/pipeline-task",
            new ClassLoadingObjectCreationFactory(cl, PipelineTask.class));
        // The element's name attribute is copied to the created object's name property.
        digester.addSetProperties("execution-strategy/pipeline-task", "name","name");
        // Each param child calls addParameter(name, value) on the enclosing task, with both
        // arguments taken from the param's attributes. The call happens when the param closes, so
        // all parameters are in place before the task is handed to the strategy.
        digester.addCallMethod("execution-strategy/pipeline-task/param", "addParameter", 2);
        digester.addCallParam("execution-strategy/pipeline-task/param", 0, "name");
        digester.addCallParam("execution-strategy/pipeline-task/param", 1, "value");
        // This fires when the pipeline-task element closes and adds the finished task to the
        // strategy.
        digester.addSetNext("execution-strategy/pipeline-task", "addPipelineTask");

        // ACTION ------------------------------------------
        digester.addFactoryCreate(
            "execution-strategy/action",
            new ClassLoadingObjectCreationFactory(cl, Action.class));
        digester.addSetProperties("execution-strategy/action", "name","name");
        // Only actions take a tolerance attribute; Digester converts its text to the property's
        // type.
        digester.addSetProperties("execution-strategy/action", "tolerance","tolerance");
        digester.addCallMethod("execution-strategy/action/param", "addParameter", 2);
        digester.addCallParam("execution-strategy/action/param", 0, "name");
        digester.addCallParam("execution-strategy/action/param", 1, "value");
        digester.addSetNext("execution-strategy/action", "addAction");

        // ERROR-HANDLER ------------------------------------------
        digester.addFactoryCreate(
            "execution-strategy/error-handler",
            new ClassLoadingObjectCreationFactory(cl,ErrorHandler.class));
        digester.addSetProperties("execution-strategy/error-handler", "name","name");
        digester.addCallMethod("execution-strategy/error-handler/param", "addParameter", 2);
        digester.addCallParam("execution-strategy/error-handler/param", 0, "name");
        digester.addCallParam("execution-strategy/error-handler/param", 1, "value");
        digester.addSetNext("execution-strategy/error-handler", "addErrorHandler");

        return digester;
    }

}
