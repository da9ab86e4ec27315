/*
 * Stand-in for the host's settings change: the listener reads the new value from its setting.
 */
package com.mathworks.services.settings;

public class SettingChangeEvent {
}
