/*
 * Level 2 writes the user's info through PersistLoginInfo. When checking, it validates the stored
 * token and then the profile with the authentication web service. Full success keeps the requested
 * level, and each failure reports not-logged-in at a lower level. For example, a valid token with
 * a rejected profile gives false at LOGIN_LEVEL_1.
 */
package com.mathworks.matlab_login;

import com.mathworks.webservices.authenticationws.client.rest.AuthenticationWSClient;

public class LoginLevel2Impl implements LoginLevel {
    public void persistLoginInfo(UserLoginInfo info, int requestedLoginLevel){
        PersistLoginInfo.writeUserLoginInfo(info, requestedLoginLevel);
    }

    public LoginInfo getLoginInfo(UserLoginInfo info, String clientString, String sessionId, int loginLevel, AuthenticationWSClient authWSClient) {
        if (!info.getToken().isEmpty()) {
            final ValidateToken vt = new ValidateToken(clientString, authWSClient, info.getToken());
            final WebServiceCallReturn<Boolean> wscr = vt.call();

            // If the token call produced no return value, its messages are returned with a new
            // empty UserLoginInfo at level 0, which discards the stored details; a token the
            // service rejects gives level 1 with the info kept.
            if (wscr.isReturnValue()) {
                if (wscr.getReturnObject()) {
                    final ValidateProfile vp = new ValidateProfile(clientString, authWSClient, info.getToken());
                    final WebServiceCallReturn<Boolean> callReturn = vp.call();
                    if (callReturn.getReturnObject()) {
                        return new LoginInfo(true, new LoginMessages[0], info, loginLevel);
                    }
                    return new LoginInfo(false, new LoginMessages[0], info, MatlabLogin.LOGIN_LEVEL_1);
                }
                return new LoginInfo(false, new LoginMessages[0], info, MatlabLogin.LOGIN_LEVEL_1);
            }
            return new LoginInfo(false, wscr.getLoginMessages(), new UserLoginInfo(), MatlabLogin.LOGIN_LEVEL_0);
        }
        // An empty token skips both web calls and yields level 0 with the stored info kept.
        return new LoginInfo(false, new LoginMessages[0], info, MatlabLogin.LOGIN_LEVEL_0);
    }
}
