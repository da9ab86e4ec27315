/*
 * Stand-in for the host's connector, which serves the login page to the host's browser: there
 * is nothing to start here.
 */
package com.mathworks.matlabserver.connector.api;

public final class Connector {
    private Connector() {
    }

    public static void ensureServiceOn() {
    }
}
