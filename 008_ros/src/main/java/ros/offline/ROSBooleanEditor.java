package ros.offline;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;

/**
 * Editor for the Boolean cells of a ROSJTable, editing through the given check box.
 */
public class ROSBooleanEditor extends DefaultCellEditor
{
	public ROSBooleanEditor(JCheckBox checkBox)
	{
		super(checkBox);
	}
}
