package com.mathworks.matlab_login;

import com.google.inject.Module;
import com.mathworks.matlab_login.logging.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.apache.commons.codec.binary.Base64;

public class MatlabLoginUtil
{
    /**
     * The classes that a serialized login holds; the text may name no other class.
     */
    private static final String LOGIN_INFO_CLASSES = "com.mathworks.matlab_login.LoginInfo;com.mathworks.matlab_login.UserLoginInfo;"
            + "com.mathworks.matlab_login.LoginMessages;!*";

    /**
     * Deserialize LoginInfo from a String and persist it as the current
     * identity.  The session id of the given LoginInfo overrides the native
     * source id.
     * @param serializedLoginInfo Base64 encoded serialized login information
     */
    public static void deserializeLoginInfo(final String serializedLoginInfo)
    {
        byte[] bytes = Base64.decodeBase64(serializedLoginInfo.getBytes());
        try(ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            ObjectInputStream ois = new ObjectInputStream(bais))
        {
            ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter(LOGIN_INFO_CLASSES));
            String identityToken = ois.readUTF();
            LoginInfo loginInfo = (LoginInfo) ois.readObject();
            MatlabLogin.persistIdentity(identityToken,
                                        loginInfo.getToken(),
                                        loginInfo.getFirstName(),
                                        loginInfo.getLastName(),
                                        loginInfo.getEmailAddress(),
                                        loginInfo.getUserID(),
                                        loginInfo.getProfileID(),
                                        loginInfo.getCachedUsername(),
                                        loginInfo.getDisplayName(),
                                        loginInfo.getLoginLevel(),
                                        loginInfo.getCachedRememberMe());
            NativeLogin.overrideSourceId(loginInfo.getSessionId());
        }
        catch(Exception ex)
        {
            Log.getInstance().getLogger().fine("Exception while deserializing login info from OLM: " + ex.getClass().getName() + " : " + ex.getMessage());
        }
    }

    /**
     * Serializes the login information returned by MatlabLogin.isUserLoggedIn.
     *
     * @return login information serialized as a String
     * @throws Exception
     */
    public static String getSerializedLoginInfo(final int loginLevel, final String tokenClientString, final boolean storedOlm, final Module servicesModule) throws Exception
    {
        return serializeLoginInfo(MatlabLogin.isUserLoggedIn(loginLevel,tokenClientString,storedOlm, servicesModule));
    }

    public static String serializeLoginInfo(final LoginInfo loginInfo) throws IOException
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeUTF(loginInfo.getIdentityToken());
        oos.writeObject(loginInfo);
        return new String(Base64.encodeBase64(baos.toByteArray()));
    }
}
