package ros.offline;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.UIResource;
import javax.swing.table.TableCellRenderer;

/**
 * Component to be used as a renderer for table cells that display Boolean values
 */
public class ROSBooleanRenderer extends JCheckBox implements TableCellRenderer, UIResource
{
  /**
   * Always used, whatever isSelected and hasFocus say, so a focused or selected cell shows no
   * highlight border.
   */
  private static final Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);

  /**
   * Constructor initializes the checkbox
   */
  public ROSBooleanRenderer()
  {
    super();
    setHorizontalAlignment(JLabel.CENTER);
    setBorderPainted(true);
  }

  /**
   * Called to get the checkbox to be inserted into a cell of the table
   * @param table    the form field table containing the cell
   * @param value    the contents of the cell
   * @param isSelected    if true, then the cell is selected
   * @param hasFocus    if true, then the cell has the focus
   * @param row   the table row of this cell
   * @param column   the table column of this cell
   */

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
    setForeground(table.getForeground());
    setBackground(table.getBackground());
    // A null value renders unchecked. Any value other than a Boolean or null throws
    // ClassCastException.
    setSelected((value != null && ((Boolean)value).booleanValue()));

    setBorder(noFocusBorder);

    // Column 4 of the row flags whether the item requires a newer version of the application
    Boolean reqROAUpdate = (Boolean)table.getModel().getValueAt(row, 4);

    // The instanceof test also rejects null, which leaves the cell enabled.
    if(reqROAUpdate instanceof Boolean && reqROAUpdate.booleanValue())
    {
      // Set the Boolean cell so it cannot be selected. The user must upgrade the ROS Offline Application before updating the field
      setEnabled(false);
      setToolTipText("This item cannot be selected until the ROS Offline Application has been upgraded");
    }
    else
    {
      setEnabled(true);
      setToolTipText(null);
    }

    // The same component is returned for every cell, so each call must reset enabled state and
    // tooltip in both branches.
    return this;
  }
}
