/*
 * Holds a form class name and a list, in insertion order, of validator class names, both as plain
 * strings; getValidators returns the list field itself, so callers' changes show up here.
 */
package ie.ixtetec.rfa.servlet;

import java.util.List;
import java.util.Vector;

public final class ValidationConfig
{

  private String sFormClass;
  private List validators;

  public ValidationConfig()
  {
    validators = new Vector();
  }

  public void setFormClass(String sFormClass)
  {
    this.sFormClass = sFormClass;
  }

  public String getFormClass()
  {
    return sFormClass;
  }

  public void addValidator(String sValidatorClass)
  {
    validators.add(sValidatorClass);
  }

  public List getValidators()
  {
    return validators;
  }

}
