/*
 * Stand-in for the host's platform name, made from os.name and os.arch, such as linux-amd64.
 */
package com.mathworks.instutil;

public class PlatformImpl {
    public String getArchString() {
        return System.getProperty("os.name").toLowerCase().replace(" ", "") + "-" + System.getProperty("os.arch");
    }
}
