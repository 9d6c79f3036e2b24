/*
 * Concrete Form whose reset and validate do nothing, so it never records errors.
 */
package ros.form;

public class SharedServicesForm extends Form implements Cloneable
{

  @Override
  public void reset()
  {
  }

  @Override
  public void validate( boolean bAll )
  {
  }

}
