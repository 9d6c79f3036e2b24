/*
 * Holds named Form objects in a Hashtable so a group of forms can sit in the HttpSession. Putting
 * a name that already exists replaces that form, and getForm returns null for an unknown name.
 * toString writes entries as name:form joined by '$', and the String constructor splits that
 * layout back into forms. Hashtable rejects null names and forms with a NullPointerException.
 */
package ros.jsp.forms;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.servlet.ServletRequest;

/**
 *	Represents a set of forms that can be stored in the HttpSession
 */
public class FormSet implements Serializable {
	private Hashtable ht = new Hashtable();
	
	public FormSet() throws Exception
	{		
	}
	
	public FormSet(String contents) throws Exception
	{		
		StringTokenizer st = null;
		// Each '$' token must hold a name and a form string; a missing part makes nextToken throw
		// NoSuchElementException, and text after a second ':' is dropped.
		StringTokenizer stFormSet = new StringTokenizer(contents,"$");
		
		while(stFormSet.hasMoreTokens())
		{
			st = new StringTokenizer(stFormSet.nextToken(),":");
			String formName = st.nextToken();	
			Form form = new Form(st.nextToken());
			ht.put(formName,form);
		}
	}
	
	public void putForm(String formName, Form form) throws Exception
	{		
		ht.put(formName,form);
	}

	public void putForm(String formName, ServletRequest request, String[] parameters) throws Exception
	{		
		Form form = new Form(request,parameters);
		ht.put(formName,form);
	}
	
	public Form getForm(String formName) throws Exception
	{		
		return (Form) ht.get(formName);
	}
	
	public void removeForm(String formName) throws Exception
	{		
		ht.remove(formName);
	}
	
	public void clear() throws Exception
	{		
		ht.clear();
	}
	
	/**
	 * Convert the FormSet to a String
	 */
	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		// Hashtable enumeration order is unspecified, so entries need not follow insertion order;
		// '$' goes only between entries.
		for (Enumeration keys = ht.keys();keys.hasMoreElements();)
		{
			String formName = (String) keys.nextElement();
			Form form = (Form)ht.get(formName);
			sb.append(formName).append(":").append(form.toString());
			if (keys.hasMoreElements()) sb.append("$");
		}
		return sb.toString();
	}

}
