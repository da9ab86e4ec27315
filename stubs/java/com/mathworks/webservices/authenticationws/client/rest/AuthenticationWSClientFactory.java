/*
 * Stand-in for the sign-in web service's client factory.
 */
package com.mathworks.webservices.authenticationws.client.rest;

public final class AuthenticationWSClientFactory {
    private AuthenticationWSClientFactory() {
    }

    public static AuthenticationWSClient createClient(String endpoint) {
        return new AuthenticationWSClient(endpoint);
    }
}
