/*
 * Stand-in for the host's locale service: the JVM's display locale.
 */
package com.mathworks.fl.i18n;

import java.util.Locale;

public final class MwLocaleManagementSystem {
    public enum MwLocaleCategory {
        messages
    }

    private MwLocaleManagementSystem() {
    }

    public static Locale getGlobalLocale(MwLocaleCategory category) {
        return Locale.getDefault(Locale.Category.DISPLAY);
    }
}
