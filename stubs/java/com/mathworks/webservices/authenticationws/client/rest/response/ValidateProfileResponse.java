/*
 * Stand-in for the sign-in web service's answer to a profile check.
 */
package com.mathworks.webservices.authenticationws.client.rest.response;

public class ValidateProfileResponse {
    private final boolean valid;

    public ValidateProfileResponse(boolean valid) {
        this.valid = valid;
    }

    public boolean isValid() {
        return valid;
    }
}
