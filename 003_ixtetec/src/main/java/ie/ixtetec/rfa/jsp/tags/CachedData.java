/*
 * Pairs an object with a deadline: the constructor turns a lifetime in milliseconds into an
 * absolute time, after which getData returns null.
 */
package ie.ixtetec.rfa.jsp.tags;

public class CachedData
{
	private long expires;
	private Object data;

	public CachedData( Object data, long expires ){
		this.data = data;
		this.expires = System.currentTimeMillis() + expires;
	}
	public Object getData(){
		// Example: built at time T with expires 5000, it returns the data up to T+5000 and null
		// afterwards.
		if( System.currentTimeMillis() > expires ){
			return null;
		}
		return data;
	}

}
