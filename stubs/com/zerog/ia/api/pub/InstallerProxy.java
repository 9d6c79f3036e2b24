// Stand-in for the installer program's com.zerog.ia.api.pub.InstallerProxy: what an installer
// action sees of the running install. substitute replaces installer variables such as
// $USER_INSTALL_DIR$ by the values given to the constructor; getService(CustomError.class) gives
// an error service that prints the errors to System.err.
package com.zerog.ia.api.pub;

import java.util.Iterator;
import java.util.Map;

public class InstallerProxy
{
	Map variables;

	public InstallerProxy(Map variables)
	{
		this.variables = variables;
	}

	public String substitute(String s)
	{
		for (Iterator it = variables.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry e = (Map.Entry) it.next();
			s = s.replace((String) e.getKey(), (String) e.getValue());
		}
		return s;
	}

	public Object getService(Class service)
	{
		return new CustomError()
		{
			StringBuffer errors = new StringBuffer();
			String description = "";

			public void appendError(String message, int type)
			{
				errors.append(message).append(" (").append(type).append(")\n");
			}

			public void setLogDescription(String description)
			{
				this.description = description;
			}

			public void log()
			{
				System.err.print(description + errors);
			}
		};
	}
}
