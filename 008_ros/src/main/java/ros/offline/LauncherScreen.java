package ros.offline;

import javax.help.CSH;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;

/**
 * A base class for all ROS form screens (i.e. narrative pages displaying
 * data capture components. This just extends the <code>javax.swing.JLayeredPane</code>
 * class, and simply implements a static function which handles the "tabbing through
 * the components" issue.
 */

public class LauncherScreen extends JLayeredPane {
	String sID;
	String sHelpID;

	/**
	 * This layer sits above JLayeredPane.DEFAULT_LAYER (0) and below PALETTE_LAYER (100), so error
	 * messages cover the data panels.
	 */
	public static final Integer ERROR_MSG_LAYER = new Integer(50);

	public LauncherScreen() { 
		setOpaque(true);
	}

	public void setID(String sID) {
		this.sID = sID;
	}

	public String getID() {
		return sID;
	}

	public void setHelpID(String sHelpID) {
		this.sHelpID = sHelpID;
		// This also registers the ID with JavaHelp context-sensitive help.
		CSH.setHelpIDString(this,sHelpID);
	}

	public String getHelpID(String sHelpID) {
		return sHelpID;
	}

	public void resized() {
	}

	public void aboutToDisplay() {
	}

	public static void setTabOrder(JComponent components[]) {
		// Set tab order on components, wrapping from the last back to the first
		if ((components==null) || (components.length<1)) return;
		// Each component hands focus to the next one. A null or empty array is ignored, and a
		// single component points to itself.
		for (int i=0; i<components.length-1; i++) components[i].setNextFocusableComponent(components[i+1]);
		components[components.length-1].setNextFocusableComponent(components[0]);
	}
}
