/*
 * Draws table cells with the default renderer and then checks the fifth model column of each row.
 * If that column holds Boolean true, it disables the cell and adds a tooltip explaining that the
 * application must be upgraded first. The title column is drawn in bold 12-point Arial. Every cell
 * then takes the table's own colours, with no focus border.
 */
package ros.offline;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class  ROSTableCellRenderer
	extends DefaultTableCellRenderer {
	public ROSTableCellRenderer() {
		super();
	}

	public Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int column)

    {
		Component cell =
			super.getTableCellRendererComponent(table,
	                                            value,
	                                            isSelected,
	                                            hasFocus,
	                                            row,
	                                            column);

		// Column 4 is the requires-newer-launcher flag in UpdateNotifyTableModel; the row index is
		// used directly on the model, and non-Boolean values such as the nulls in spacer rows are
		// skipped.
		Object reqROAUpdate = table.getModel().getValueAt( row, 4 );
		if ( reqROAUpdate instanceof Boolean )	{
			if ( ((Boolean)reqROAUpdate).booleanValue() == true )	{
				setForeground( Color.LIGHT_GRAY );
				setBackground( Color.LIGHT_GRAY );
				setEnabled( false );
				setToolTipText("This item cannot be selected until the ROS Offline Application has been upgraded");
			}
		}

		// Column 1 holds form, version and heading titles.
		if (column == 1) {
			cell.setFont(new Font("Arial", Font.BOLD,12));
		}

		//Change the renderer's colors to match the table parent's colors
		setForeground(table.getForeground());
		// Applied after the upgrade check, so these table colours are the ones the cell ends up
		// with, while the disabled state and tooltip set above remain.
		setBackground(table.getBackground());
		setBorder(noFocusBorder);
		// Together with noFocusBorder, keeps a focused cell from looking any different from the
		// others.
		setFocusable( false );

	    return cell;
    }

}
