/*
 * An empty model: zero rows and columns, so Pagination given it prints only its no-records
 * message.
 */
package ros.jsp.pagination;

public class TableDataModelImpl implements TableDataModel
{
	public int getColumns()
	{
		return 0;
	}

	public int getRows()
	{
		return 0;
	}

	public String getColumnName(int col)
	{
		return "";
	}

	public String getValueAt(int row, int col)
	{
		return "";
	}

	public String getStyleAt(int row, int col)
	{
		return null;
	}

}
