/*
 * Stand-in for the host's web proxy named in settings: http.proxyHost, http.proxyPort (80 if not
 * given) and, for credentials, http.proxyUser and http.proxyPassword.
 */
package com.mathworks.webproxy;

import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.URL;
import java.util.Properties;

public class PropertiesProxyConfiguration implements ProxyConfiguration {
    private final Properties settings;

    PropertiesProxyConfiguration(Properties settings) {
        this.settings = settings;
    }

    @Override
    public void accept(ProxyConfigurationVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public Proxy findProxyForURL(URL url) {
        return new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(settings.getProperty("http.proxyHost"),
                Integer.parseInt(settings.getProperty("http.proxyPort", "80"))));
    }

    /** The proxy's user and password, or null when the settings hold none. */
    public PasswordAuthentication getPasswordAuthentication() {
        String user = settings.getProperty("http.proxyUser");
        return user == null ? null : new PasswordAuthentication(user, settings.getProperty("http.proxyPassword", "").toCharArray());
    }
}
