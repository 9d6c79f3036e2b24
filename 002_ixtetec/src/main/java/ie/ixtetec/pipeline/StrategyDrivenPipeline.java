package ie.ixtetec.pipeline;

import ie.ixtetec.config.Config;
import ie.ixtetec.logging.Log;
import ie.ixtetec.pipeline.util.Trace;
import ie.ixtetec.pipeline.validation.ErrorContext;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.discovery.tools.DiscoverClass;
import org.apache.commons.lang.Validate;

/**
 * Runs an ExecutionStrategy against one input and reduces the outcome to an int: the highest
 * action result, 3 when a thrown error was handled, or 4 when it was not.
 */
public class StrategyDrivenPipeline implements Pipeline
{

  private static Log log = Log.getLog(StrategyDrivenPipeline.class);

  /**
   * Strategies held here are returned by getStrategy without calling the loader.
   */
  private Map strategies = new Hashtable();
  private ExecutionStrategyLoader strategyLoader;
  private PipelineContext pipelineCxt;

  /**
   * @see Pipeline#execute(String, Object)
   */
  public final int execute(String uri, Object obj)
  {
    if (log.isTraceEnabled())
    {
      log.trace("Loading strategy <" + uri + ">");
    }
    // If getStrategy returns null, the overload below throws IllegalArgumentException.
    return execute(getStrategy(uri), obj);
  }

  /**
   * This is the main execution unit of the pipeline. It strings together the
   * functionality of the pipeline and handles each aspect based on the strategy
   * provided.
   *
   * @param strategy the strategy to execute
   * @param obj the object on which we are to apply the execution strategy
   *
   * @return int pipeline return code.
   */
  public final int execute(ExecutionStrategy strategy, Object obj)
  {
    if (strategy == null || obj == null)
    {
      throw new IllegalArgumentException(
          "Cannot invoke the pipeline with null strategy or input");
    }
    if (log.isTraceEnabled())
    {
      Trace.start(log, "execute", strategy.getUri());
    }
    // Stays 0 unless an action returns a higher level; replaced by 3 or 4 when something is
    // thrown.
    int returnFlag = 0;
    // Order matters: tasks start before any action runs and end only after all actions finish. A
    // throw in any of the three skips the rest and goes to error handling.
    try
    {
      // Create an execution context to pass around between tasks in this
      // strategy. This context will be used by tasks and actions to share
      // context information.
      ExecutionContext cxt = createExecutionContext(obj);
      if (log.isTraceEnabled())
      {
        log.trace("Strategy <" + strategy.getUri() + ">: " + strategy.toString());
      }

      // Run all pipeline pre-processing
      doPreProcess(cxt);

      // Start error suppression.
      try
      {
        // Start the strategy
        startStrategy(strategy, cxt);
        // run the actions
        returnFlag = executeActions(strategy, cxt);
        // end the strategy
        endStrategy(strategy, cxt);
      }
      catch (Throwable e)
      {
          // track the call
          if (log.isTraceEnabled())
          {
            log.trace("Invoking error handling", e);
          }
          // Pass control to the error handling framework. If the error is not
          // handled the throwable will be thrown
          executeErrorHandling(strategy, e, cxt);
          // Reached only when a handler reported the error handled; this overrides any level the
          // actions had reached.
          returnFlag = 3;
      }
      // Invoke post processing after the strategy and error frameworks have
      // run
      doPostProcess(cxt);
    }
    // When all else fails return a pipeline level error
    catch (Throwable e)
    {
      log.error("Unhandled error occured processing <" + strategy.getUri() + ">",
          e);
      // Errors from creating the context, pre-processing, post-processing or unhandled strategy
      // errors end here, so doPostProcess is skipped.
      returnFlag = 4;
    }

    if (log.isTraceEnabled())
    {
      Trace.end(log, "execute", strategy.getUri());
    }
    return returnFlag;
  }

  /**
   * Start all tasks in the strategy. This method will notify all tasks of the
   * start of the strategy
   *
   * @param strategy the execution strategy used to process the object
   * @param cxt ExecutionContext the execution context as created by the pipeline
   */
  protected final void startStrategy(ExecutionStrategy strategy,
      ExecutionContext cxt) throws Exception
  {
    // Tasks start in list order; a throw stops the loop, so later tasks are not started and
    // endStrategy is not called.
    Iterator iter = strategy.getPipelineTasks().iterator();

    Trace.start(log, "startStrategy");
    // for each task in the strategy - prepare all concrete task implementations
    // to run the strategy
    while (iter.hasNext())
    {
      PipelineTask task = (PipelineTask) iter.next();
      //start the tasks.
      Trace.start(log, task.getName());
      task.startStrategy(cxt);
      long time = Trace.end(log, task.getName());
      // Compares against the value Trace.end returns; slow tasks are only warned about, never
      // stopped.
      if (log.isWarnEnabled() && time > 500)
      {
        log.warn(task.getName() + " poorly performing: " + time);
      }
    }
    if (log.isTraceEnabled())
    {
      Trace.end(log, "startStrategy");
    }
  }

  /**
   * Process the strategy - if any errors are thrown the executing strategy
   * stops.
   *
   * @param strategy the strategy to follow
   * @param cxt ExecutionContext the context of the execution
   * @return the current error level
   * @throws Exception if an error occurs
   */
  protected final int executeActions(ExecutionStrategy strategy,
      ExecutionContext cxt) throws Exception
  {
    // Highest result so far; it only ever increases.
    int nResultFlag = 0;
    // An action runs only while its tolerance is at least the highest result so far. For example,
    // once an action returns 2, later actions with tolerance 0 or 1 are skipped and one with
    // tolerance 2 still runs.
    Iterator iter = strategy.getActions().iterator();
    if (log.isTraceEnabled())
    {
      Trace.start(log, "executeActions");
    }
    // For each action in the strategy execute the action
    while (iter.hasNext())
    {
      // Run the action
      Action action = (Action) iter.next();
      // Use the tolerance level to determine if this action should be run at
      // the current error level.
      if (action.getTolerance() >= nResultFlag)
      {
        Trace.start(log, action.getName());
        // Run the action
        int nCurrentReturnFlag = action.execute(cxt);
        // determine if current result is the new highest
        if (nCurrentReturnFlag > nResultFlag)
        {
          // Store the value internally
          nResultFlag = nCurrentReturnFlag;
          // and make available externally
          cxt.setAttribute("ie.ixtetec.pipeline.Pipeline.highestLevel", new Integer(
              nResultFlag));
        }
        long time = Trace.end(log, action.getName());
        if (log.isWarnEnabled() && time > 500)
        {
          log.warn(action.getName() + " poorly performing: " + time);
        }
      }
      // if the action does not need to be run just note this fact and continue
      else
      {
        if (log.isTraceEnabled())
        {
          log.trace(action.getName() + " not run");
        }
      }
    } // end while
    // Complete the run
    if (log.isTraceEnabled())
    {
      Trace.end(log, "executeActions");
    }
    // Also found in the highestLevel attribute, except when it is 0, because the attribute is
    // written only when the level rises.
    return nResultFlag;
  }

  /**
   * Try to manage the error when it occurs. The error is rethrown if no
   * handler reports it as handled.
   *
   * @param strategy the strategy being executed
   * @param e the exception thrown
   * @param cxt the execution context of the strategy
   * @throws Throwable if the error fails to be handled
   */
  protected final void executeErrorHandling(ExecutionStrategy strategy,
      Throwable e,
      ExecutionContext cxt)
      throws Throwable
  {
    Trace.start(log, "executeErrorHandling");
    // Each handler's answer overwrites this flag, so the last handler in the list decides whether
    // the error is rethrown. With no handlers the error is always rethrown.
    boolean bHandled = false;
    //if there are handlers present in the strategies bundle loop and attempt
    //to manage the error.
    if (!strategy.getErrorHandlers().isEmpty())
    {
      // Store the error for reference
      cxt.setAttribute("ie.ixtetec.pipeline.Pipeline.exception", e);
      // Every handler runs, even after an earlier one returns true.
      Iterator iter = strategy.getErrorHandlers().iterator();
      while (iter.hasNext())
      {
        ErrorHandler handler = (ErrorHandler) iter.next();
        if (log.isTraceEnabled())
        {
          Trace.start(log, handler.getName());
        }
        bHandled = handler.handleError(e, cxt);
        long time = Trace.end(log, handler.getName());
        if (log.isWarnEnabled() && time > 500)
        {
          log.warn(handler.getName() + " poorly performing: " + time);
        }
      }
    }
    // the error was not handled explicitly - throw the original exception
    if (!bHandled)
    {
      // Caught in execute and turned into return code 4.
      throw e;
    }
    if (log.isTraceEnabled())
    {
      Trace.end(log, "executeErrorHandling");
    }
  }

  /**
   * Stop all tasks in the strategy. This method will notify all tasks of the
   * end of the strategy
   *
   * @param strategy the execution strategy used to process the object
   * @param cxt ExecutionContext the execution context as created by the pipeline
   */
  protected final void endStrategy(ExecutionStrategy strategy,
      ExecutionContext cxt) throws Exception
  {
    Trace.start(log, "endStrategy");
    // Tasks are ended in the same order they were started.
    Iterator iter = strategy.getPipelineTasks().iterator();

    // for each task in the strategy - clean up all tasks
    while (iter.hasNext())
    {
      PipelineTask task = (PipelineTask) iter.next();
      //clear down all resources allocated to this strategy process.
      if (log.isTraceEnabled())
      {
        Trace.start(log, task.getName());
      }
      task.endStrategy(cxt);
      long time = Trace.end(log, task.getName());
      if (log.isWarnEnabled() && time > 500)
      {
        log.warn(task.getName() + " poorly performing: " + time);
      }
    }

    if (log.isTraceEnabled())
    {
      Trace.end(log, "endStrategy");
    }
  }

  protected final ExecutionContext createExecutionContext(Object input)
  {
    // parameter testing
    Validate.isTrue(input != null, "Pipeline input cannot be null");
    // Each run gets a fresh context holding the input and a new ErrorContext; pipelineCxt is
    // shared by all runs.
    ExecutionContext cxt = new DefaultExecutionContext(this.pipelineCxt);
    cxt.setAttribute("ie.ixtetec.pipeline.Pipeline.input", input);
    cxt.setAttribute("ie.ixtetec.pipeline.Pipeline.errorList", new ErrorContext());
    return cxt;
  }

  protected final ExecutionStrategy getStrategy(String uri)
  {
    // check cache
    if (!strategies.containsKey(uri))
    {
      // else attempt to load
      return getExecutionStrategyLoader().load(uri);
    }
    //return cached strategy
    ExecutionStrategy strategy = (ExecutionStrategy) strategies.get(uri);
    return strategy;
  }

  protected final ExecutionStrategyLoader getExecutionStrategyLoader()
  {
    try
    {
      if (this.strategyLoader == null)
      {
        // Discovered on first use from the configuration provider's properties; a loader set
        // through setExecutionStrategyLoader is used instead. Failures surface as
        // PipelineConfigurationException.
        strategyLoader = (ExecutionStrategyLoader) new DiscoverClass().newInstance(ExecutionStrategyLoader.class,
            Config.getInstance().getProvider().getAll());
      }
    }
    catch (Exception e)
    {
      throw new PipelineConfigurationException(
          "Cannot get strategy loader", e);
    }
    return strategyLoader;
  }

  public final void setExecutionStrategyLoader(ExecutionStrategyLoader loader)
  {
    this.strategyLoader = loader;
  }

  /**
   * Hook run after the context is created and before tasks start; does nothing by default.
   */
  protected void doPreProcess(ExecutionContext cxt)
  {
    //override if needed
  }

  /**
   * Runs after the actions and any handled error, but not after an unhandled one. Writes the
   * report only at debug level and only when there are errors or warnings.
   */
  protected void doPostProcess(ExecutionContext cxt)
  {
    if (log.isDebugEnabled()) {
      ErrorContext errCxt = cxt.getErrorContext();
      String sEOL = System.getProperty("line.separator");
      if (errCxt.hasErrors() || errCxt.hasWarnings()) {
        StringBuffer sb = new StringBuffer();
        sb.append("----------------------------------------------------").
            append(sEOL);
        sb.append("Validation error/warning report").
            append(sEOL);
        sb.append("----------------------------------------------------").
            append(sEOL);
        sb.append(errCxt.toString()).
            append(sEOL);
        sb.append("----------------------------------------------------").
            append(sEOL);
        log.debug(sb.toString());
      }
    }
  }

  public final PipelineContext getContext()
  {
    return this.pipelineCxt;
  }

  public final void setContext(PipelineContext context)
  {
    this.pipelineCxt = context;
  }
}
