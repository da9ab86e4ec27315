/*
 * Drives the JSON methods of LoginService and the registry of logout handlers and status
 * listeners. Their effects are observed in three places: the settings file on disk, the status
 * calls collected in calls, and the /LoginChannel messages collected in PUBLISHED. The channel
 * subscription is made once for the class, while the status listener is added before each test and
 * removed after it, together with any logout handler under the client name test. Tests clear what
 * they observe just before the action they check, so earlier saves in the same test do not count.
 */
package com.mathworks.matlab_login;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mathworks.messageservice.MessageServiceFactory;

import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The JSON requests of LoginService with the C++ API selected (MW_CPP_LOGIN_API unset), so that
 * every call takes the Java path after the native stand-in reports no native login.
 */
class LoginServiceTest {
    /**
     * Static because the subscription made once in setUp lives for the whole class; a
     * CopyOnWriteArrayList because messages may arrive on another thread.
     */
    private static final List<String> PUBLISHED = new CopyOnWriteArrayList<>();

    private final LoginService service = new LoginService();

    /**
     * One list per test instance; the listener added in listen appends status to it each time
     * status is announced.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();

    @BeforeAll
    static void setUp() throws Exception {
        TestSupport.ownSettings(LoginServiceTest.class);
        // Each message is cast to String, so the channel is expected to carry the reply text
        // itself, which the tests compare with the method's return value.
        MessageServiceFactory.getMessageService().subscribe("/LoginChannel", message -> PUBLISHED.add((String) message));
    }

    @BeforeEach
    void listen() {
        PUBLISHED.clear();
        // Registering again under the client name test replaces the listener from an earlier test.
        MatlabLogin.addStatusUpdateListener("test", () -> calls.add("status"));
    }

    @AfterEach
    void stopListening() {
        MatlabLogin.removeStatusUpdateListener("test");
        // Removing both after each test keeps a handler or listener from one test out of the next.
        MatlabLogin.unregisterLogoutHandler("test");
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /**
     * The request is built by joining strings, so firstName and token must hold no quotes; the
     * level and remember flags are written as JSON strings.
     */
    private String save(String firstName, String token, int level, boolean remember) throws Exception {
        return service.saveCacheLoginInfo("{\"firstname\":\"" + firstName + "\",\"lastname\":\"Lovelace\",\"email\":\"ada@example.com\","
                + "\"userid\":\"u1\",\"token\":\"" + token + "\",\"profileid\":\"p1\",\"requestedloginlevel\":\"" + level + "\","
                + "\"rememberme\":\"" + remember + "\",\"cacheusername\":\"ada\",\"displayname\":\"Ada L\"}");
    }

    /**
     * canLogout answers the given flag, and logoutComplete counts the latch down so the test can
     * wait for it.
     */
    private MATLABLoginLogoutHandler handler(boolean canLogout, CountDownLatch completed) {
        return new MATLABLoginLogoutHandler() {
            @Override
            public boolean canLogout() {
                return canLogout;
            }

            @Override
            public void logoutComplete() {
                completed.countDown();
            }
        };
    }

    @Test
    void embeddedLoginParametersKeepTheSourceIdAndItBecomesTheSessionId() throws Exception {
        JsonObject first = json(service.getInfoToCallEmbeddedLogin("{}"));
        JsonObject second = json(service.getInfoToCallEmbeddedLogin("{}"));

        String locale = Locale.getDefault(Locale.Category.DISPLAY).toString();
        assertEquals(locale, first.get("locale").getAsString());
        assertEquals("http://localhost:8080/embedded_signin/v2/login.html?locale=" + locale, first.get("endpoint").getAsString());
        assertEquals("2", first.get("version").getAsString());
        // Each call gets a new transactionId, but both share one sourceId, which is also saved in
        // the SourceId setting.
        assertNotEquals(first.get("transactionId"), second.get("transactionId"));
        String sourceId = first.get("sourceId").getAsString();
        assertFalse(sourceId.isEmpty());
        assertEquals(sourceId, second.get("sourceId").getAsString());
        assertEquals(sourceId, TestSupport.savedSettings().getProperty("SourceId"));

        JsonObject saved = json(save("Ada", "sample-extended-token", 2, false));
        // A login saved afterwards carries that sourceId as its uuid.
        assertEquals(sourceId, saved.getAsJsonObject("userLoginInfo").get("uuid").getAsString());
    }

    @Test
    void aRememberedUserIsSavedPublishedAndLoggedIn() throws Exception {
        String reply = save("Ada", "sample-extended-token", 2, true);

        JsonObject saved = json(reply);
        assertTrue(saved.get("isUserLoggedIn").getAsBoolean());
        assertEquals(2, saved.get("loginLevel").getAsInt());
        assertEquals("sample-extended-token", saved.getAsJsonObject("userLoginInfo").get("token").getAsString());
        Properties settings = TestSupport.savedSettings();
        assertEquals("Ada", settings.getProperty("FirstName"));
        assertEquals("2", settings.getProperty("Level"));
        assertEquals("true", settings.getProperty("RememberMe"));
        // One save gives exactly one status call and one published message, and that message
        // equals the reply.
        assertEquals(List.of("status"), calls);
        assertEquals(List.of(reply), PUBLISHED);

        JsonObject checked = json(service.isUserLoggedIn("{\"requestedloginlevel\":\"2\",\"clientstring\":\"test\"}"));
        assertTrue(checked.get("isUserLoggedIn").getAsBoolean());
        assertEquals(2, checked.get("loginLevel").getAsInt());
    }

    @Test
    void aUserNotRememberedRemovesTheRememberedOne() throws Exception {
        save("Ada", "sample-extended-token", 2, true);
        JsonObject reply = json(save("Grace", "sample-extended-token", 3, false));

        assertTrue(reply.get("isUserLoggedIn").getAsBoolean());
        assertEquals(3, reply.get("loginLevel").getAsInt());
        Properties settings = TestSupport.savedSettings();
        // Saving a second user with rememberme false removes the first user's remembered fields
        // but still writes RememberMe as false.
        assertFalse(settings.containsKey("FirstName"));
        assertFalse(settings.containsKey("Level"));
        assertEquals("false", settings.getProperty("RememberMe"));
    }

    @Test
    void levelsZeroAndOneChangeNothingButAreAnnounced() throws Exception {
        save("Ada", "sample-extended-token", 2, true);
        calls.clear();
        PUBLISHED.clear();

        for (int level = 0; level <= 1; level++) {
            JsonObject reply = json(save("Grace", "other-token", level, true));
            assertFalse(reply.get("isUserLoggedIn").getAsBoolean());
            // Levels 0 and 1 leave the stored user at level 2 and the settings unchanged.
            assertEquals(2, reply.get("loginLevel").getAsInt());
            assertEquals("Ada", reply.getAsJsonObject("userLoginInfo").get("firstName").getAsString());
        }
        assertEquals("Ada", TestSupport.savedSettings().getProperty("FirstName"));
        // Each of the two saves is still announced once, giving two status calls and two messages.
        assertEquals(List.of("status", "status"), calls);
        assertEquals(2, PUBLISHED.size());
    }

    @Test
    void persistIdentityRemembersTheIdentityTokenButNeverShowsIt() throws Exception {
        String reply = service.persistIdentity("{\"identityToken\":\"secret-identity\",\"accessToken\":\"sample-extended-token\","
                + "\"firstname\":\"Ada\",\"lastname\":\"Lovelace\",\"email\":\"ada@example.com\",\"userid\":\"u1\",\"profileid\":\"p1\","
                + "\"cacheusername\":\"ada\",\"displayname\":\"Ada L\",\"requestedloginlevel\":\"2\",\"rememberme\":\"true\"}");

        // The identity token is saved to settings but must not appear anywhere in the reply.
        assertFalse(reply.contains("secret-identity"));
        JsonObject user = json(reply).getAsJsonObject("userLoginInfo");
        assertEquals("sample-extended-token", user.get("token").getAsString());
        assertEquals("ada@example.com", user.get("emailAddress").getAsString());
        assertEquals("secret-identity", TestSupport.savedSettings().getProperty("IdentityToken"));
        assertEquals(List.of(reply), PUBLISHED);
    }

    @Test
    void logoutForgetsTheUserAndTellsEveryone() throws Exception {
        CountDownLatch completed = new CountDownLatch(1);
        // Registered before the save so the logout below reaches it; the latch is awaited because
        // logoutComplete may run on another thread.
        MatlabLogin.registerLogoutHandler("test", handler(true, completed));
        save("Ada", "sample-extended-token", 2, true);
        calls.clear();
        PUBLISHED.clear();

        String reply = service.logout("{}");

        JsonObject loggedOut = json(reply);
        assertFalse(loggedOut.get("isUserLoggedIn").getAsBoolean());
        // After logout the reply reports level 0 and an empty user.
        assertEquals(0, loggedOut.get("loginLevel").getAsInt());
        assertEquals("", loggedOut.getAsJsonObject("userLoginInfo").get("firstName").getAsString());
        Properties settings = TestSupport.savedSettings();
        assertFalse(settings.containsKey("FirstName"));
        assertFalse(settings.containsKey("RememberMe"));
        assertTrue(completed.await(5, TimeUnit.SECONDS));
        // The status listener and the channel each see the logout exactly once.
        assertEquals(List.of("status"), calls);
        assertEquals(List.of(reply), PUBLISHED);
        // A later check at level 1 fails, so the login is gone from memory as well as from the
        // settings.
        assertFalse(json(service.isUserLoggedIn("{\"requestedloginlevel\":\"1\",\"clientstring\":\"test\"}")).get("isUserLoggedIn").getAsBoolean());
    }

    @Test
    void shouldLogoutAsksEveryHandlerForTwoSecondsAtMost() throws Exception {
        // With no handler registered the answer is true; it is compared as fixed text because the
        // unquoted key makes it invalid JSON.
        assertEquals("{shouldLogout:true}", service.shouldLogout("{}"));

        MatlabLogin.registerLogoutHandler("test", handler(false, new CountDownLatch(1)));
        assertEquals("{shouldLogout:false}", service.shouldLogout("{}"));

        MatlabLogin.registerLogoutHandler("test", new MATLABLoginLogoutHandler() {
            @Override
            public boolean canLogout() {
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return true;
            }

            @Override
            public void logoutComplete() {
            }
        });
        long start = System.nanoTime();
        // A handler that sleeps 5 s counts as a refusal, and the answer is expected within 4 s,
        // well before that handler returns.
        assertEquals("{shouldLogout:false}", service.shouldLogout("{}"));
        assertTrue(System.nanoTime() - start < TimeUnit.SECONDS.toNanos(4));
    }

    @Test
    void registeredClientsAreReplacedRemovedAndKeptApart() throws Exception {
        CountDownLatch replaced = new CountDownLatch(1);
        CountDownLatch current = new CountDownLatch(1);
        MatlabLogin.registerLogoutHandler("test", handler(true, replaced));
        // The second registration under the same name replaces the first, so only current is
        // counted down.
        MatlabLogin.registerLogoutHandler("test", handler(true, current));
        // A listener that throws must not stop the others from being called; the test removes it
        // again at the end.
        MatlabLogin.addStatusUpdateListener("failing", () -> {
            throw new IllegalStateException("listener failure");
        });
        MatlabLogin.addStatusUpdateListener("removed", () -> calls.add("removed"));
        // The removed listener must not be called, so calls holds only the test listener's status.
        MatlabLogin.removeStatusUpdateListener("removed");

        MatlabLogin.notifyLogoutComplete();
        // notifyStatusUpdated with an empty LoginInfo reaches the test listener once and publishes
        // once.
        MatlabLogin.notifyStatusUpdated(new LoginInfo(false, new LoginMessages[0], new UserLoginInfo(), 0));
        MatlabLogin.removeStatusUpdateListener("failing");

        assertEquals(0, current.getCount());
        assertEquals(1, replaced.getCount());
        assertEquals(List.of("status"), calls);
        assertEquals(1, PUBLISHED.size());
    }
}
