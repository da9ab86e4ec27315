/*
 * Stand-in for the sign-in web service's token check request.
 */
package com.mathworks.webservices.authenticationws.client.rest.request;

public class ValidateTokenRequest {
    private String tokenString;
    private String tokenPolicyName;
    private String locale;
    private String clientString;

    public String getTokenString() {
        return tokenString;
    }

    public void setTokenString(String tokenString) {
        this.tokenString = tokenString;
    }

    public void setTokenPolicyName(String tokenPolicyName) {
        this.tokenPolicyName = tokenPolicyName;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setClientString(String clientString) {
        this.clientString = clientString;
    }
}
