/*
 * Runs login tasks against an activation service and an authentication web client that a new Guice
 * injector wires up on each call. executeTask builds the injector from the default module, lets
 * caller modules replace its bindings, takes both services from it and hands them to the task. The
 * default module reads the system proxy settings, uses a visitor to find the proxy and any
 * credentials for the authentication endpoint, and applies them to the client before binding it.
 */
package com.mathworks.matlab_login;

import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Module;
import com.google.inject.Scopes;
import com.google.inject.util.Modules;
import com.mathworks.internal.activationws.client.ActivationService;
import com.mathworks.webproxy.PropertiesProxyConfiguration;
import com.mathworks.webproxy.ProxyConfiguration;
import com.mathworks.webproxy.ProxyConfigurationVisitor;
import com.mathworks.webproxy.SystemProxyConfiguration;
import com.mathworks.webproxy.WebproxyFactory;
import com.mathworks.webservices.authenticationws.client.rest.AuthenticationWSClient;
import com.mathworks.webservices.authenticationws.client.rest.AuthenticationWSClientFactory;
import com.mathworks.webservices.client.core.auth.CredentialsUnavailableException;
import com.mathworks.webservices.client.core.auth.ProxyServerCredentialsProvider;
import com.mathworks.webservices.urlmanager.UrlManager;
import com.mathworks.webservices.urlmanager.UrlManagerFactory;

import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.URL;

/**
 * The type Login workspace be responsible for running login tasks:
 * it initializes a Guice injector to inject Activation service and AuthenticationWSClient.
 */
class LoginWorkspace<V> {

    private static Injector createInjector(final Module... extraModules) {
        // Bindings in extraModules win over the same keys in MyAbstractModule, so a caller can
        // swap in its own ActivationService or AuthenticationWSClient while keeping the rest.
        Module merge = Modules.override(new MyAbstractModule()).with(extraModules);
        return Guice.createInjector(merge);
    }

    private static String getAuthenticationEndpoint() {
        UrlManager urlManager = UrlManagerFactory.createUrlManager();
        return urlManager.getUrl(UrlManager.AUTH);
    }

    /**
     * A new injector is built per task, so the proxy lookup and client creation in
     * MyAbstractModule repeat each time, and the SINGLETON scope only holds within this one call.
     */
    V executeTask(Task<V> task, Module... modules) throws Exception {
        Injector injector = LoginWorkspace.createInjector(modules);
        ActivationService activationServiceInstance = injector.getInstance(ActivationService.class);
        AuthenticationWSClient authenticationWSClientInstance = injector.getInstance(AuthenticationWSClient.class);
        return task.execute(activationServiceInstance, authenticationWSClientInstance);
    }

    /**
     * Collects the proxy and optional credentials for the authentication endpoint from whichever
     * ProxyConfiguration subtype it is given, through double dispatch.
     */
    private static final class MyProxyConfigurationVisitor implements ProxyConfigurationVisitor {
        /**
         * Stays NO_PROXY unless a visit method finds a proxy, so a visitor that was never visited
         * reports no proxy.
         */
        private Proxy fProxy = Proxy.NO_PROXY;
        private PasswordAuthentication fPasswordAuthentication = null;

        /**
         * Initializer. Only used to set proxy and credentials.
         *
         * @param configuration configuration
         */
        private MyProxyConfigurationVisitor(ProxyConfiguration configuration) {
            // accept calls back into exactly one visit overload below, so the fields are settled
            // before the constructor returns.
            configuration.accept(this);
        }

        /**
         * Set proxy and credentials
         *
         * @param configuration proxy configuration from properties
         */
        @Override
        public void visit(PropertiesProxyConfiguration configuration) {

            String endpoint = LoginWorkspace.getAuthenticationEndpoint();

            try {
                fProxy = configuration.findProxyForURL(new URL(endpoint));
            } catch (MalformedURLException e) {
                // An endpoint that is not a valid URL means a direct connection, not a failure.
                fProxy = Proxy.NO_PROXY;
            }
            // Only the properties-based configuration supplies credentials; after the system visit
            // this field stays null and hasCredentials is false.
            fPasswordAuthentication = configuration.getPasswordAuthentication();
        }

        /**
         * Set proxy ignoring credentials
         *
         * @param configuration system proxy configuration
         */
        @Override
        public void visit(SystemProxyConfiguration configuration) {

            String endpoint = LoginWorkspace.getAuthenticationEndpoint();

            try {
                fProxy = configuration.findProxyForURL(new URL(endpoint));
            } catch (MalformedURLException e) {
                fProxy = Proxy.NO_PROXY;
            }
        }

        public boolean hasProxy() {
            return !fProxy.equals(Proxy.NO_PROXY);
        }

        /**
         * Returns "" when there is no proxy; otherwise the proxy address is assumed to be an
         * InetSocketAddress, and getHostString gives the name or literal as stored.
         */
        public String getProxyHost() {
            String host = "";
            if (hasProxy()) {
                host = ((InetSocketAddress) fProxy.address()).getHostString();
            }

            return host;
        }

        /**
         * Returns 0 when there is no proxy, matching the empty host from getProxyHost.
         */
        public int getProxyPort() {
            int port = 0;
            if (hasProxy()) {
                port = ((InetSocketAddress) fProxy.address()).getPort();
            }

            return port;
        }

        /**
         * Whether proxy has credentials
         *
         * @return false if proxy credential is null
         */
        public boolean hasCredentials() {
            return fPasswordAuthentication != null;
        }

        /**
         * Get proxy credentials
         *
         * @return anonymous class that has overridden getCredentials method
         */
        public ProxyServerCredentialsProvider getProxyServerCredentialsProvider() {
            // The provider ignores host, port and retry and returns the same stored credentials on
            // every request.
            return new ProxyServerCredentialsProvider() {
                @Override
                public PasswordAuthentication getCredentials(String host, int port, boolean retry)
                        throws CredentialsUnavailableException {
                    return fPasswordAuthentication;
                }
            };
        }
    }

    static final class MyAbstractModule extends AbstractModule {

        @Override
        protected void configure() {
            // The proxy configuration is built from the system proxy settings; the visitor later
            // decides whether it is the properties or system kind.
            ProxyConfiguration proxyConfiguration = WebproxyFactory.createDefaultProxyConfiguration(WebproxyFactory.createSystemProxySettings());

            // Use proxy from MATLAB to connect to the server
            bind(ProxyConfiguration.class).toInstance(proxyConfiguration);

            bind(ActivationService.class).to(ActivationServiceProxy.class).in(Scopes.SINGLETON);

            // Create client and set proxy configuration
            AuthenticationWSClient authenticationWSClient = AuthenticationWSClientFactory.createClient(LoginWorkspace.getAuthenticationEndpoint());

            // Proxy settings are resolved against the authentication endpoint URL, the same one
            // the client was created for.
            MyProxyConfigurationVisitor myProxyConfigurationVisitor = new MyProxyConfigurationVisitor(proxyConfiguration);

            // With no proxy the client is left unchanged; credentials are only attached when the
            // configuration supplied them.
            if (myProxyConfigurationVisitor.hasProxy()) {
                String host = myProxyConfigurationVisitor.getProxyHost();
                int port = myProxyConfigurationVisitor.getProxyPort();

                if (myProxyConfigurationVisitor.hasCredentials()) {
                    ProxyServerCredentialsProvider credentialsProvider = myProxyConfigurationVisitor.getProxyServerCredentialsProvider();
                    authenticationWSClient.setProxyConfiguration(host, port, credentialsProvider);
                } else {
                    authenticationWSClient.setProxyConfiguration(host, port);
                }
            }

            bind(AuthenticationWSClient.class).toInstance(authenticationWSClient);
        }
    }
}
