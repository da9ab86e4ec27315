/*
 * Stand-in for the host's licence manager: the current entitlement id comes from the system
 * property entitlement.id, empty when it is not set.
 */
package com.mathworks.services.lmgr;

public final class NativeLmgr {
    private NativeLmgr() {
    }

    public static String getCurrentMATLABEntitlementId() {
        return System.getProperty("entitlement.id", "");
    }
}
