/*
 * Stand-in for the host's Axis2 proxy set-up: puts the proxy that the configuration finds for the
 * endpoint, if any, on the options.
 */
package com.mathworks.mlwebservices.webproxy;

import com.mathworks.webproxy.ProxyConfiguration;

import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;

import org.apache.axis2.client.Options;
import org.apache.axis2.kernel.http.HTTPConstants;
import org.apache.axis2.transport.http.HttpTransportProperties;

public class ProxyOptionsConfigurator {
    private final ProxyConfiguration proxyConfiguration;
    private final String endpoint;

    public ProxyOptionsConfigurator(ProxyConfiguration proxyConfiguration, String endpoint) {
        this.proxyConfiguration = proxyConfiguration;
        this.endpoint = endpoint;
    }

    public void configureOptions(Options options) {
        Proxy proxy;
        try {
            proxy = proxyConfiguration.findProxyForURL(new URL(endpoint));
        } catch (MalformedURLException e) {
            return;
        }
        if (proxy.type() != Proxy.Type.DIRECT) {
            InetSocketAddress address = (InetSocketAddress) proxy.address();
            HttpTransportProperties.ProxyProperties proxyProperties = new HttpTransportProperties.ProxyProperties();
            proxyProperties.setProxyName(address.getHostString());
            proxyProperties.setProxyPort(address.getPort());
            options.setProperty(HTTPConstants.PROXY, proxyProperties);
        }
    }
}
