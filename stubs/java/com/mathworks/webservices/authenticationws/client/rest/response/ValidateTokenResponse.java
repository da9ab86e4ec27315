/*
 * Stand-in for the sign-in web service's answer to a token check.
 */
package com.mathworks.webservices.authenticationws.client.rest.response;

public class ValidateTokenResponse {
    private final boolean valid;

    public ValidateTokenResponse(boolean valid) {
        this.valid = valid;
    }

    public boolean isValid() {
        return valid;
    }
}
