/*
 * Keeps per-user state in the HTTP session under one attribute key: the user, an access list, a
 * platform string, a map of named values and a stack of Transaction objects with a movable current
 * index. startTransaction pushes transactions, lookups by type search from the top down, and
 * finishTransaction drops the current one together with every transaction above it. The static
 * methods read and store the controller in the session, and getSessionController turns a missing
 * or unauthenticated controller into SessionTimeoutException. Readers of the access list wait in
 * getUserAcl until setUserAcl supplies one.
 */
package ie.ixtetec.rfa.servlet;

import ie.ixtetec.acl.UserAcl;
import ie.ixtetec.logging.Log;
import ie.ixtetec.service.data.User;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.Stack;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class SessionController implements Serializable
{

  /**
   * Both static initializers resolve the class through sessionControllerClass, loading it with
   * loadClass only on first use, so the logger and the key come from the same Class.
   */
  private static Log log = Log.getLog(SessionController.sessionControllerClass == null ? (sessionControllerClass = loadClass("ie.ixtetec.rfa.servlet.SessionController")) : SessionController.sessionControllerClass);
  /**
   * The session attribute key is the class's fully qualified name.
   */
  private static final String SESSION_CONTROLLER_KEY = (SessionController.sessionControllerClass == null ? (sessionControllerClass = loadClass("ie.ixtetec.rfa.servlet.SessionController")) : SessionController.sessionControllerClass).getName();
  private User user;
  private UserAcl acl;
  private String sPlatform;
  private Stack stack;
  private Transaction returned;
  /**
   * Index into stack of the current transaction; -1 means none is selected.
   */
  private int nCurrentTransaction;
  /**
   * Named values set through setBackwardsVar; setPlatform also stores the platform here under
   * PLATFORM.
   */
  private Hashtable htBackwards;
  private boolean bAuthenticated;

  public SessionController(User user)
  {
    this.user = user;
    stack = new Stack();
    htBackwards = new Hashtable();
    nCurrentTransaction = -1;
    // A new controller starts authenticated and with no current transaction.
    bAuthenticated = true;
  }

  public final User getUser()
  {
    return user;
  }

  public final void setUser(User user)
  {
    this.user = user;
  }

  public synchronized UserAcl getUserAcl()
  {
    try
    {
      // Waits once on this object while no access list is set, until setUserAcl's notifyAll wakes
      // it; when a list is already present, other waiting readers are woken instead.
      if (acl == null)
        wait();
      else
        notifyAll();
    }
    catch (InterruptedException ie)
    {
      // On interruption the error is logged and the field's current value is returned, which may
      // still be null.
      log.error("Exception in getUserACL ", ie);
    }

    return acl;
  }

  public synchronized void setUserAcl(UserAcl acl)
  {
    this.acl = acl;
    notifyAll();
  }

  public final String getPlatform()
  {
    return sPlatform;
  }

  public final void setPlatform(String sPlatform)
  {
    this.sPlatform = sPlatform;
    setBackwardsVar("PLATFORM", sPlatform);
  }

  public final Object getBackwardsVar(String name)
  {
    return htBackwards.get(name);
  }

  public final void setBackwardsVar(String name, Object value)
  {
    htBackwards.put(name, value);
  }

  public final void removeBackwardsVar(String name)
  {
    htBackwards.remove(name);
  }

  public final void setAuthenticated(boolean authenticated)
  {
    bAuthenticated = authenticated;
  }

  public final boolean getAuthenticated()
  {
    return bAuthenticated;
  }

  public final void startTransaction(Transaction transaction)
  {
    stack.push(transaction);
    // The pushed transaction becomes current, even if an earlier one had been selected.
    nCurrentTransaction = stack.size() - 1;
  }

  public final Transaction getTransaction()
  {
    if (stack.size() <= 0)
      return null;
    // A negative index with a non-empty stack falls back to the top transaction.
    if (nCurrentTransaction < 0)
      nCurrentTransaction = stack.size() - 1;
    return (Transaction) stack.elementAt(nCurrentTransaction);
  }

  public final Transaction getTransaction(Class txClass) throws NoSuchTransactionException
  {
    // Selecting by type moves the current index, so later calls to getTransaction() and
    // finishTransaction() act on this transaction.
    int index = getTransactionIndex(txClass);
    if (index < 0)
      throw new NoSuchTransactionException();
    nCurrentTransaction = index;
    return (Transaction) stack.elementAt(index);
  }

  private final int getTransactionIndex(Class txClass)
  {
    int index = stack.size() - 1;
    // Searches from the top down and matches subclasses, so the most recent compatible transaction
    // wins; the result is -1 when none matches.
    while (index >= 0 && !(txClass.isAssignableFrom(stack.elementAt(index).getClass())))
      index--;
    return index;
  }

  public final boolean hasTransaction(Class txClass)
  {
    return (getTransactionIndex(txClass) >= 0);
  }

  public final void upgradeTransaction(Class txClass, Class newTxClass) throws NoSuchTransactionException, Exception
  {
    int index = getTransactionIndex(txClass);
    Field field;
    Transaction tx = null;
    Transaction newTx = null;
    if (index < 0)
      throw new NoSuchTransactionException();
    tx = (Transaction) stack.elementAt(index);
    try
    {
      // The new class needs an accessible no-argument constructor; either reflection failure
      // becomes a plain Exception.
      newTx = (Transaction) newTxClass.newInstance();
    }
    catch (IllegalAccessException e)
    {
      throw new Exception("Could not create transaction object");
    }
    catch (InstantiationException e)
    {
      throw new Exception("Could not create transaction object");
    }
    // Copies each public field that txClass declares or inherits into the public field of the same
    // name on the new object; names the new class lacks, and values that cannot be set, are passed
    // over.
    Field[] fields = txClass.getFields();
    for (int i = 0; i < fields.length; i++)
    {
      try
      {
        field = newTxClass.getField(fields[i].getName());
        try
        {
          field.set(newTx, fields[i].get(tx));
        }
        catch (IllegalAccessException e)
        {
        }
      }
      catch (NoSuchFieldException e)
      {
      }
      catch (SecurityException e)
      {
      }
    }

    // The replacement takes the old transaction's slot, so stack order and the current index stay
    // as they were.
    stack.set(index, newTx);
  }

  public final void returnTransaction()
  {
    // Keeps the current transaction so getReturnedTransaction can still hand it back after it has
    // been finished and popped.
    returned = getTransaction();
  }

  public final void returnTransaction(Class txClass) throws NoSuchTransactionException
  {
    returned = getTransaction(txClass);
  }

  public final void finishTransaction()
  {
    // Steps the index below the current transaction, then pops until the stack ends at that index.
    // Example: with A,B,C and B current (1), the index becomes 0 and only A remains. With index -1
    // the whole stack is cleared.
    if (nCurrentTransaction > -1)
      --nCurrentTransaction;
    while (stack.size() > (nCurrentTransaction + 1))
      stack.pop();
  }

  public final void finishTransaction(Class txClass) throws NoSuchTransactionException
  {
    // Makes the newest transaction of this type current, so that it and everything above it are
    // removed.
    getTransaction(txClass);
    finishTransaction();
  }

  public final Transaction getReturnedTransaction()
  {
    return returned;
  }

  public final Transaction getReturnedTransaction(Class txClass)
  {
    // Gives null unless the stored transaction is of the requested type.
    return (returned != null && txClass.isAssignableFrom(returned.getClass()) ? returned : null);
  }

  public final void escape()
  {
    // Drops every transaction at once and leaves none current.
    stack.removeAllElements();
    nCurrentTransaction = -1;
  }

  public static SessionController getSessionController(HttpServletRequest request,
                                                       boolean requiredAuthentication)
          throws SessionTimeoutException
  {
    SessionController controller = null;

    try
    {
      // Reads the session without creating one; when there is no session, the call fails, the
      // catch swallows the failure and controller stays null.
      controller = (SessionController) request.getSession(false).getAttribute(SESSION_CONTROLLER_KEY);
    }
    // If the application server has invalidated the session, this will
    // throw an IllegalStateException - we don't need to worry about this
    // - just assume the controller isn't there
    catch (Exception ise)
    {
    }

    if (controller == null)
      throw new SessionTimeoutException();
    // Reads the field directly, so an unauthenticated controller is refused only when
    // authentication is required.
    if (requiredAuthentication && !controller.bAuthenticated)
      throw new SessionTimeoutException();
    return controller;
  }

  public static SessionController getSessionController(HttpServletRequest request)
          throws SessionTimeoutException
  {
    return getSessionController(request, true);
  }

  public static SessionController putSessionController(HttpServletRequest request,
                                                       SessionController controller)
  {
    // Creates a session when none exists and stores the controller under the class-name key.
    request.getSession(true).setAttribute(SESSION_CONTROLLER_KEY, controller);
    return controller;
  }

  public final void updateSession(HttpServletRequest request)
  {
    putSessionController(request, this);
  }

  public static void updateSessionController(HttpServletRequest request)
  {
    try
    {
      // Stores the current controller again; nothing happens when it is missing or
      // unauthenticated, because this lookup requires authentication.
      putSessionController(request, getSessionController(request));
    }
    catch (SessionTimeoutException ste)
    {
    }
  }

  public static void endSession(HttpServletRequest request)
  {
    // Invalidating the session discards the controller along with every other session attribute.
    HttpSession session = request.getSession();
    if (session != null)
      session.invalidate();
  }

  public final String toString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("Current Transaction = ")
            .append(nCurrentTransaction)
            .append(" | Stack = ");
    // Lists transactions from top to bottom, e.g. "Current Transaction = 1 | Stack = 1:X, 0:Y, ".
    int index = stack.size() - 1;
    while (index >= 0)
    {
      sb.append(index)
              .append(":")
              .append(stack.elementAt(index).getClass().getName())
              .append(", ")
      ;
      index--;
    }
    return sb.toString();
  }

  static Class sessionControllerClass;

  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
