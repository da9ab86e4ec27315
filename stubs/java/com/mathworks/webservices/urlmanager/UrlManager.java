/*
 * Stand-in for the host's URL manager: each service URL comes from the system property
 * url.<key>, by default a URL on this machine.
 */
package com.mathworks.webservices.urlmanager;

public class UrlManager {
    public static final String AUTH = "AUTH";

    public static final String EMBEDDED_SIGNIN = "EMBEDDED_SIGNIN";

    public static final String ACTIVATION_SERVICE = "ACTIVATION_SERVICE";

    public String getUrl(String key) {
        return System.getProperty("url." + key, "http://localhost:8080/" + key.toLowerCase());
    }
}
