/*
 * Element names, attribute names, attribute values and a namespaced element name for writing
 * permission lists in the admin schema.
 */
package ros.xml.admin;

import javax.xml.namespace.QName;

import ros.xml.XMLConstants;

/**
 * Description: Interface class to hold all the XML constants\tags etc.
 *
 */
public interface AdminConstants extends XMLConstants 
{
  public static final String ELEM_PERMISSION_LIST = "PermissionList";
  public static final String ELEM_PERMISSION = "Permission";
  
  public static final String ATTR_TAXTYPE = "taxtype";
  public static final String ATTR_REGISTRATION = "registration";
  public static final String ATTR_PERMISSION = "permission";
  
  /**
   * These are the values PermissionListWriter writes for permission codes 2, 1 and 0.
   */
  public static final String PERMISSION_FILE = "file";
  public static final String PERMISSION_PREPARE = "prepare";
  public static final String PERMISSION_VIEW = "view";
  
  /**
   * VALUE_SELF is not read by any of the writers shown here.
   */
  public static final String VALUE_SELF = "self";
  
  /**
   * Only the list root uses this namespace; PermissionListWriter creates each Permission child by
   * its plain name.
   */
  public static final QName QNAME_ELEM_PERMISSION_LIST = new QName("http://www.ros.ie/schemas/admin/", ELEM_PERMISSION_LIST);
  
}
