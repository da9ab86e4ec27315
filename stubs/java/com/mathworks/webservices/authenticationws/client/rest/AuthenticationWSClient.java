/*
 * Stand-in for the sign-in web service's client. The endpoint URL is read, through the proxy
 * given, as a list of known tokens, "token=profileTier" a line: a token is valid when it is
 * listed, and its profile when its tier is the one requested. An endpoint that cannot be read
 * throws.
 */
package com.mathworks.webservices.authenticationws.client.rest;

import com.mathworks.webservices.authenticationws.client.rest.request.ValidateProfileRequest;
import com.mathworks.webservices.authenticationws.client.rest.request.ValidateTokenRequest;
import com.mathworks.webservices.authenticationws.client.rest.response.ValidateProfileResponse;
import com.mathworks.webservices.authenticationws.client.rest.response.ValidateTokenResponse;
import com.mathworks.webservices.client.core.auth.CredentialsUnavailableException;
import com.mathworks.webservices.client.core.auth.ProxyServerCredentialsProvider;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Properties;

public class AuthenticationWSClient {
    private final String endpoint;
    private Proxy proxy = Proxy.NO_PROXY;
    private ProxyServerCredentialsProvider credentialsProvider;

    AuthenticationWSClient(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setProxyConfiguration(String host, int port) {
        proxy = new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(host, port));
    }

    public void setProxyConfiguration(String host, int port, ProxyServerCredentialsProvider credentialsProvider) {
        setProxyConfiguration(host, port);
        this.credentialsProvider = credentialsProvider;
    }

    public ValidateTokenResponse validateToken(ValidateTokenRequest request) throws IOException, CredentialsUnavailableException {
        return new ValidateTokenResponse(readTokens().containsKey(request.getTokenString()));
    }

    public ValidateProfileResponse validateProfile(ValidateProfileRequest request) throws IOException, CredentialsUnavailableException {
        return new ValidateProfileResponse(request.getProfileTier().equals(readTokens().getProperty(request.getTokenString())));
    }

    private Properties readTokens() throws IOException, CredentialsUnavailableException {
        URLConnection connection = new URL(endpoint).openConnection(proxy);
        if (credentialsProvider != null) {
            InetSocketAddress address = (InetSocketAddress) proxy.address();
            PasswordAuthentication credentials = credentialsProvider.getCredentials(address.getHostString(), address.getPort(), false);
            String userAndPassword = credentials.getUserName() + ":" + new String(credentials.getPassword());
            connection.setRequestProperty("Proxy-Authorization",
                    "Basic " + Base64.getEncoder().encodeToString(userAndPassword.getBytes(StandardCharsets.UTF_8)));
        }
        Properties tokens = new Properties();
        try (InputStream in = connection.getInputStream()) {
            tokens.load(in);
        }
        return tokens;
    }
}
