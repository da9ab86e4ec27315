/*
 * Checks two sides of associating a login with the licence. A level-2 login check that succeeds
 * should lead, within a bounded wait, to the licence server's refusal being written to a debug log
 * file in the temporary folder. ActivationServiceProxy should build its web-service client from
 * the given properties and proxy configuration, and fall back to a default endpoint, a default
 * timeout and no proxy when the properties are missing or unreadable. TestSupport.ownSettings
 * gives the class its own settings folder before anything reads a setting.
 */
package com.mathworks.matlab_login;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mathworks.services.settings.Setting;
import com.mathworks.services.settings.SettingPath;
import com.mathworks.webproxy.SystemProxyConfiguration;
import com.mathworks.webproxy.WebproxyFactory;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.apache.axis2.client.Options;
import org.apache.axis2.kernel.http.HTTPConstants;
import org.apache.axis2.transport.http.HttpTransportProperties;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The association of a checked login with the licence, whose server (the activation service
 * stand-in) always refuses.
 */
class AssociateUserTest {
    @BeforeAll
    static void setUp() throws Exception {
        // Runs once before both tests, so the settings folder for this class is set before the
        // first setting is read.
        TestSupport.ownSettings(AssociateUserTest.class);
    }

    @Test
    void aCheckedLoginIsAssociatedAndTheRefusalIsLogged() throws Exception {
        // The folder comes from java.io.tmpdir, so the check follows wherever the JVM keeps
        // temporary files.
        Path file = Path.of(System.getProperty("java.io.tmpdir"), "MATLAB_Login_Error.log");
        // Turning on the DebugLog setting under matlab.desktop.login is what the refusal's
        // appearance in the file depends on; the finally block turns it off so later tests in the
        // same JVM do not log.
        Setting debugLog = new Setting(new SettingPath(new String[]{"matlab", "desktop", "login"}), "DebugLog");
        debugLog.set(true);
        try {
            // The token and level 2 are ones the sign-in check accepts, so the check below
            // succeeds, which is what the association needs to start.
            MatlabLogin.saveCacheLoginInfo("Ada", "Lovelace", "ada@example.com", "u1", "sample-extended-token", "p1", 2, false, "ada", "Ada L");
            assertTrue(MatlabLogin.isUserLoggedIn(2, "associate-test").getLogInStatus());

            // The expected line joins the client string given to the check, the fault class and
            // the server's message with " : ", so the client string associate-test ties the line
            // to this call.
            String refusal = "AssociateUser: associate-test : org.apache.axis2.AxisFault : "
                    + "The licence server refused associateUser at http://localhost:8080/activation_service";
            // The line may be written after isUserLoggedIn returns, so the loop polls every 100 ms
            // until the file exists and holds the line, or until 30000 ms have passed.
            long deadline = System.currentTimeMillis() + 30000;
            while (!(Files.exists(file) && Files.readString(file).contains(refusal)) && System.currentTimeMillis() < deadline) {
                Thread.sleep(100);
            }
            // Checking once more after the loop turns a timeout into a failure; if the file was
            // never created, readString throws instead.
            assertTrue(Files.readString(file).contains(refusal));
        } finally {
            debugLog.set(false);
        }
    }

    @Test
    void theStubTakesItsEndpointTimeOutAndProxyFromTheConfiguration() throws Exception {
        Properties properties = new Properties();
        properties.setProperty("mwaws", "http://localhost:9/activation");
        // wsTimeout is read as milliseconds: the text 1234 comes back as a timeout of 1234.
        properties.setProperty("wsTimeout", "1234");
        Properties proxySettings = new Properties();
        proxySettings.setProperty("http.proxyHost", "proxy.test");
        proxySettings.setProperty("http.proxyPort", "3128");
        // getNewInner builds the client whose options carry the endpoint, timeout and proxy that
        // the assertions read.
        Options options = new ActivationServiceProxy(WebproxyFactory.createDefaultProxyConfiguration(proxySettings), properties)
                .getNewInner()._getServiceClient().getOptions();

        assertEquals("http://localhost:9/activation", options.getTo().getAddress());
        assertEquals(1234, options.getTimeOutInMilliSeconds());
        // Host and port come from proxySettings through createDefaultProxyConfiguration, with the
        // port parsed from the text 3128.
        HttpTransportProperties.ProxyProperties proxy = (HttpTransportProperties.ProxyProperties) options.getProperty(HTTPConstants.PROXY);
        assertEquals("proxy.test", proxy.getProxyHostName());
        assertEquals(3128, proxy.getProxyPort());

        properties.clear();
        // With no mwaws property and a wsTimeout that is not a number, the expected defaults are
        // the local activation endpoint and 20000 ms.
        properties.setProperty("wsTimeout", "soon");
        Options defaults = new ActivationServiceProxy(new SystemProxyConfiguration(), properties).getNewInner()._getServiceClient().getOptions();

        assertEquals("http://localhost:8080/activation_service", defaults.getTo().getAddress());
        assertEquals(20000, defaults.getTimeOutInMilliSeconds());
        // A SystemProxyConfiguration with no proxy system properties set is expected to leave the
        // PROXY option unset.
        assertNull(defaults.getProperty(HTTPConstants.PROXY));
    }
}
