package ie.ixtetec.rfa.servlet;

import java.io.Serializable;

/**
 * Serializable because transactions are held by the controller stored in the session.
 */
public interface Transaction extends Serializable
{
  // There are no methods in this interface
  // it is just used as a tag for transactions by SessionController.
} // Transaction
