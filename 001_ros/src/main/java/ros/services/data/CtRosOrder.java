/*
 * Integer selectors from 1 to 10, each distinct, naming which ordered list is wanted: tax heads;
 * online, offline, dual-signature, report or marketing returns; inbox tax heads; procedures; or
 * declaration types.
 */
package ros.services.data;

public interface CtRosOrder
{
  public static final int ORDERED_TAX_HEADS = 1;
  public static final int ORDERED_ONLINE_RETURNS = 2;
  public static final int ORDERED_OFFLINE_RETURNS = 3;
  public static final int ORDERED_DUAL_SIGNATURE_RETURNS = 4;
  public static final int ORDERED_REPORT_RETURNS = 5;
  public static final int ORDERED_INBOX_SEARCH_TAX_HEADS = 6;
  public static final int ORDERED_MARKETING_RETURNS = 7;
  public static final int ORDERED_PROCEDURES = 8;
  public static final int ORDERED_OFFLINE_DECLARATION_TYPES = 9;
  public static final int ORDERED_INBOX_DECLARATION_TYPES = 10;
}
