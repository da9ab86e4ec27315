/*
 * Stand-in for the host's web proxy factory: the proxy named in the settings (the system
 * properties here), else the system's.
 */
package com.mathworks.webproxy;

import java.util.Properties;

public final class WebproxyFactory {
    private WebproxyFactory() {
    }

    public static Properties createSystemProxySettings() {
        return System.getProperties();
    }

    public static ProxyConfiguration createDefaultProxyConfiguration(Properties settings) {
        if (settings.getProperty("http.proxyHost") != null) {
            return new PropertiesProxyConfiguration(settings);
        }
        return new SystemProxyConfiguration();
    }
}
