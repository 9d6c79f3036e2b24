// Stand-in for the installer program's com.zerog.ia.api.pub.CustomError: the error service an
// installer action gets from InstallerProxy.getService to report and log errors.
package com.zerog.ia.api.pub;

public interface CustomError
{
	public void appendError(String message, int type);

	public void setLogDescription(String description);

	public void log();
}
