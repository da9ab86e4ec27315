/*
 * Value object for one user's login identity, used with both Java serialization and Gson. The
 * identity token is transient, so neither mechanism carries it; MatlabLoginUtil.serializeLoginInfo
 * writes it separately ahead of the object. The no-argument constructor yields all-empty strings
 * with RememberMe true, the same default readUserLoginInfo falls back to.
 */
package com.mathworks.matlab_login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserLoginInfo implements Serializable
{
    /**
     * Must stay fixed for text written by serializeLoginInfo to remain readable by
     * deserializeLoginInfo; changing it makes previously serialized logins fail to load.
     */
    private static final long serialVersionUID = -4055146834757101234L;

    private final String firstName;
    private final String lastName;
    private final String emailAddress;
    private final String userID;
    /**
     * After Java deserialization this field is null, so getIdentityToken on a deserialized copy
     * does not return the original token.
     */
    private final transient String identityToken;
    /**
     * Gson reads and writes this field under the JSON name token, matching the getToken accessor.
     */
    @SerializedName("token")
    private final String accessToken;
    private final String profileID;
    private final String uuid;
    private final String cachedUsername;
    private final String displayName;
    private boolean cachedRememberMe;

    public UserLoginInfo(final String firstName,
                         final String lastName,
                         final String emailAddress,
                         final String userID,
                         final String identityToken,
                         final String accessToken,
                         final String profileID,
                         final String uuid,
                         final String cachedUsername,
                         final String displayName,
                         final boolean cachedRememberMe)
    {
        this.firstName = firstName;
        this.lastName = lastName;
        this.emailAddress = emailAddress;
        this.userID = userID;
        this.identityToken = identityToken;
        this.accessToken = accessToken;
        this.profileID = profileID;
        this.uuid = uuid;
        this.cachedUsername = cachedUsername;
        this.displayName = displayName;
        this.cachedRememberMe = cachedRememberMe;
    }

    public UserLoginInfo()
    {
        this("",
             "",
             "",
             "",
             "",
             "",
             "",
             "",
             "",
             "",
             true);
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    String getIdentityToken() {
        return identityToken;
    }

    public String getToken() {
        return accessToken;
    }

    public String getUserID() {
        return userID;
    }

    public String getUuid() {
        return uuid;
    }

    public String getProfileID() {
        return profileID;
    }

    public String getCachedUsername() {
        return cachedUsername;
    }

    public boolean getCachedRememberMe() {
        return cachedRememberMe;
    }

    public String getDisplayName()
    {
        return displayName;
    }
}
