/*
 * Stand-in for the host's settings error: a setting that the schema lacks, or one that cannot be
 * read or saved.
 */
package com.mathworks.services.settings;

public class SettingException extends Exception {
    public SettingException(String message) {
        super(message);
    }
}
