/*
 * Exposes MatlabLogin's static login operations as JSON-in, JSON-out methods of an InstallService.
 * Each method that reads input first declares the keys it expects, all typed as String, and
 * converts jsonIn into a parameter map with InstallServiceHandlerUtilities. It then turns the
 * level and remember-me strings into int and boolean, calls the matching MatlabLogin method and
 * converts the result back to JSON. The class keeps no state between calls; its only fields are
 * key constants.
 */
package com.mathworks.matlab_login;

import com.mathworks.installservicehandler.InstallService;
import com.mathworks.installservicehandler.InstallServiceHandlerUtilities;

import java.util.HashMap;
import java.util.Map;

/**
 * Needed because the request-type maps are raw Map and HashMap, which makes each put an unchecked
 * call.
 */
@SuppressWarnings("unchecked")
public class LoginService implements InstallService {
    /**
     * These are the keys read from the parameter map; identityToken and accessToken are camelCase,
     * while the rest are lowercase.
     */
    private static final String REQUEST_LOGIN_LEVEL = "requestedloginlevel";
    private static final String CLIENT_STRING = "clientstring";
    private static final String FIRST_NAME = "firstname";
    private static final String LAST_NAME = "lastname";
    private static final String EMAIL_ADDRESS = "email";
    private static final String USER_ID = "userid";
    private static final String TOKEN = "token";
    private static final String PROFILE_ID = "profileid";
    private static final String REMEMBER_ME = "rememberme";
    private static final String CACHE_USERNAME = "cacheusername";
    private static final String DISPLAY_NAME = "displayname";
    private static final String IDENTITY_TOKEN = "identityToken";
    private static final String ACCESS_TOKEN = "accessToken";

    /**
     * The requested level arrives as a string and goes through Integer.parseInt. "3" becomes 3,
     * while a null or non-numeric value such as "two" throws NumberFormatException out of this
     * method.
     */
    public String isUserLoggedIn(final String jsonIn) throws Exception {
        final Map requestTypes = new HashMap();
        requestTypes.put(REQUEST_LOGIN_LEVEL, String.class);
        requestTypes.put(CLIENT_STRING, String.class);

        final Map parameters = InstallServiceHandlerUtilities.convertJsonToParameterMap(jsonIn, requestTypes);
        return InstallServiceHandlerUtilities.convertPojoToJson(
                MatlabLogin.isUserLoggedIn(
                        Integer.parseInt((String) parameters.get(REQUEST_LOGIN_LEVEL)),
                        (String) parameters.get(CLIENT_STRING))
        );
    }

    /**
     * Boolean.parseBoolean sets rememberme to true only for "true" in any letter case; "yes", "1"
     * or null give false. The level is parsed as in isUserLoggedIn.
     */
    public String saveCacheLoginInfo(final String jsonIn) throws Exception {
        final Map requestTypes = new HashMap();
        requestTypes.put(FIRST_NAME, String.class);
        requestTypes.put(LAST_NAME, String.class);
        requestTypes.put(EMAIL_ADDRESS, String.class);
        requestTypes.put(USER_ID, String.class);
        requestTypes.put(TOKEN, String.class);
        requestTypes.put(PROFILE_ID, String.class);
        requestTypes.put(REQUEST_LOGIN_LEVEL, String.class);
        requestTypes.put(REMEMBER_ME, String.class);
        requestTypes.put(CACHE_USERNAME, String.class);
        requestTypes.put(DISPLAY_NAME, String.class);

        final Map parameters = InstallServiceHandlerUtilities.convertJsonToParameterMap(jsonIn, requestTypes);
        return InstallServiceHandlerUtilities.convertPojoToJson(
                MatlabLogin.saveCacheLoginInfo(
                        (String) parameters.get(FIRST_NAME),
                        (String) parameters.get(LAST_NAME),
                        (String) parameters.get(EMAIL_ADDRESS),
                        (String) parameters.get(USER_ID),
                        (String) parameters.get(TOKEN),
                        (String) parameters.get(PROFILE_ID),
                        Integer.parseInt((String) parameters.get(REQUEST_LOGIN_LEVEL)),
                        Boolean.parseBoolean((String) parameters.get(REMEMBER_ME)),
                        (String) parameters.get(CACHE_USERNAME),
                        (String) parameters.get(DISPLAY_NAME))
        );
    }

    /**
     * Unlike saveCacheLoginInfo, this reads the accessToken key instead of token and adds
     * identityToken. It also passes the level and the remember-me flag last to
     * MatlabLogin.persistIdentity.
     */
    public String persistIdentity(final String jsonIn) throws Exception {
        final Map requestTypes = new HashMap();
        requestTypes.put(IDENTITY_TOKEN, String.class);
        requestTypes.put(ACCESS_TOKEN, String.class);
        requestTypes.put(FIRST_NAME, String.class);
        requestTypes.put(LAST_NAME, String.class);
        requestTypes.put(EMAIL_ADDRESS, String.class);
        requestTypes.put(USER_ID, String.class);
        requestTypes.put(PROFILE_ID, String.class);
        requestTypes.put(CACHE_USERNAME, String.class);
        requestTypes.put(DISPLAY_NAME, String.class);
        requestTypes.put(REQUEST_LOGIN_LEVEL, String.class);
        requestTypes.put(REMEMBER_ME, String.class);

        final Map parameters = InstallServiceHandlerUtilities.convertJsonToParameterMap(jsonIn, requestTypes);
        return InstallServiceHandlerUtilities.convertPojoToJson(
                MatlabLogin.persistIdentity(
                        (String) parameters.get(IDENTITY_TOKEN),
                        (String) parameters.get(ACCESS_TOKEN),
                        (String) parameters.get(FIRST_NAME),
                        (String) parameters.get(LAST_NAME),
                        (String) parameters.get(EMAIL_ADDRESS),
                        (String) parameters.get(USER_ID),
                        (String) parameters.get(PROFILE_ID),
                        (String) parameters.get(CACHE_USERNAME),
                        (String) parameters.get(DISPLAY_NAME),
                        Integer.parseInt((String) parameters.get(REQUEST_LOGIN_LEVEL)),
                        Boolean.parseBoolean((String) parameters.get(REMEMBER_ME)))
        );
    }

    /**
     * jsonIn is ignored, and the logout result is converted to JSON as is.
     */
    public String logout(final String jsonIn) throws Exception {
        return InstallServiceHandlerUtilities.convertPojoToJson(
                MatlabLogin.logout());
    }

    /**
     * Builds the reply by string concatenation instead of convertPojoToJson, so a true result
     * gives {shouldLogout:true}.
     */
    public String shouldLogout(final String jsonIn) throws Exception {
        return "{shouldLogout:" + MatlabLogin.shouldLogout() + "}";
    }

    /**
     * Ignores jsonIn and, unlike the other methods, declares no checked exception.
     */
    public String getInfoToCallEmbeddedLogin(String jsonIn) {
        return InstallServiceHandlerUtilities.convertPojoToJson(
                MatlabLogin.getInfoToCallEmbeddedLogin());
    }
}
