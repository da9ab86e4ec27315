/*
 * Maps each login message constant to a key in a resource bundle and formats the text found there
 * with MessageFormat. getString reads the translated bundle and getNoTranslationString the
 * untranslated one; both reload the bundle on every call and require the caller to pass exactly as
 * many arguments as the pattern has format elements.
 */
package com.mathworks.matlab_login;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Resource Keys required for Internal MatLab Login
 */
public enum MatlabLoginResourceKeys {
    ERROR_UNKNOWN("login.error.unknown"),
    ERROR_CONNECTION_MESSAGE("login.error.connectionerror"),
    LOGGING_TO_FILE("login.logging"),
    CANNOT_LOG_TO("login.cannot.log"),
    ERROR("login.error"),
    SERVICE_CONFIG_FILE("service.config.file.path"),
    MULTIPLE_LOGIN_ERROR_NAME("login.multiple.name"),
    MULTIPLE_LOGIN_ERROR_DESCRIPTION("login.multiple.description");


    /**
     * Bundle key looked up in both resource bundles; fixed per constant.
     */
    private final String resourceKey;

    /**
     * Constructor for the MatlabLoginResourceKeys's object
     *
     * @param resourceKey type of Message in RES_MatlabLogin
     */
    MatlabLoginResourceKeys(String resourceKey) {
        this.resourceKey = resourceKey;
    }

    /**
     * Translated strings.
     */
    public String getString(Object... args) {
        // A key that is missing from the bundle makes getString throw MissingResourceException
        // before any formatting.
        String resourceValue = ResourceBundle.getBundle("com.mathworks.matlab_login.resources.RES_MatlabLogin").getString(resourceKey);
        MessageFormat messageFormat = new MessageFormat(resourceValue);
        // getFormats has one entry per placeholder, so a pattern like "{0} to {1}" needs two args;
        // calling it with one throws instead of printing a raw placeholder.
        if (args.length != messageFormat.getFormats().length) {
            String msgError = "Wrong number of arguments for " + resourceKey
                    + " (" + ResourceBundle.getBundle("com.mathworks.matlab_login.resources.RES_MatlabLogin").getString(resourceKey) + ").";
            throw new IllegalArgumentException(msgError);
        }
        return messageFormat.format(args);
    }

    /**
     * Untranslated strings.
     */
    public String getNoTranslationString(Object... args) {
        // Same lookup and argument check as getString, but against the untranslated bundle.
        String resourceValue = ResourceBundle.getBundle("com.mathworks.matlab_login.resources.RES_MatlabLogin_notranslation").getString(resourceKey);
        MessageFormat messageFormat = new MessageFormat(resourceValue);
        if (args.length != messageFormat.getFormats().length) {
            String msgError = "Wrong number of arguments for " + resourceKey
                    + " (" + ResourceBundle.getBundle("com.mathworks.matlab_login.resources.RES_MatlabLogin_notranslation").getString(resourceKey) + ").";
            throw new IllegalArgumentException(msgError);
        }
        return messageFormat.format(args);
    }
}
