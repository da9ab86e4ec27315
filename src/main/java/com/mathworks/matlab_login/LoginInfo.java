/*
 * Carries the outcome of a login check: whether the user counts as logged in, the messages
 * produced, the level reached and the user's details. The status, errors and level are held
 * directly, while most getters read through to the wrapped UserLoginInfo.
 */
package com.mathworks.matlab_login;

import java.io.Serializable;

public class LoginInfo implements Serializable {
    /**
     * A fixed UID keeps earlier serialized instances readable; changing it makes them fail to
     * deserialize.
     */
    private static final long serialVersionUID = -4055146834757101233L;
    private boolean isUserLoggedIn;
    private UserLoginInfo userLoginInfo;
    private LoginMessages[] loginErrors;
    private int loginLevel;

    public LoginInfo(final boolean status, final LoginMessages[] loginErrors, final UserLoginInfo userLoginInfo, final int loginLevel) {
        this.isUserLoggedIn = status;
        this.loginErrors = loginErrors;
        this.userLoginInfo = userLoginInfo;
        this.loginLevel = loginLevel;
    }

    /**
     * Every getter that delegates dereferences userLoginInfo, so it throws NullPointerException if
     * the object was built with null.
     */
    public String getFirstName(){
        return userLoginInfo.getFirstName();
    }

    public String getLastName(){
        return userLoginInfo.getLastName();
    }

    public String getEmailAddress(){
        return userLoginInfo.getEmailAddress();
    }

    public String getIdentityToken(){
        return userLoginInfo.getIdentityToken();
    }

    public String getToken(){
        return userLoginInfo.getToken();
    }

    public boolean getLogInStatus(){
        return isUserLoggedIn;
    }

    public LoginMessages[] getLoginErrors(){
        return loginErrors;
    }

    public String getUserID(){
        return userLoginInfo.getUserID();
    }

    public String getProfileID() { return userLoginInfo.getProfileID(); }

    /**
     * Exposes the stored uuid under the session id name; this uuid is the value that
     * LoginLevel3Impl compares with the current session id.
     */
    public String getSessionId() { return userLoginInfo.getUuid(); }

    public int getLoginLevel(){
        return loginLevel;
    }

    public String getCachedUsername() { return userLoginInfo.getCachedUsername(); }

    public boolean getCachedRememberMe() { return userLoginInfo.getCachedRememberMe(); }

    public String getDisplayName() { return userLoginInfo.getDisplayName(); }

	public UserLoginInfo getUserLoginInfo() {
		return userLoginInfo;
	}
}
