/*
 * Level 1 stores nothing and makes no web call. The user counts as logged in exactly when the
 * stored token is non-empty, and the requested level is echoed back.
 */
package com.mathworks.matlab_login;

import com.mathworks.webservices.authenticationws.client.rest.AuthenticationWSClient;

public class LoginLevel1Impl implements LoginLevel {
    public void persistLoginInfo(UserLoginInfo info, int requestedLoginLevel){
    }

    public LoginInfo getLoginInfo(UserLoginInfo info, String clientString, String sessionId, int loginLevel, AuthenticationWSClient authWSClient) {
        return new LoginInfo(!info.getToken().isEmpty(), new LoginMessages[0], info, loginLevel);
    }
}
