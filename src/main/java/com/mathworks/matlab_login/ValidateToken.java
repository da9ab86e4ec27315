/*
 * Checks a token against the authentication web service under the L1 token policy and reports the
 * result as a WebServiceCallReturn. The path matches ValidateProfile: a reply gives success true
 * with the service's validity flag. Any exception is logged and mapped to success false, validity
 * false and a Connection Error message.
 */
package com.mathworks.matlab_login;

import com.mathworks.matlab_login.logging.Log;
import com.mathworks.webservices.authenticationws.client.rest.AuthenticationWSClient;
import com.mathworks.webservices.authenticationws.client.rest.request.ValidateTokenRequest;
import com.mathworks.webservices.authenticationws.client.rest.response.ValidateTokenResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ValidateToken
{
  private final AuthenticationWSClient authenticationWSClient;
  private final String token;
  private final String clientString;
  private final List<LoginMessages> loginMessages = new ArrayList<>();

  /**
   * Package-private, so instances are created only within this package.
   */
  ValidateToken(final String clientString, final AuthenticationWSClient authenticationWSClient, final String token)
  {
    this.clientString = clientString;
    this.authenticationWSClient = authenticationWSClient;
    this.token = token;
  }

  public final WebServiceCallReturn<Boolean> call()
  {
    try
    {
      ValidateTokenRequest request = new ValidateTokenRequest();
      request.setTokenString(token);
      request.setTokenPolicyName("L1");
      request.setLocale(Locale.getDefault().toString());
      request.setClientString(clientString);
      ValidateTokenResponse response = authenticationWSClient.validateToken(request);

      // Unlike ValidateProfile, success passes the accumulated list, so after an earlier failed
      // call on this instance the result still carries that old Connection Error message.
      return new WebServiceCallReturn<Boolean>(true,
                                               loginMessages.toArray(new LoginMessages[loginMessages.size()]),
                                               response.isValid());

    }
    catch (Exception ex)
    {
      Log.getInstance().getLogger().fine("ValidateToken: " + clientString + " : " + ex.getClass().getName() + " : " + ex.getMessage());
      loginMessages.add(new LoginMessages(1, 1, "Connection Error", ex.getMessage()));
      return new WebServiceCallReturn<Boolean>(false,
                                               loginMessages.toArray(new LoginMessages[loginMessages.size()]),
                                               false);
    }
  }
}
