/*
 * Describes a PRSI class by name, with optional employer and employee liability flags and a list
 * of form names hidden for the class; equality and hashing use only the name.
 */
package ros.form;

import java.io.Serializable;
import java.util.Vector;

public class PRSIClass implements Serializable
{
  String  sClassName;
  /**
   * Null means unset, in which case both isEmployerLiable and isEmployerNotLiable return false;
   * the same holds for the employee flag.
   */
  Boolean bEmployerLiable;
  Boolean bEmployeeLiable;
  Vector  vHiddenForms;

  public PRSIClass(String sClassName) {
    vHiddenForms = new Vector();
    
    this.sClassName = sClassName;
  }
  
  public void setClassName(String sClassName) {
    this.sClassName = sClassName;
  }
  
  public String getClassName() {
    return sClassName;
  }

  public void setEmployerLiable(boolean bEmployerLiable) {
    this.bEmployerLiable = new Boolean(bEmployerLiable);
  }

  public boolean isEmployerLiable() {
    return (bEmployerLiable != null) ? bEmployerLiable.booleanValue() : false;
  }

  public boolean isEmployerNotLiable() {
    return (bEmployerLiable != null) ? !bEmployerLiable.booleanValue() : false;
  }

  public Boolean getEmployerLiable() {
    return bEmployerLiable;
  }
  
  public void setEmployeeLiable(boolean bEmployeeLiable) {
    this.bEmployeeLiable = new Boolean(bEmployeeLiable);
  }

  public boolean isEmployeeLiable() {
    return (bEmployeeLiable != null) ? bEmployeeLiable.booleanValue() : false;
  }

  public boolean isEmployeeNotLiable() {
    return (bEmployeeLiable != null) ? !bEmployeeLiable.booleanValue() : false;
  }

  public Boolean getEmployeeLiable() {
    return bEmployeeLiable;
  }
  
  public void setHiddenForms(String sForm) {
    // Appends rather than replaces, keeps duplicates, and trims the list's capacity after each
    // addition.
    vHiddenForms.addElement(sForm);
    vHiddenForms.trimToSize();
  }
  
  public boolean isHiddenForms() {
    return (vHiddenForms != null) ? true : false;
  }

  public boolean isAHiddenForm(String sForm) {
    return (vHiddenForms.contains(sForm)) ? true : false;
  }

  public Vector getHiddenForms() {
    return vHiddenForms;
  }
  
  public boolean equals(Object obj)
  {
    // Two instances whose names are both null are not equal, although both hash to 0.
    return ((obj instanceof PRSIClass) &&
            this.sClassName != null &&
            ((PRSIClass)obj).sClassName != null &&
            this.sClassName.equals(((PRSIClass)obj).sClassName));
  }

  public String toString()
  {
    return sClassName;
  }
  
  public int hashCode() {
    return (sClassName != null) ? sClassName.hashCode() : 0;
  }
}
