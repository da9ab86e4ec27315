/*
 * Stand-in for the host's error for a configuration file that cannot be read or names a class
 * that is no install service.
 */
package com.mathworks.installservicehandler.exception;

public class InstallServiceBadConfigurationException extends Exception {
    public InstallServiceBadConfigurationException(String message) {
        super(message);
    }
}
