/*
 * Stand-in for the host's URL manager factory.
 */
package com.mathworks.webservices.urlmanager;

public final class UrlManagerFactory {
    private UrlManagerFactory() {
    }

    public static UrlManager createUrlManager() {
        return new UrlManager();
    }
}
