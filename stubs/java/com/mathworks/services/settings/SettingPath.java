/*
 * Stand-in for the host's settings path: the names that lead to a group of settings.
 */
package com.mathworks.services.settings;

public class SettingPath {
    private final String[] names;

    public SettingPath(String[] names) {
        this.names = names.clone();
    }

    /** The names joined with dots, such as matlab.desktop.login. */
    @Override
    public String toString() {
        return String.join(".", names);
    }
}
