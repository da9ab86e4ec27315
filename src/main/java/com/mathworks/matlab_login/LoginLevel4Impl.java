/*
 * Level 4 writes the user's info through PersistLoginInfo, but its check never reports a login.
 * getLoginInfo returns not-logged-in with no messages at the requested level and makes no web
 * call.
 */
package com.mathworks.matlab_login;

import com.mathworks.webservices.authenticationws.client.rest.AuthenticationWSClient;

public class LoginLevel4Impl implements LoginLevel {
    public void persistLoginInfo(UserLoginInfo info, int requestedLoginLevel){
        PersistLoginInfo.writeUserLoginInfo(info, requestedLoginLevel);
    }

    public LoginInfo getLoginInfo(UserLoginInfo info, String clientString, String sessionId, int loginLevel, AuthenticationWSClient authWSClient) {
        return new LoginInfo(false, new LoginMessages[0], info, loginLevel);
    }
}
