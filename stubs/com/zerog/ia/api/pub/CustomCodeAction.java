// Stand-in for the installer program's com.zerog.ia.api.pub.CustomCodeAction (the installer is a
// host and is not rebuilt): the base of an installer action such as
// ros.offline.upgrade.UpdateFormsList. The installer calls install at install time.
package com.zerog.ia.api.pub;

public abstract class CustomCodeAction
{
	public abstract void install(InstallerProxy ip);
}
