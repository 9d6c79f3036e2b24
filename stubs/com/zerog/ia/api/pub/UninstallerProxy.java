// Stand-in for the installer program's com.zerog.ia.api.pub.UninstallerProxy: what an installer
// action sees of the running uninstall (UpdateFormsList uses none of it).
package com.zerog.ia.api.pub;

public class UninstallerProxy
{
}
