/*
 * Collects function names and raw JavaScript lines, then renders them as an onLoad function. Each
 * name becomes a call statement, followed by each raw line as given, and each list keeps insertion
 * order.
 */
package ie.ixtetec.rfa.jsp.tags;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class OnLoadHandler
	extends JavascriptHandler
{

	/**
	 * Holds function names without parentheses, since getMethodBody appends "();" to each.
	 */
	List methods = new Vector();
	List other = new Vector();

	public void addMethodCall( String s )
	{
		methods.add( s );
	}

	public void addJavaScript( String s )
	{
		other.add( s );
	}

	/**
	 * True once either list has an entry, so an empty onLoad function can be left out.
	 */
	public boolean isUsed()
	{
		return methods.size() > 0 || other.size() > 0;
	}

	public String getMethodCall()
	{
		return "onLoad()";
	}

	public String getMethodBody()
	{
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter( sw );
		pw.println( "\tfunction onLoad()" );
		pw.println( "\t{" );
		for( Iterator iter = methods.iterator(); iter.hasNext(); )
		{
			// Example: addMethodCall("init") yields the line "\t\tinit();".
			pw.println( "\t\t" + (String)iter.next() + "();" );
		}
		for( Iterator iter = other.iterator(); iter.hasNext(); )
		{
			pw.println( "\t\t" + (String)iter.next() );
		}
		pw.println( "\t}" );
		return sw.toString();
	}
}
