package ie.ixtetec.jms;

import ie.ixtetec.logging.Log;
import ie.ixtetec.logging.TransactionIdLogging;
import ie.ixtetec.util.StringUtils;

import javax.jms.JMSException;
import javax.jms.Message;

/**
 * Utilities to read the transaction ID from a message and add a new transaction
 * ID to JMS messages.
 *
 */
public final class JmsTransactionIdLogging
{

	private final static Log log = Log.getLog(JmsTransactionIdLogging.class);

	/**
	 * Private constructor.  This is a static only class
	 */
	private JmsTransactionIdLogging()
	{
	}


	/**
	 * Adds the Transaction ID of a message (from the JMS Header)
	 * into the thread safe TransactionIdLogging object.
	 *
	 * If the transaction ID is not present on the message nothing is set.
	 *
	 * @param message - The Incoming JMS message containing the transaction ID in the JMS property field.
	 */
	public static void setTransactionIdFromJmsMessage(Message message)
	{

		// Starts empty so that the warning shows an empty value when the property read itself
		// fails.
		String transactionId = "";

		try
		{

			// Set Transaction ID to what has been specified in JMS Message
			transactionId = message.getStringProperty("IE_REVENUE_TRANSACTION_ID");
			// Prints null when the property is absent.
			log.debug("JMS Processing: setting TransactionID from JMS Header "
				+ "IE_REVENUE_TRANSACTION_ID" + " to value " + " of " + transactionId);

			// An absent ID leaves the thread's existing ID in place.
			if (transactionId != null)
			{
				// Set the transactionId for this session
				TransactionIdLogging.setTransactionId(transactionId);
			}
		}
		catch (JMSException jmsException)
		{
			String errorMsg = StringUtils.format("Could not set a transaction ID from a JMS message. Continuing. "
				+ "TransactionID %1$s", transactionId);

			log.warn(errorMsg, jmsException);
		}
	}


	/**
	 * Adds the current TransactionIdLogging thread variable's transactionId to
	 * a outgoing JMS message. If a transactionId is not present on the message
	 * a new transaction ID is added to the message.
	 *
	 * If a transactionId is present in a message it will not be overwritten.
	 *
	 * @param message Message - The outgoing JMS Message.
	 */
	public static void addTransactionIdToJmsMessage(Message message)
	{

		String transactionId = "";

		try
		{

			// Only add a transaction ID if the message has none
			if (message.getStringProperty("IE_REVENUE_TRANSACTION_ID") == null)
			{

				// Get the Transaction ID from the thread safe session handler
				transactionId = TransactionIdLogging.getTransactionId();

				if (!StringUtils.isNullOrEmpty(transactionId))
				{
					// This property name must stay the same literal as the one read in
					// setTransactionIdFromJmsMessage, so that a receiver can pick the ID up.
					message.setStringProperty("IE_REVENUE_TRANSACTION_ID", transactionId);
				}
			}

		}
		catch (JMSException jmsException)
		{
			// Failures are only logged, and the method returns normally.
			String errorMsg = StringUtils.format("Could not add a transaction ID to a JMS message. Continuing. "
				+ "TransactionID %1$s", transactionId);

			log.warn(errorMsg, jmsException);
		}

	}
}
