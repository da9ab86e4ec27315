/*
 * Level 0 stores nothing and never reports a login. getLoginInfo returns not-logged-in with no
 * messages, the given info and the requested level unchanged.
 */
package com.mathworks.matlab_login;

import com.mathworks.webservices.authenticationws.client.rest.AuthenticationWSClient;

public class LoginLevel0Impl implements LoginLevel {
    public void persistLoginInfo(UserLoginInfo info, int requestedLoginLevel) {
    }

    public LoginInfo getLoginInfo(UserLoginInfo info, String clientString, String sessionId, int loginLevel, AuthenticationWSClient authWSClient) {
        return new LoginInfo(false, new LoginMessages[0], info, loginLevel);
    }
}
