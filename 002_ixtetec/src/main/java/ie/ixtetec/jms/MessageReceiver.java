package ie.ixtetec.jms;

/**
 * Represents the interface for a JMS receiver.
 *
 */
public interface MessageReceiver {
}
