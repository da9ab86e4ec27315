/*
 * Stand-in for the host's visitor over the two kinds of web proxy configuration.
 */
package com.mathworks.webproxy;

public interface ProxyConfigurationVisitor {
    void visit(PropertiesProxyConfiguration configuration);

    void visit(SystemProxyConfiguration configuration);
}
