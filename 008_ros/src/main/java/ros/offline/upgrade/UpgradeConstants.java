/*
 * Shared matching names, numeric OS ids 1 to 3, and path pieces that the upgraders combine into
 * download URLs and local installer locations.
 */
package ros.offline.upgrade;

public interface UpgradeConstants
{
	String sWindowsOS = "Win";
	String sMacOS = "Mac OS";
	String sMacOSX = "Mac OS X";

	int iWindowsOS = 1;
	int iMacOS = 2;
	int iMacOSX = 3;

	String sTempLocationWindows = "C:\\jre_ros_temp";
	String sInstdata = "/InstData/";

	String sWindowsInstall = "Windows/VM/install.exe";
	String sMacOSInstall = "MacOS/VM/install.bin";

	String sWwwDot = "www.";
	String sHTTP = "https";
}
