/*
 * Contract for one login level. persistLoginInfo stores the user's details for a requested level.
 * getLoginInfo decides from those details, possibly through the authentication web service,
 * whether the user counts as logged in.
 */
package com.mathworks.matlab_login;

import com.mathworks.webservices.authenticationws.client.rest.AuthenticationWSClient;

interface LoginLevel {
    void persistLoginInfo(UserLoginInfo userLoginInfo, int loginLevel);

    LoginInfo getLoginInfo(
        UserLoginInfo userLoginInfo,
        String clientString,
        String sessionId,
        int loginLevel,
        AuthenticationWSClient authWSClient
        );
}
