/*
 * Stand-in for the host's source of proxy credentials.
 */
package com.mathworks.webservices.client.core.auth;

import java.net.PasswordAuthentication;

public interface ProxyServerCredentialsProvider {
    PasswordAuthentication getCredentials(String host, int port, boolean retry) throws CredentialsUnavailableException;
}
