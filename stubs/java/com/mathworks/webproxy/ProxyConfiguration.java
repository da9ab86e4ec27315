/*
 * Stand-in for the host's web proxy configuration: which proxy reaches a URL.
 */
package com.mathworks.webproxy;

import java.net.Proxy;
import java.net.URL;

public interface ProxyConfiguration {
    void accept(ProxyConfigurationVisitor visitor);

    Proxy findProxyForURL(URL url);
}
