/*
 * Stand-in for the host's installer texts: the release name comes from the system property
 * release, empty when it is not set.
 */
package com.mathworks.instutil;

public enum InstutilResourceKeys {
    RELEASE("release");

    private final String property;

    InstutilResourceKeys(String property) {
        this.property = property;
    }

    public String getString() {
        return System.getProperty(property, "");
    }
}
