/*
 * Extends java.rmi.RemoteException, so it fits remote method signatures. Message and cause go to
 * the superclass.
 */
package ros.workflow;

import java.rmi.RemoteException;

public class RemoteTaxNotDueException extends RemoteException {
    public RemoteTaxNotDueException() {
        super();
    }

    public RemoteTaxNotDueException(String s) {
        super(s);
    }

    public RemoteTaxNotDueException(String s, Throwable cause) {
        super(s, cause);
    }
}
