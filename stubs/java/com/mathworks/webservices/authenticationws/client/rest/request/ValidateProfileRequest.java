/*
 * Stand-in for the sign-in web service's profile check request.
 */
package com.mathworks.webservices.authenticationws.client.rest.request;

public class ValidateProfileRequest {
    private String tokenString;
    private String clientString;
    private String profileTier;
    private String locale;

    public String getTokenString() {
        return tokenString;
    }

    public void setTokenString(String tokenString) {
        this.tokenString = tokenString;
    }

    public void setClientString(String clientString) {
        this.clientString = clientString;
    }

    public String getProfileTier() {
        return profileTier;
    }

    public void setProfileTier(String profileTier) {
        this.profileTier = profileTier;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
