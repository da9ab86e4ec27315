/*
 * Stand-in for the host's settings levels: only the user's own values are kept here.
 */
package com.mathworks.services.settings;

public enum SettingLevel {
    USER
}
