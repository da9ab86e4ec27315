/*
 * Holds the strings and login messages needed to start embedded login. They are set only in a
 * constructor and read back through getters, since the class has no setters.
 */
package com.mathworks.matlab_login;

public class EmbeddedLoginInfo {
    private String locale;
    private String transactionId;
    private String endpoint;
    private String release;
    private String platform;
    private String entitlementId;
    private String sourceId;
    private String version;
    private LoginMessages[] loginMessages;

    /**
     * The errors argument is stored as loginMessages by reference, so later changes to that array
     * show through getLoginMessages.
     */
    public EmbeddedLoginInfo(final String locale,
                             final String transactionId,
                             final String endpoint,
                             final String release,
                             final String platform,
                             final String entitlementId,
                             final String sourceId,
                             final String version,
                             final LoginMessages[] errors) {
        this.locale = locale;
        this.transactionId = transactionId;
        this.endpoint = endpoint;
        this.release = release;
        this.platform = platform;
        this.entitlementId = entitlementId;
        this.loginMessages = errors;
        this.sourceId = sourceId;
        this.version = version;
    }

    /**
     * For callers with no source id or version, both fields are set to empty strings rather than
     * null.
     */
    public EmbeddedLoginInfo(final String locale,
                             final String transactionId,
                             final String endpoint,
                             final String release,
                             final String platform,
                             final String entitlementId,
                             final LoginMessages[] errors) {
        this(locale, transactionId, endpoint, release, platform, entitlementId, "", "", errors);
    }

    public String getLocale() {
        return locale;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getRelease() {
        return release;
    }

    public String getPlatform() {
        return platform;
    }

    public String getEntitlementId() {
        return entitlementId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller that edits it changes this object's
     * messages.
     */
    public LoginMessages[] getLoginMessages() {
        return loginMessages;
    }
}
