/*
 * Turns a FormsList into a flat list of six-column rows for an update table. The list holds an
 * optional Select All row, an optional launcher-upgrade row, then for each form type a heading
 * row, one row per version and one row per extra period. Each group is preceded by an empty spacer
 * row. Edits go through setValueAt. Ticking Select All ticks every selectable checkbox, and
 * unticking any box clears Select All. Versions that need a newer launcher are flagged in column 4
 * and are never ticked by Select All.
 */
package ros.offline;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import ros.form.Form;
import ros.utils.Log;

public class UpdateNotifyTableModel extends AbstractTableModel
{

	private static Log 	            		log = Log.getLog(UpdateNotifyTableModel.class);
	/**
	 * Each entry holds six cells indexed by the *_COL constants; spacer rows are all null.
	 */
	private ArrayList<rowObject>            data = new ArrayList<rowObject>();
	/**
	 * Set once any form version needs a newer launcher than Launcher.VERSION; this suppresses the
	 * Select All row.
	 */
	private boolean						hideSelectAll = false;
	/**
	 * Counts versions seen before the scan stops, so it is complete only when hideSelectAll stays
	 * false.
	 */
	private int 						upgradeCount = 0;
	private boolean						launcherUpgrade = false;

    public static final int NUM_COLUMNS 	= 6;

	public static final int SPACE_COL 		= 0;
	public static final int TITLE_COL 		= 1;
	public static final int PERIOD_COL 		= 2;
	public static final int CHECKBOX_COL 	= 3;
	public static final int ROA_COL 		= 4;
	public static final int DOWNLOAD_COL 	= 5;

	private class rowObject {
		private Object row[];

		public rowObject() {
			row = new Object[6];
		}

		/**
		 * Column 0 is always null; a null checkbox or reqROA marks a row that setAllCheckBoxes
		 * will not touch.
		 */
		public rowObject(Object title, Object period, Boolean checkBox, Boolean reqROA, String downloadInfo) {
			row = new Object[] {null,
								title,
								period,
								checkBox,
								reqROA,
								downloadInfo};
		}

		public Object[] getRow() {
			return row;
		}

		public void setRow(Object[] row) {
			this.row = row;
		}

		public Object getItem(int index) {
			return row[index];
		}

		public void setItem(int index, Object obj) {
			row[index] = obj;
		}
	}

	public UpdateNotifyTableModel() {
	}

	public UpdateNotifyTableModel(FormsList list)
	{

		FormType ft;
		FormVersion fv;

		// determine if launcher upgrade
		LauncherVersion lversion = list.getLauncherVersion();
		if( lversion != null
		    && lversion.getVersion() > Launcher.VERSION )  {
			launcherUpgrade = true;
		}

		// determine if "select all" should be shown
		upgradeCount = 0;
		// The inner break and the check after it leave both loops at the first version that needs
		// a newer launcher.
		Iterator typeIterator = list.iterator();
		while ( typeIterator.hasNext() )  {
		    ft = (FormType)typeIterator.next();
			Iterator j = ft.getForms().iterator();
			while (j.hasNext())  {
			    fv = (FormVersion)j.next();
				if ( fv.getLauncherVersion() > Launcher.VERSION )  {
				    hideSelectAll = true;
					break;
				}
				else  {
					upgradeCount++;
				}
			}
			if( hideSelectAll )
				break;
		}
		// Select All appears when nothing is blocked and there are at least two versions, or one
		// version plus a launcher upgrade; one version alone gets no Select All. It lands at index
		// 1, after a spacer, matching SELECT_ALL_ROW.
		if ( !hideSelectAll && (upgradeCount > 1 || (upgradeCount > 0 && launcherUpgrade)) )  {
			data.add( new rowObject() );
			// reqROA is false here, so setAllCheckBoxes also sets this row's own checkbox.
			data.add( new rowObject("Select All",
									null,
									new Boolean(false),
									Boolean.valueOf(false),
									null) );
  		}

  		// show launcher upgrade
  		if (launcherUpgrade) {
  			data.add( new rowObject()	);
			// The upgrade row is selectable like a version row; its download info is "UL".
			data.add( new rowObject("Offline Application ",
									lversion.getVersion() + " Upgrade",
  									new Boolean(false),
									new Boolean(false),
			                        "UL"));
  		}

  		for( int formIndex=0; formIndex<list.size(); formIndex++ ) {
  			ft = (FormType)list.get(formIndex);
  			data.add( new rowObject() );
  			data.add( new rowObject(ft.getName(), null, null, null, null) );
            log.debug("Form Name: " + ft.getName());
  			Iterator j = ft.getForms().iterator();
  			while (j.hasNext())  {
  				fv = (FormVersion)j.next();
  				String version = "Version " + fv.getVersion();
  				// The version row carries the first period, so each version needs at least one
  				// period.
  				Date start = ((Period)fv.getPeriods().firstElement()).getStartDate();
  				Date end = ((Period)fv.getPeriods().firstElement()).getEndDate();
  				String periods = Form.formatDate(start) + " to " + Form.formatDate(end);
  				Boolean install = new Boolean(false);
  				// True when the version needs a newer launcher; the same flag is copied onto its
  				// extra-period rows so the renderer disables them too.
  				Boolean reqROA  = new Boolean(fv.getLauncherVersion() > Launcher.VERSION);
                log.debug("version: " + version);
                log.debug("periods: " + periods);
                log.debug("install: " + install);
                log.debug("reqROA: "  + reqROA);
                log.debug("download info: " + (formIndex +"." + fv.getVersion()) );
  				data.add( new rowObject(version,
  										periods,
  										install,
  										reqROA,
  			                            "DL" + formIndex +"." + fv.getVersion()) );
  				for (int i=1; i<fv.getPeriods().size(); i++)  {
  					start = ((Period)fv.getPeriods().get(i)).getStartDate();
  					end = ((Period)fv.getPeriods().get(i)).getEndDate();
  					periods = Form.formatDate(start) + " to " + Form.formatDate(end);
  					// No checkbox on continuation rows, so they cannot be ticked or reached by
  					// Select All.
  					data.add( new rowObject(null,
  											periods,
  											null,
  											reqROA,
  											null) );
  				}
  			}
  		}
  	}

	public void setValueAt(Object value, int row, int col) {
		// Same test as the constructor, so row 1 is treated as Select All exactly when that row
		// was added; the value must then be a Boolean.
		if ( !hideSelectAll && (upgradeCount > 1 || (upgradeCount > 0 && launcherUpgrade)) )  {
  			// case: "select all" option
  			// if user has clicked true on select all, check off all check boxes
 			// if user has clicked false on select all, uncheck all check boxes
  			// if user clicks a box and it is false, set select all to false
			if ( row == 1 && col == 3 )
				setAllCheckBoxes((Boolean)value);
			else if ( !((Boolean)value).booleanValue() )  {
  				rowObject obj= (rowObject)data.get(1);
				obj.setItem(3, value);
				data.set(1, obj);
			    fireTableCellUpdated(1,3);
		    }
  		}
  		// update the true value
  		rowObject obj = (rowObject)data.get(row);
  		obj.setItem(col, value);
  		data.set(row, obj);
	    fireTableCellUpdated(row,col);
	}

	public int getColumnCount() {
		return NUM_COLUMNS;
	}

	public int getRowCount() {
		return data.size();
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		rowObject obj = new rowObject();
		obj = (rowObject)data.get(rowIndex);
		return obj.getItem(columnIndex);
	}

	public void setAllCheckBoxes(Boolean selected)	{
		for ( int i=0; i<data.size(); i++)  {
			rowObject obj = (rowObject)data.get(i);
			// Only rows with both a checkbox and a requires-newer-launcher flag, and with that
			// flag false, are changed; headings, spacers, period rows and blocked versions are
			// skipped.
			if ( obj.getItem(CHECKBOX_COL) != null && obj.getItem(ROA_COL) != null )  {
				if ( ((Boolean)obj.getItem(ROA_COL)).booleanValue() == false )	{
					obj.setItem(CHECKBOX_COL, selected);
				  	data.set(i,obj);
				    fireTableCellUpdated(i,CHECKBOX_COL);
				}
			}
		}
	}

	public boolean isLauncherUpgrade() {
		return launcherUpgrade;
	}

	public void setLauncherUpgrade(boolean launcherUpgrade)	{
		// Changes only the flag: rows already built are not rebuilt, but later setValueAt calls
		// use the new value in their Select All test.
		this.launcherUpgrade = launcherUpgrade;
	}

	/**
	 * Index of the Select All row, used when that row exists, the same index setValueAt checks.
	 */
	public static final int 			SELECT_ALL_ROW 		= 1;
}
