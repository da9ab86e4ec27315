package com.mathworks.matlab_login;

public class NativeLogin
{
  static {
    try {
      System.loadLibrary("nativelogin");
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }

  private NativeLogin()
  {
  }

  public static native boolean isCppLoginAvailable();

  /**
   * Get login information for a given client string.
   * @param clientString - string
   * @param loginLevel - int
   * @return LoginInfo
   */
  public static native LoginInfo getLoginInfo(final String clientString, final int loginLevel);

  /**
   * Get persisted login data.
   * @return LoginInfo
   */
  public static native LoginInfo getPersistedLoginData();

  /**
   * Persists the given identity, including the identity token.
   * @return LoginInfo
   */
  public static native LoginInfo persistIdentity(final String identityToken, final String accessToken, final String firstName,
                                                 final String lastName, final String emailAddress, final String userID, final String profileID
          , final String cachedUsername, final String displayName, boolean rememberMe, int loginLevel);

  public static native LoginInfo impersonate(final String accessToken, final String first, final String last,
                                             final String emailID, final String userID,
                                             final String profileID, final String displayName, final int loginLevel);

  public static native EmbeddedLoginInfo getEmbeddedLoginInfo();

  public static void logout()
  {
    logout(false);
  }

  public static native void logout(boolean clearPersistentLoginSetting);

  public static native String getCurrentSessionId();

  /**
   * Manually override the platforms knowledge of the sourceId.
   * @param sourceId
   */
  public static native void overrideSourceId(final String sourceId);

  /**
   * Clear the settings that matlab settings has.
   */
  public static native void clearAllSettings();
}
