/*
 * Holds one user attribute code, NON_PAYING_TAIN, with value 1.
 */
package ros.services.data;

public interface CtRosUserAttribute {

  public static final int NON_PAYING_TAIN = 1;

}
