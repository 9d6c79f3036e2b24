package ros.jsp.pagination;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

import ros.config.Config;
import ros.utils.Log;

public class Pagination
{
   // Logging
   private final static Log log = Log.getLog( Pagination.class );

	/** NAME OF HTML FORM CONTIANING THE PARAMETERS FOR THIS PAGE */
	public String parameterFormName	= "";

	/** NAME OF A HIDDEN FIELD IN htmlFormName THAT IS USED TO GET THE CURRENT PAGE NO */
	public String pageFieldName = "";

	public String tableStyle = "";

	public String headerStyle = "";

	public String rowStyle = "";

	public String cellStyle = "";

	public String messageStyle = "";

	/** STRING CONTAINING JAVA SCRIPT THAT REUTNRS TRUE IF IT IS OK TO PROCEED TO THE NEW PAGE */
	public String sChangeJavaScript = null;

	/** NO OF ROWS EACH PAGE WILL CONTAIN */
	public int rowsPerPage;

	/** NO OF PAGES THAT IT WILL BE POSSIBLE TO LINK DIFFERECT ROWS TO */
	public int pagesPerSet;

	/** MESSAGE TO BE PRINTED IF THERE ARE NO ROWS TO PRINT */
	public String noRecordsMessage;

	private int page;

	private TableDataModel tableDataModel;

	private JspWriter out;

	/**
	 * CONSTRUCTOR
	 * uses the configuration for default rows per page, pages per set & no records message;
	 * falls back to 10 rows per page and 10 pages per set if these are missing or incorrect
	 * @param tableDataModel - the model of the data
	 * @param page - the current page we are on
	 * @param jspOut - this jspOut object
	 * @throws IOException - if the out object cannot be printed to
	 */
	public Pagination(TableDataModel tableDataModel, int page , JspWriter jspOut )  throws java.io.IOException
	{
      Config c = Config.getInstance();

		out	= jspOut;
		this.page = page;
		this.tableDataModel = tableDataModel;
		try
		{
			rowsPerPage  = Integer.parseInt(c.get("/Pagination/rowsPerPage" ));
			pagesPerSet  = Integer.parseInt(c.get("/Pagination/pagesPerSet" ));
		}
		catch (NumberFormatException nfe)
		{
			rowsPerPage  = 10;
			pagesPerSet  = 10;
		}
		noRecordsMessage = c.get("/Pagination/noRecordsMessage" );
	}
	
	/**
	 * CONSTRUCTOR
	 * uses the configuration for default pages per set & no records message;
	 * falls back to 10 pages per set if this is missing or incorrect
	 * @param tableDataModel - the model of the data
	 * @param page - the current page we are on
	 * @param jspOut - this jspOut object
	 * @param rows - the number of rows per page
	 * @throws IOException - if the out object cannot be printed to
	 */
	public Pagination(TableDataModel tableDataModel, int page , JspWriter jspOut, int rows )  throws java.io.IOException
	{
      Config c = Config.getInstance();

		out	= jspOut;
		this.page = page;
		this.tableDataModel = tableDataModel;
		try
		{
			rowsPerPage  = rows;
			pagesPerSet  = Integer.parseInt(c.get("/Pagination/pagesPerSet" ));
		}
		catch (NumberFormatException nfe)
		{
			rowsPerPage  = rows;
			pagesPerSet  = 10;
		}
		noRecordsMessage = c.get("/Pagination/noRecordsMessage" );
	}

	public void generateHTML()
	{
		try
		{
			if (getRows() == 0)
			{
				out.print("<SPAN "+messageStyle+">"+noRecordsMessage+"</SPAN>");
			}
			else if ( !( page < 1 || page > getTotalPages() ) )
			{
				out.print("<TABLE "+tableStyle+">");
				generateColumnsHeader();

				int lastRowOfPage = Math.min(getFirstRowOfPage() + rowsPerPage -1,getRows());

				for(int row = getFirstRowOfPage();row <= lastRowOfPage ;row++)
				{
					out.print("<TR "+rowStyle+">");
					for(int column = 1;column <= getColumns() ;column++)
					{
						String thisCellStyle = tableDataModel.getStyleAt(row,column);
						if (thisCellStyle == null)
							out.print("<TD "+cellStyle+">");
						else
							out.print("<TD "+thisCellStyle+">");
						out.print("&nbsp;"+tableDataModel.getValueAt(row,column)+"&nbsp;");
						out.print("</TD>");
					}
					out.print("</TR>");
				}
				out.print("</TABLE>");
			}
		}
		catch(Exception e)
		{
			log.error("Error :: ",e);
		}
	}

	public void generateLinks()
	{
		try
		{
			out.print("\n");

			if(getTotalPages() > 1)
			{
				if(getSet() > 1)
				{
					generateLink((getSet()-2) * pagesPerSet + 1,"[&lt;&lt;]","Previous Page");
				}
				out.print("&nbsp;\n" );

				int lastPageOfSet = Math.min(getFirstPageOfSet() + pagesPerSet - 1,getTotalPages());
				String sLabel;
				for( int i = getFirstPageOfSet();i <= lastPageOfSet;i++)
				{
					sLabel = "[" + String.valueOf((i-1)*rowsPerPage +1) + " - " + String.valueOf(i*rowsPerPage)+"]";
					if ( getPage() == i)
						out.print("<B>" + sLabel + "</B>");
					else
					{
						generateLink(i,sLabel,sLabel);
					}

					out.print("&nbsp;\n" );
				}
				if(getSet() < getTotalSets())
				{
					generateLink(getSet() * pagesPerSet + 1,"[&gt;&gt;]","Next Page");
				}
				out.print("&nbsp;\n");
			}
		}
		catch(Exception e)
		{

		}
	}
	
	/**
	* prints "[xxx - yyy]" links for the pages of the current set, without previous / next links.
	*/
	public void generateLinks( int iTotalLinks )
	{
		try
		{
			out.print("\n");

			if(getTotalPages() > 1)
			{
				
				int lastPageOfSet = Math.min(getFirstPageOfSet() + pagesPerSet - 1,getTotalPages());
				String sLabel;
				for( int i = getFirstPageOfSet();i <= lastPageOfSet;i++)
				{
					sLabel = "[" + String.valueOf((i-1)*rowsPerPage +1) + " - " + String.valueOf(i*rowsPerPage)+"]";
					if ( getPage() == i)
						out.print("<B>" + sLabel + "</B>");
					else
					{
						generateLink(i,sLabel,sLabel);
					}

					out.print("&nbsp;\n" );
				}
			}
		}
		catch(Exception e)
		{

		}
	}
	
	public int getColumns()
	{
		return tableDataModel.getColumns();
	}

	public int getRows()
	{
		return tableDataModel.getRows();
	}

	public int getPage()
	{
		return page;
	}

	public int getTotalPages()
	{
		return (int) Math.round( Math.ceil((double) getRows() / (double) rowsPerPage ));
	}

	public int getSet()
	{
		return( ( page-1 ) / pagesPerSet ) +1;
	}

	public int getTotalSets()
	{
		return (int) Math.round (Math.ceil((double) getRows() / (double)( rowsPerPage * pagesPerSet )));
	}

	private void generateColumnsHeader() throws IOException
	{
		out.print("<TR "+rowStyle+">");

		for(int i = 1;i <= getColumns();i++)
		{
			out.print("<TH "+headerStyle+">");
			out.print(tableDataModel.getColumnName(i));
			out.print("</TH>");
		}
		out.print("</TR>");
	}

	private void generateLink(int page,String caption,String alt)throws IOException
	{
		if ( sChangeJavaScript != null )
			out.print("<A HREF='#' ALT=' Go to page" + page + " "+ alt +"' "+
							"ONCLICK='" + " if(" + sChangeJavaScript +") {document." + parameterFormName + "." + pageFieldName + ".value = " +
							page + "; document." + parameterFormName + ".submit();} return false;'>");

		else
			out.print("<A HREF='Go to page " + page + "' ALT='"+ alt +"' ONCLICK='" + " " +
							parameterFormName + "." +
							pageFieldName + ".value = " +
							page + ";" +
							parameterFormName + ".submit();" + "return false;'>");

		out.print(caption);
		out.print("</A>");
	}


	private int getFirstRowOfPage()
	{
		return (page-1) * rowsPerPage +1;
	}

	private int getFirstPageOfSet()
	{
		return ((page-1) / pagesPerSet) * pagesPerSet +1;
	}

}
