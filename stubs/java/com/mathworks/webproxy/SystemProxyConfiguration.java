/*
 * Stand-in for the host's system web proxy: the proxy that the JVM's ProxySelector chooses.
 */
package com.mathworks.webproxy;

import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URISyntaxException;
import java.net.URL;

public class SystemProxyConfiguration implements ProxyConfiguration {
    @Override
    public void accept(ProxyConfigurationVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public Proxy findProxyForURL(URL url) {
        try {
            return ProxySelector.getDefault().select(url.toURI()).get(0);
        } catch (URISyntaxException | IllegalArgumentException e) {
            return Proxy.NO_PROXY;
        }
    }
}
