/*
 * Persists through PersistLoginInfo and grades a login by which check fails first. A missing token
 * or a token call without a return value gives level 0, a rejected token gives level 1, and a
 * session mismatch gives level 2. A failed profile check falls back to level 1. Only when every
 * check passes is the user reported as logged in at the requested level. Of all these outcomes,
 * only the token call without a return value replaces the stored info with an empty one.
 */
package com.mathworks.matlab_login;

import com.mathworks.webservices.authenticationws.client.rest.AuthenticationWSClient;

/**
 * Level 3 adds a check of the stored uuid against the current session id on top of the level 2 checks.
 */
public class LoginLevel3Impl implements LoginLevel {
    public void persistLoginInfo(UserLoginInfo info, int requestedLoginLevel){
        PersistLoginInfo.writeUserLoginInfo(info, requestedLoginLevel);
    }

    public LoginInfo getLoginInfo(UserLoginInfo info, String clientString, String sessionId, int loginLevel, AuthenticationWSClient authWSClient) {
        if(!info.getToken().isEmpty()){
            final ValidateToken vt = new ValidateToken(clientString, authWSClient, info.getToken());
            final WebServiceCallReturn<Boolean> wscr = vt.call();
            if(wscr.isReturnValue()){
                if(wscr.getReturnObject()){
                    // A valid token saved under another session drops to level 2 before the
                    // profile is checked.
                    if(info.getUuid().equals(sessionId)){
                        final ValidateProfile vp = new ValidateProfile(clientString, authWSClient, info.getToken());
                        final WebServiceCallReturn<Boolean> callReturn = vp.call();
                        if(callReturn.getReturnObject()){
                            // Token, session and profile checks all passed, so the requested
                            // loginLevel is echoed back.
                            return new LoginInfo(true, new LoginMessages[0], info, loginLevel);
                        }
                        // The token and session matched but the profile check failed, which gives
                        // level 1.
                        return new LoginInfo(false, new LoginMessages[0], info, MatlabLogin.LOGIN_LEVEL_1);
                    }
                    return new LoginInfo(false, new LoginMessages[0], info, MatlabLogin.LOGIN_LEVEL_2);
                }
                return new LoginInfo(false, new LoginMessages[0], info, MatlabLogin.LOGIN_LEVEL_1);
            }
            // The token call returned no value, so its messages are passed on and a new empty
            // UserLoginInfo replaces the stored one.
            return new LoginInfo(false, wscr.getLoginMessages(), new UserLoginInfo(), MatlabLogin.LOGIN_LEVEL_0);
        }
        // An empty token means no web call and level 0.
        return new LoginInfo(false, new LoginMessages[0], info, MatlabLogin.LOGIN_LEVEL_0);
    }
}
