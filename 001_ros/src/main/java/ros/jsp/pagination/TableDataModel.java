/*
 * Supplies Pagination with table size, headings, cell text and optional per-cell styles, counted
 * from 1.
 */
package ros.jsp.pagination;

public interface TableDataModel
{
	public int getColumns();

	public int getRows();

	public String getColumnName(int col);

	public String getValueAt(int row, int col);

	public String getStyleAt(int row, int col);

}
