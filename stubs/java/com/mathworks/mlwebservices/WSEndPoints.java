/*
 * Stand-in for the host's web service end points: the same URLs as the URL manager.
 */
package com.mathworks.mlwebservices;

import com.mathworks.webservices.urlmanager.UrlManagerFactory;

public final class WSEndPoints {
    private WSEndPoints() {
    }

    public static String getEndPointByKey(String key) {
        return UrlManagerFactory.createUrlManager().getUrl(key);
    }
}
