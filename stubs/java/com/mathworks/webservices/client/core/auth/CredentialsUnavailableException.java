/*
 * Stand-in for the host's error for proxy credentials that cannot be had.
 */
package com.mathworks.webservices.client.core.auth;

public class CredentialsUnavailableException extends Exception {
    public CredentialsUnavailableException(String message) {
        super(message);
    }
}
