/*
 * Checks that initializeLoginServices loads the login service from its XML configuration on the
 * class path. When that configuration cannot be parsed, no service is left registered and a forced
 * reload can try again. A later call without arguments keeps the service already loaded, and the
 * login page address is relative.
 */
package com.mathworks.matlab_login;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mathworks.installservicehandler.InstallService;
import com.mathworks.installservicehandler.InstallServiceHandlerFactory;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class InitializeServicesTest {
    @Test
    void theLoginServiceIsLoadedOnceAndABadConfigurationIsTriedAgain() throws Exception {
        // The configuration is rewritten in place, so the finally block must restore it, or every
        // later test that loads the services would fail.
        Path config = Path.of(MatlabLogin.class.getClassLoader().getResource("com/mathworks/matlab_login/resources/login_service_config.xml").toURI());
        String goodConfig = Files.readString(config);
        Files.writeString(config, "<services><service name=");
        try {
            // Passing true forces a reload; the truncated XML makes it throw, and getService then
            // returns null rather than a half-built service.
            assertThrows(RuntimeException.class, () -> MatlabLogin.initializeLoginServices(true));
            assertNull(InstallServiceHandlerFactory.getService("login"));
        } finally {
            Files.writeString(config, goodConfig);
        }

        MatlabLogin.initializeLoginServices(true);
        InstallService service = InstallServiceHandlerFactory.getService("login");
        assertInstanceOf(LoginService.class, service);
        // After a successful load, the call without arguments keeps the same instance, as
        // assertSame shows.
        MatlabLogin.initializeLoginServices();
        assertSame(service, InstallServiceHandlerFactory.getService("login"));
    }

    @Test
    void theLoginPageIsARelativePath() {
        assertEquals("toolbox/matlab/matlab_login_framework/web/index.html", MatlabLogin.getLoginURLToBeLoadedInIFrame());
    }
}
