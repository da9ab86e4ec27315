/*
 * Exercises MatlabLogin.isUserLoggedIn at levels 0 to 4 against the sign-in service at the
 * url.AUTH system property. Each case first saves a login with save, then compares the reported
 * status and level. Several tests point url.AUTH elsewhere, and restoreTokenList puts back the
 * value held in TOKENS after each one, so the tests can run in any order. All tests in the class
 * share one settings folder.
 */
package com.mathworks.matlab_login;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.inject.AbstractModule;
import com.mathworks.webservices.authenticationws.client.rest.AuthenticationWSClient;
import com.mathworks.webservices.authenticationws.client.rest.AuthenticationWSClientFactory;

import java.net.ServerSocket;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The login check of each level against the sign-in stand-in, with the Java API selected
 * (MW_CPP_LOGIN_API=0). The AUTH URL is the sample token list, whose sample-extended-token has
 * the extended profile and sample-basic-token another tier.
 */
class LoginCheckJavaApiTest {
    /**
     * Read when the class loads, before any test changes the property, so it holds the original
     * token list address.
     */
    private static final String TOKENS = System.getProperty("url.AUTH");

    @BeforeAll
    static void setUp() throws Exception {
        TestSupport.ownSettings(LoginCheckJavaApiTest.class);
    }

    @AfterEach
    void restoreTokenList() {
        System.setProperty("url.AUTH", TOKENS);
    }

    /**
     * Each call saves the same user and varies only the token and the level, so a check's outcome
     * depends on those two alone.
     */
    private static void save(String token, int level) throws Exception {
        MatlabLogin.saveCacheLoginInfo("Ada", "Lovelace", "ada@example.com", "u1", token, "p1", level, false, "ada", "Ada L");
    }

    /**
     * The level compared is the one the check reports, which can be lower than the level
     * requested.
     */
    private static void assertCheck(boolean loggedIn, int level, LoginInfo info) {
        assertEquals(loggedIn, info.getLogInStatus());
        assertEquals(level, info.getLoginLevel());
    }

    @Test
    void levelTwoNeedsAValidTokenAndTheExtendedProfile() throws Exception {
        save("sample-extended-token", 2);
        JsonObject reply = JsonParser.parseString(new LoginService().isUserLoggedIn("{\"requestedloginlevel\":\"2\",\"clientstring\":\"test\"}"))
                .getAsJsonObject();
        assertTrue(reply.get("isUserLoggedIn").getAsBoolean());
        assertEquals(2, reply.get("loginLevel").getAsInt());

        save("sample-basic-token", 2);
        // A valid token without the extended profile is expected to fail level 2 and report level
        // 1.
        assertCheck(false, 1, MatlabLogin.isUserLoggedIn(2, "test", false));

        save("unknown-token", 2);
        LoginInfo unknown = MatlabLogin.isUserLoggedIn(2, "test", false);
        // An unknown token also reports level 1 but keeps the saved user's details, unlike the
        // connection error below, which clears them.
        assertCheck(false, 1, unknown);
        assertEquals("Ada", unknown.getFirstName());
    }

    @Test
    void anUnreachableServiceIsAConnectionError() throws Exception {
        save("sample-extended-token", 2);
        // Port 0 picks a free port that is closed again when the block ends, so nothing listens at
        // the address the property then holds.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("url.AUTH", "http://localhost:" + socket.getLocalPort() + "/tokens");
        }

        LoginInfo info = MatlabLogin.isUserLoggedIn(2, "test", false);

        // An unreachable service yields level 0, an empty user, and Connection Error as the first
        // message.
        assertCheck(false, 0, info);
        assertEquals("", info.getFirstName());
        assertEquals("Connection Error", info.getLoginErrors()[0].getLocalName());
    }

    @Test
    void levelThreeAlsoNeedsTheSameSessionId() throws Exception {
        save("sample-extended-token", 3);
        // The embedded login changes the session id from the one the user was saved under.
        MatlabLogin.getInfoToCallEmbeddedLogin();
        // getInfoToCallEmbeddedLogin changes the session id, so the saved level-3 login drops to
        // level 2; saving again under the new id restores level 3.
        assertCheck(false, 2, MatlabLogin.isUserLoggedIn(3, "test", false));

        save("sample-extended-token", 3);
        assertCheck(true, 3, MatlabLogin.isUserLoggedIn(3, "test", false));

        save("sample-basic-token", 3);
        assertCheck(false, 1, MatlabLogin.isUserLoggedIn(3, "test", false));
    }

    @Test
    void theOtherLevelsNeedNoServiceAndALevelAboveTheCurrentOneIsRefused() throws Exception {
        save("sample-extended-token", 2);
        // Nothing is expected to answer at port 1, so a level that needed the service would show a
        // connection error; the results below show that levels 0 and 1, and a level above the
        // saved one, do not contact it.
        System.setProperty("url.AUTH", "http://localhost:1/unreachable");

        assertCheck(false, 2, MatlabLogin.isUserLoggedIn(0, "test", false));
        assertCheck(true, 2, MatlabLogin.isUserLoggedIn(1, "test", false));
        LoginInfo above = MatlabLogin.isUserLoggedIn(3, "test", false);
        assertCheck(false, 2, above);
        // A request above the saved level 2 is refused with level 2 kept and no error messages.
        assertEquals(0, above.getLoginErrors().length);

        save("sample-extended-token", 4);
        // Saved at level 4, a check at level 4 fails but still reports level 4.
        assertCheck(false, 4, MatlabLogin.isUserLoggedIn(4, "test", false));
        save("", 2);
        // With an empty token, even level 1 fails.
        assertCheck(false, 2, MatlabLogin.isUserLoggedIn(1, "test", false));
    }

    @Test
    void aMissingOrNonNumericLevelIsAnError() {
        LoginService service = new LoginService();
        // A missing or non-numeric requestedloginlevel throws NumberFormatException instead of
        // producing a JSON reply.
        assertThrows(NumberFormatException.class, () -> service.isUserLoggedIn("{\"clientstring\":\"test\"}"));
        assertThrows(NumberFormatException.class, () -> service.isUserLoggedIn("{\"requestedloginlevel\":\"two\",\"clientstring\":\"test\"}"));
    }

    @Test
    void aModuleReplacesTheDefaultSignInClient() throws Exception {
        save("sample-extended-token", 2);
        System.setProperty("url.AUTH", "http://localhost:1/unreachable");

        LoginInfo info = MatlabLogin.isUserLoggedIn(2, "test", false, new AbstractModule() {
            @Override
            protected void configure() {
                // The module binds AuthenticationWSClient to a client built on the original token
                // list, so the check succeeds even though url.AUTH points nowhere.
                bind(AuthenticationWSClient.class).toInstance(AuthenticationWSClientFactory.createClient(TOKENS));
            }
        });

        assertCheck(true, 2, info);
    }
}
