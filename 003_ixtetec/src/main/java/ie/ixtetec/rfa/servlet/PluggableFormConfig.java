package ie.ixtetec.rfa.servlet;

import java.util.HashMap;
import java.util.Map;

/**
 * Represents the configuration for a single Pluggable Form, including:
 *
 * <ul>
 *    <li>Mapping of form paths to RequestProcessor classes</li>
 *    <li>Validation specific to the form (defined by a ValidationConfig object)</li>
 *    <li>StartProcessor classes, mapped by action</li>
 *   <li>EndProcessor class</li>
 *   <li>Parameters passed in the configuration</li>
 * </ul>
 */
public final class PluggableFormConfig
{

  /**
   * Keyed by ValidationConfig.getFormClass(), so a later config for the same form class replaces
   * the earlier one.
   */
  private Map validationConfigs;
  private Map requestProcessors = new HashMap();
  private Map startProcessors;
  private String endProcessor;
  private Map parameters;

  public PluggableFormConfig()
  {
    validationConfigs = new HashMap();
    startProcessors = new HashMap();
    parameters = new HashMap();
  }

  /**
   * Stores class names, not instances. A repeated path overwrites the earlier mapping, and an
   * unknown path makes the getter return null.
   */
  public void addRequestProcessor(String sPath, String sProcessorClass)
  {
    requestProcessors.put(sPath, sProcessorClass);
  }

  public String getRequestProcessorClass(String sPath)
  {
    return (String)requestProcessors.get(sPath);
  }

  public void addValidationConfig(ValidationConfig validationConfig)
  {
    validationConfigs.put(validationConfig.getFormClass(), validationConfig);
  }

  public ValidationConfig getValidationConfig(String sFormClass)
  {
    return (ValidationConfig)validationConfigs.get(sFormClass);
  }

  public void addStartProcessor(String sAction, String sProcessorClass)
  {
    startProcessors.put(sAction, sProcessorClass);
  }

  public String getStartProcessor(String sAction)
  {
    return (String)startProcessors.get(sAction);
  }

  public void setEndProcessor(String sProcessorClass)
  {
    endProcessor = sProcessorClass;
  }

  public String getEndProcessor()
  {
    return endProcessor;
  }

  public void addParameter(String sName, String sValue)
  {
    parameters.put(sName, sValue);
  }

  /**
   * Returns the live map, so changes made by callers alter this config.
   */
  public Map getParameters()
  {
    return parameters;
  }

}
