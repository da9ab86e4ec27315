/*
 * Stores and reads the current login identity, a per-installation source id and a debug-log flag
 * as settings under one node. Every access builds a fresh Setting for its key through getSetting
 * or setSetting. Writes and unsets print and swallow SettingException, while most readers catch it
 * and fall back to a default. writeUserLoginInfo and readUserLoginInfo mirror each other over the
 * same keys, and the two removal entry points differ only in how they leave RememberMe.
 */
package com.mathworks.matlab_login;

import com.mathworks.services.settings.Setting;
import com.mathworks.services.settings.SettingAdapter;
import com.mathworks.services.settings.SettingChangeEvent;
import com.mathworks.services.settings.SettingException;
import com.mathworks.services.settings.SettingLevel;
import com.mathworks.services.settings.SettingPath;

import java.util.UUID;

public class PersistLoginInfo
{
    /**
     * Callback that addLogSettingListener runs with the current DebugLog value each time that
     * setting changes.
     */
    public interface LogSettingChangedRunnable
    {
        void run(final boolean value);
    }

    private PersistLoginInfo(){}

    /**
     * Every key below is read and written under this single node, so readers and writers always
     * agree on where values live.
     */
    private static SettingPath sSettingPath =  new SettingPath(new String[]{"matlab", "desktop", "login"});

    private static final String SETTING_IDENTITY_TOKEN = "IdentityToken";
    private static final String SETTING_FIRST_NAME = "FirstName";
    private static final String SETTING_LAST_NAME = "LastName";
    private static final String SETTING_EMAIL_ADDRESS = "EmailAddress";
    private static final String SETTING_USER_ID = "UserId";
    private static final String SETTING_PROFILE_ID = "ProfileId";
    private static final String SETTING_LOGIN_LEVEL = "Level";
    private static final String SETTING_SESSION_ID = "SessionId";
    private static final String SETTING_SOURCE_ID = "SourceId";
    private static final String SETTING_CACHED_USERNAME = "CachedUsername";
    private static final String SETTING_DISPLAY_NAME = "DisplayName";
    private static final String SETTING_REMEMBER_ME = "RememberMe";
    private static final String SETTING_LOG = "DebugLog";

    /**
     * The level is stored as decimal text that readLoginLevel parses back; for example, level 2 is
     * stored as "2". RememberMe is written as true on every call, and the access token is not
     * stored. A failure on one key is printed and skipped, so the remaining keys are still
     * written.
     */
    static void writeUserLoginInfo(UserLoginInfo userLoginInfo, int userLevel)
    {
        setSetting(SETTING_LOGIN_LEVEL,Integer.toString(userLevel));
        setSetting(SETTING_FIRST_NAME,userLoginInfo.getFirstName());
        setSetting(SETTING_LAST_NAME,userLoginInfo.getLastName());
        setSetting(SETTING_EMAIL_ADDRESS,userLoginInfo.getEmailAddress());
        setSetting(SETTING_USER_ID,userLoginInfo.getUserID());
        setSetting(SETTING_IDENTITY_TOKEN,userLoginInfo.getIdentityToken());
        setSetting(SETTING_PROFILE_ID,userLoginInfo.getProfileID());
        setSetting(SETTING_SESSION_ID,userLoginInfo.getUuid());
        setSetting(SETTING_CACHED_USERNAME,userLoginInfo.getCachedUsername());
        setSetting(SETTING_DISPLAY_NAME,userLoginInfo.getDisplayName());
        setSetting(SETTING_REMEMBER_ME,true);
    }

    public static UserLoginInfo readUserLoginInfo()
    {
        try
        {
            String firstName = getSetting(SETTING_FIRST_NAME);
            // DisplayName may be empty in settings, fall back to the first name
            String displayName = getSetting(SETTING_DISPLAY_NAME);
            if (displayName.isEmpty())
            {
                displayName = firstName;
            }
            // The access token argument is always empty here because writeUserLoginInfo never
            // stores one.
            return new UserLoginInfo(firstName,
                    getSetting(SETTING_LAST_NAME),
                    getSetting(SETTING_EMAIL_ADDRESS),
                    getSetting(SETTING_USER_ID),
                    getSetting(SETTING_IDENTITY_TOKEN),
                    "",
                    getSetting(SETTING_PROFILE_ID),
                    getSetting(SETTING_SESSION_ID),
                    getSetting(SETTING_CACHED_USERNAME),
                    displayName,
                    getSetting(SETTING_REMEMBER_ME));
        } catch (SettingException e)
        {
            e.printStackTrace();
            // A failure on any single key discards the values already read and returns the
            // all-empty default, whose RememberMe is true.
            return new UserLoginInfo();
        }
    }

    /**
     *
     * @return level or 0
     */
    public static int readLoginLevel()
    {
        try
        {
            // Only a SettingException falls back to LOGIN_LEVEL_0; a stored "3" yields 3.
            return Integer.parseInt(getSetting(SETTING_LOGIN_LEVEL));
        }
        catch (SettingException e)
        {
            e.printStackTrace();
            return MatlabLogin.LOGIN_LEVEL_0;
        }
    }

    /**
     * Obtain a cached source id if one exists, or create a new one if necessary.
     * @return String sourceId
     */
    public static String getOrCreateSourceId()
    {
      String sourceId = "";
      try
      {
        sourceId = getSetting(SETTING_SOURCE_ID);
      }
      catch(SettingException ex)
      {
        // no cached source id, a new one is created below
      }
      // A missing key and an empty stored value are treated alike: a random UUID is generated and
      // stored, so later calls return the same id.
      if ( sourceId.isEmpty() )
      {
        sourceId = UUID.randomUUID().toString();
        // Because setSetting swallows failures, a failed write still returns this id but does not
        // keep it, and the next call creates another.
        setSetting(SETTING_SOURCE_ID, sourceId);
      }
      return sourceId;
    }

    /**
     * Add a listener for when the system log is enabled or disabled.
     * @param callback called with the new value of the log setting
     */
    public static void addLogSettingListener(final LogSettingChangedRunnable callback)
    {
        try
        {
            final Setting setting = new Setting(sSettingPath, SETTING_LOG);
            setting.addListener(new SettingAdapter()
            {
                @Override
                public void settingChanged(SettingChangeEvent event)
                {
                    try
                    {
                        // The value is read back from the setting rather than from the event, so
                        // the callback sees the value current at notification time.
                        callback.run((boolean) setting.get());
                    }
                    catch(SettingException ex)
                    {
                        ex.printStackTrace();
                    }
                }
            });
        }
        catch(SettingException ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Return true if the logToFile setting value is true.  Returns false if the logToFile
     * is false or if a SettingException is caught.
     * @return whether logging to file is enabled
     */
    public static boolean logToFile()
    {
        try
        {
            return (boolean) getSetting(SETTING_LOG);
        }
        catch(SettingException ex)
        {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * T is inferred from the caller, so a type mismatch surfaces only where the caller uses the
     * result as a String or boolean.
     */
    private static <T> T getSetting(final String settingName) throws SettingException
    {
        return (T)new Setting(sSettingPath, settingName).get();
    }

    /**
     * Writes are best effort: a SettingException is printed and not passed on to the caller.
     */
    private static <T> void setSetting(final String settingName, final T value)
    {
        try
        {
            new Setting(sSettingPath, settingName).set(value);
        }
        catch(SettingException ex)
        {
            ex.printStackTrace();
        }
    }

    private static void unsetSetting(final String settingName)
    {
        try
        {
            Setting currentSetting = new Setting(sSettingPath, settingName);
            // Only the user-level value is removed; a key not set at user level is left alone, and
            // values at other levels stay in effect.
            if (currentSetting.isSet(SettingLevel.USER))
            {
                currentSetting.unset(SettingLevel.USER);
            }
        }
        catch(SettingException ex)
        {
            ex.printStackTrace();
        }
    }


    /**
     * Nine identity keys are unset, while CachedUsername, SourceId and DebugLog survive, so the
     * source id stays stable across logouts.
     */
    private static void removePersistedLoginInfo(final boolean clearRememberMe)
    {
        unsetSetting(SETTING_LOGIN_LEVEL);
        unsetSetting(SETTING_FIRST_NAME);
        unsetSetting(SETTING_LAST_NAME);
        unsetSetting(SETTING_EMAIL_ADDRESS);
        unsetSetting(SETTING_USER_ID);
        unsetSetting(SETTING_IDENTITY_TOKEN);
        unsetSetting(SETTING_PROFILE_ID);
        unsetSetting(SETTING_SESSION_ID);
        unsetSetting(SETTING_DISPLAY_NAME);
        if(clearRememberMe)
        {
            unsetSetting(SETTING_REMEMBER_ME);
        }
        else
        {
            setSetting(SETTING_REMEMBER_ME, false);
        }
    }

    /**
     * Remove Java side login/identity information and set RememberMe to false.
     */
    static void removePersistedLoginInfo()
    {
        removePersistedLoginInfo(false);
    }

    /**
     * Unlike {@link PersistLoginInfo#removePersistedLoginInfo()}, this also unsets
     * the RememberMe setting instead of setting it to false.
     */
    public static void clearPersistedLoginInfo()
    {
        removePersistedLoginInfo(true);
    }
}
