/*
 * Stand-in for the host's settings listener: told when a setting is set or unset.
 */
package com.mathworks.services.settings;

public abstract class SettingAdapter {
    public void settingChanged(SettingChangeEvent event) {
    }
}
