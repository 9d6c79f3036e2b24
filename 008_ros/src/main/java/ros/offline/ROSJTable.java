/*
 * Table whose column 3 shows a boolean renderer in rows with a value there, and a plain cell
 * renderer elsewhere. A column 3 cell can be edited only when column 4 of the same row holds
 * Boolean false. Each lookup builds a new renderer or editor.
 */
package ros.offline;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class ROSJTable extends JTable
{
    public ROSJTable()
    {
        super();
    }
    
    public ROSJTable( TableModel dm )
    {
        super( dm );
    }
    
    public TableCellEditor getCellEditor( int row, int col )
    {
        // A ROSBooleanEditor is built only when the renderer for the cell is a JCheckBox, which it
        // is then wrapped around.
        if( col == 3 && dataModel.getValueAt( row, col ) != null )
        {
            Object obj = getCellRenderer( row, col );
            if( obj instanceof JCheckBox )
                return new ROSBooleanEditor( (JCheckBox)getCellRenderer( row, col ) );
            return super.getCellEditor( row, col );
        }
        return super.getCellEditor( row, col );
    }

    public TableCellRenderer getCellRenderer( int row, int col )
    {
        if( col == 3 && dataModel.getValueAt( row, col ) != null )
            return new ROSBooleanRenderer();
        return new ROSTableCellRenderer();
    }
    
    /**
     * Column 4 must hold a Boolean here; an empty column 4 leaves the cell read-only.
     */
    public boolean isCellEditable( int row, int col )
    {
        if( col == 3 && dataModel.getValueAt( row, col ) != null &&
            dataModel.getValueAt( row, 4 ) != null &&
            ! ((Boolean)dataModel.getValueAt( row, 4 )).booleanValue() )
            return true;
        return false;
    }
}
