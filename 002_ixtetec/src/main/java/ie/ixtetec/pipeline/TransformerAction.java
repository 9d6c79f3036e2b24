package ie.ixtetec.pipeline;

import ie.ixtetec.logging.Log;

/**
 * Template for actions that read one context attribute, transform it and store the result. It
 * always returns 0, so transformers never raise the error level.
 */
public abstract class TransformerAction extends AbstractAction
{

  private static Log log = Log.getLog(TransformerAction.class);

  private static final String INPUT_ATTRIBUTE_NAME = "in";
  private static final String OUTPUT_ATTRIBUTE_NAME = "out";

  /**
   * Executes the action against the execution context provided. This method is
   * invoked by the pipeline during the execution of an execution strategy.
   *
   * @param cxt ExecutionContext the context of the execution
   * @return int the result of the execution
   * @throws Exception if an exception occurs during execution
   */
  public final int execute(ExecutionContext cxt) throws Exception
  {
    // get the attribute names from the config
    String sInputAttributeName = getParameter(INPUT_ATTRIBUTE_NAME, "ie.ixtetec.pipeline.Pipeline.input");
    // Output name is the "out" parameter, else the subclass default, else the input name, in which
    // case the result replaces the input.
    String sOutputAttributeName = getParameter(OUTPUT_ATTRIBUTE_NAME,
            (this.getDefaultOutputAttributeName() == null ? sInputAttributeName : this.getDefaultOutputAttributeName()));

    // A missing attribute is rejected. An expected class of Object accepts any non-null value.
    Object input = cxt.getAttribute(sInputAttributeName);
    // Test the input
    if (input == null)
    {
      throw new IllegalArgumentException("Attribute <" + sInputAttributeName + "> does not exist");
    }
    // Test the type match
    if (!this.getExpectedInputClass().equals(Object.class) && !this.getExpectedInputClass().isInstance(input))
    {
      throw new IllegalArgumentException(
          "Attribute <" + sInputAttributeName
          + "> type is not assignable from type <" + this.getExpectedInputClass().getName() + ">");
    }
    // perform transformation
    cxt.setAttribute(sOutputAttributeName, transform(input));
    return 0;
  }

  protected abstract Object transform(Object input) throws Exception;


  protected abstract Class getExpectedInputClass();

  protected String getDefaultOutputAttributeName()
  {
    return null;
  }

}
