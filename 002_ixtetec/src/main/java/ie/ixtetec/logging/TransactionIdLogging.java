/*
 * Keeps a transaction ID per thread in a ThreadLocal through the value helpers inherited from
 * AbstractValueLogging, so each thread reads only the ID it set itself.
 */
package ie.ixtetec.logging;

public final class TransactionIdLogging extends AbstractValueLogging {
	
	private static ThreadLocal threadValue = new ThreadLocal();
	public static final String TRANSACTION_NAMESPACE = "IE_REVENUE";
	public static final String TRANSACTION_ELEMENT = "TRANSACTION_ID";
	/**
	 * The namespace and the element are joined with an underscore.
	 */
	public static final String TRANSACTION_QUALIFIED_ELEMENT = TRANSACTION_NAMESPACE + "_" + TRANSACTION_ELEMENT;
	
	private TransactionIdLogging() {}
	
	public static void setTransactionId(String sTransactionId) {
		// A null ID clears the thread's value instead of storing null.
		if (sTransactionId == null)
			clearTransactionId();
		else
			setValue(sTransactionId, TRANSACTION_ELEMENT, threadValue);
	}
	
	public static String getTransactionId() {
		return (String) getValue(threadValue);
	}
	
	public static boolean isTransactionIdSet() {
		String sTransactionId = (String) getValue(threadValue);
		return ((sTransactionId != null) && (! sTransactionId.equals("")));
	}

	public static void clearTransactionId() {
		clearValue(TRANSACTION_ELEMENT, threadValue);
	}
}
