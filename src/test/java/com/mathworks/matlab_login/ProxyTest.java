/*
 * Starts an HTTP server on a free loopback port that records each request's URI and
 * Proxy-Authorization header and answers with a one-line token list. It then points url.AUTH at a
 * host name ending in .test and the http.proxy system properties at that server, so a successful
 * check shows the request went through the proxy. A second round adds proxy credentials and
 * expects Basic authorization. The finally block stops the server and restores or clears every
 * property the test changed.
 */
package com.mathworks.matlab_login;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

/**
 * A web proxy on this machine that answers every request with a token list, so the sign-in
 * service (at a host that is never looked up) is only reached through it.
 */
class ProxyTest {
    @Test
    void theSignInServiceIsReachedThroughTheConfiguredProxy() throws Exception {
        TestSupport.ownSettings(ProxyTest.class);
        List<String> requests = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, which getAddress reads back for http.proxyPort.
        HttpServer proxy = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        proxy.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("Proxy-Authorization"));
            // One token=tier line marks proxied-token as extended, which is enough for level 2.
            byte[] tokens = "proxied-token=extended\n".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, tokens.length);
            exchange.getResponseBody().write(tokens);
            exchange.close();
        });
        proxy.start();
        String tokens = System.getProperty("url.AUTH");
        try {
            System.setProperty("url.AUTH", "http://signin.test/tokens");
            System.setProperty("http.proxyHost", "localhost");
            System.setProperty("http.proxyPort", String.valueOf(proxy.getAddress().getPort()));
            MatlabLogin.saveCacheLoginInfo("Ada", "Lovelace", "ada@example.com", "u1", "proxied-token", "p1", 2, false, "ada", "Ada L");

            assertTrue(MatlabLogin.isUserLoggedIn(2, "proxy-test", false).getLogInStatus());
            // Through a proxy, the request carries the full URI; with no proxy user set, the
            // header is absent and prints as null.
            assertEquals("http://signin.test/tokens null", requests.get(0));

            System.setProperty("http.proxyUser", "proxy-user");
            System.setProperty("http.proxyPassword", "proxy-password");
            requests.clear();
            assertTrue(MatlabLogin.isUserLoggedIn(2, "proxy-test", false).getLogInStatus());
            // Basic credentials are user and password joined by a colon, encoded as UTF-8 and then
            // as Base64.
            String credentials = Base64.getEncoder().encodeToString("proxy-user:proxy-password".getBytes(StandardCharsets.UTF_8));
            assertEquals("http://signin.test/tokens Basic " + credentials, requests.get(0));
        } finally {
            proxy.stop(0);
            System.setProperty("url.AUTH", tokens);
            // The proxy properties did not exist before the test, so they are cleared rather than
            // restored.
            for (String key : new String[]{"http.proxyHost", "http.proxyPort", "http.proxyUser", "http.proxyPassword"}) {
                System.clearProperty(key);
            }
        }
    }
}
