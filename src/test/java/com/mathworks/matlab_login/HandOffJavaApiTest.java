package com.mathworks.matlab_login;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.inject.AbstractModule;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Base64;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * A login handed to another process, and a remembered login read by a new process, with the Java
 * API selected (MW_CPP_LOGIN_API=0) here and in the new processes.
 */
class HandOffJavaApiTest {
    @BeforeEach
    void setUp() throws Exception {
        TestSupport.ownSettings(HandOffJavaApiTest.class);
    }

    @Test
    void aSerializedLoginIsTakenUpByAnotherProcess() throws Exception {
        MatlabLogin.persistIdentity("identity-1", "sample-extended-token", "Ada", "Lovelace", "ada@example.com", "u1", "p1",
                "ada", "Ada L", 2, true);
        String serialized = MatlabLoginUtil.getSerializedLoginInfo(2, "handoff", false, new AbstractModule() {
            @Override
            protected void configure() {
                // The default bindings
            }
        });
        MatlabLogin.logout();

        JsonObject reply = JsonParser.parseString(TestSupport.runFreshProcess("2", serialized)).getAsJsonObject();

        assertTrue(reply.get("isUserLoggedIn").getAsBoolean());
        assertEquals("Ada", reply.getAsJsonObject("userLoginInfo").get("firstName").getAsString());
        assertEquals("identity-1", TestSupport.savedSettings().getProperty("IdentityToken"));
    }

    /** Serializable, but no part of a login: it counts how often it is read. */
    static final class NotALogin implements Serializable {
        static int read;

        private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
            in.defaultReadObject();
            read++;
        }
    }

    @Test
    void unreadableTextIsIgnored() throws Exception {
        MatlabLogin.logout();

        MatlabLoginUtil.deserializeLoginInfo("not a serialized login");

        assertFalse(MatlabLogin.isUserLoggedIn(1, "handoff", false).getLogInStatus());

        // Text that holds another object than a login: that object is not even read.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeUTF("identity-1");
            out.writeObject(new NotALogin());
        }
        MatlabLoginUtil.deserializeLoginInfo(Base64.getEncoder().encodeToString(bytes.toByteArray()));

        assertEquals(0, NotALogin.read);
        assertFalse(MatlabLogin.isUserLoggedIn(1, "handoff", false).getLogInStatus());
    }

    @Test
    void aRememberedLoginIsReadByANewProcess() throws Exception {
        MatlabLogin.saveCacheLoginInfo("Ada", "Lovelace", "ada@example.com", "u1", "sample-extended-token", "p1", 3, true, "ada", "Ada L");

        JsonObject reply = JsonParser.parseString(TestSupport.runFreshProcess("1")).getAsJsonObject();

        // The level is remembered, the access token is not.
        assertFalse(reply.get("isUserLoggedIn").getAsBoolean());
        assertEquals(3, reply.get("loginLevel").getAsInt());
        JsonObject user = reply.getAsJsonObject("userLoginInfo");
        assertEquals("Ada", user.get("firstName").getAsString());
        assertEquals("", user.get("token").getAsString());
    }
}
