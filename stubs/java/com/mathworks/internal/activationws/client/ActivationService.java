/*
 * Stand-in for the licence server's (activation web service's) client interface: the one method
 * that the login module calls through it.
 */
package com.mathworks.internal.activationws.client;

import java.rmi.RemoteException;

public interface ActivationService {
    MWAAssociateResponse associateUser(String token, String entitlementId, String release, String locale, String clientString) throws RemoteException;
}
