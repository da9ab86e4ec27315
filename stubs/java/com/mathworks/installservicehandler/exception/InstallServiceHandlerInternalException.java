/*
 * Stand-in for the host's unchecked install-service error, wrapping its cause.
 */
package com.mathworks.installservicehandler.exception;

public class InstallServiceHandlerInternalException extends RuntimeException {
    public InstallServiceHandlerInternalException(Throwable cause) {
        super(cause);
    }
}
