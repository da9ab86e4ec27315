/*
 * Each call builds an extended-tier request from the stored token and client string plus the
 * default locale, sends it through the authentication client and wraps the outcome. A reply yields
 * success true with the service's validity flag. Any exception is logged at fine level and turned
 * into success false, validity false and a Connection Error message.
 */
package com.mathworks.matlab_login;

import com.mathworks.matlab_login.logging.Log;
import com.mathworks.webservices.authenticationws.client.rest.AuthenticationWSClient;
import com.mathworks.webservices.authenticationws.client.rest.request.ValidateProfileRequest;
import com.mathworks.webservices.authenticationws.client.rest.response.ValidateProfileResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Validates the extended profile for a token string against the authentication web service.
 */
public class ValidateProfile
{
    private final String clientString;
    private final AuthenticationWSClient authenticationWSClient;
    private final String token;
    /**
     * Only failed calls append here, and the list persists across calls on one instance, so a
     * second failure returns both messages.
     */
    private final List<LoginMessages> loginMessages = new ArrayList<>();

    public ValidateProfile(final String clientString, final AuthenticationWSClient authenticationWSClient, final String token)
    {
        this.clientString = clientString;
        this.authenticationWSClient = authenticationWSClient;
        this.token = token;
    }

    public final WebServiceCallReturn<Boolean> call()
    {
        try
        {
            ValidateProfileRequest request = new ValidateProfileRequest();
            request.setTokenString(token);
            request.setClientString(clientString);
            request.setProfileTier("extended");
            request.setLocale(Locale.getDefault().toString());
            ValidateProfileResponse response = authenticationWSClient.validateProfile(request);

            // Success returns an empty message array regardless of the list, and the Boolean is
            // the service's verdict, which may still be false.
            return new WebServiceCallReturn<Boolean>(true,
                                                     new LoginMessages[0],
                                                     response.isValid());

        }
        catch(Exception ex)
        {
            Log.getInstance().getLogger().fine("ValidateProfile: " + clientString + " : " + ex.getClass().getName() + " : " + ex.getMessage());
            loginMessages.add(new LoginMessages(1,1,"Connection Error", ex.getMessage()));
            return new WebServiceCallReturn<Boolean>(false,
                                                     loginMessages.toArray(new LoginMessages[loginMessages.size()]),
                                                     false);
        }
    }
}
